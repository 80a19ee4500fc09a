package com.dorretia.sdhxgk.unpeek.config;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;

/** 
* @Description Redis配置操作
*/

@Configuration
public class RedisConfig {

    private static final Logger log= LoggerFactory.getLogger(RedisConfig.class);

    @Autowired
    RedisTemplate<String,Object> redisTemplate;


    /**
     * @Description redis缓存设置有效期
     * @param key 设置的key值
     * @param time 有效期（秒）
     */
    public boolean exprice(String key,long time){
        // The result of expire is ignored, so true is returned even when the key does not exist.
        redisTemplate.expire(key,time,TimeUnit.SECONDS);
        return true;
    }


    /**
     * @Description redis缓存是否存在
     * @param key
     */
    public boolean has(String key){
        Boolean aBoolean = redisTemplate.hasKey(key);
        // Unboxing a null from hasKey would throw a NullPointerException here.
        return aBoolean ;
    }


    /**
     * @Description 获取缓存存储的时间
     * @param key
     */
    public long getTime(String key){
        Long expire = redisTemplate.getExpire(key);
        // The value is in seconds; Redis reports -1 for no expiry and -2 for a missing key.
        return expire;
    }



    /**
     * @Description 缓存结果
     * @param key 缓存键
     * @param obj 缓存对象
     * @param time  有效期（秒）
     */

    public boolean setCache(String key, Object obj,long time) {
        try{
            // The time is in seconds, so 60 keeps the entry for one minute.
            redisTemplate.opsForValue().set(key,obj,time, TimeUnit.SECONDS);
            return true;
        }catch (Exception e){
            log.info("error:{}",e);
            return false;
        }

    }


    /***
     * 分布式锁的缓存设置
     * @param key 缓存key
     * @param obj 缓存值
     * @return key已存在时返回false
     */
    public boolean setCacheNoTime(String key,Object obj){
        try{
            // setIfAbsent sets no expiry, so the lock stays until delCache is called.
            Boolean aBoolean = redisTemplate.opsForValue().setIfAbsent(key, obj);
            // A null result would throw here and be caught, giving false.
            if (!aBoolean){
                return false;
            }else {
                return true;
            }
        }catch (Exception e){
            log.info("error:{}",e);
            return false;
        }
    }

    /**
     *@Description 删除缓存结果
     */
    public boolean delCache(String key){
        Boolean delete = redisTemplate.delete(key);
        // Unboxing a null result would throw a NullPointerException.
        return delete;
    }
}
