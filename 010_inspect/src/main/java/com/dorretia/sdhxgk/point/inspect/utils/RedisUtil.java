/*
 * Stores values in Redis as fastjson text through StringRedisTemplate and reads them back with
 * JSON.parse. A stored bean therefore comes back as a JSONObject or JSONArray, not as its original
 * class.
 */
package com.dorretia.sdhxgk.point.inspect.utils;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis缓存: 值以fastjson文本保存, 读出为fastjson对象 (JSONArray/JSONObject) 或字符串
 */
@Component
public class RedisUtil {

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    public <T> void setCacheObject(String key, T value) {
        stringRedisTemplate.opsForValue().set(key, JSON.toJSONString(value));
    }

    public <T> void setCacheObject(String key, T value, Integer timeout, TimeUnit timeUnit) {
        stringRedisTemplate.opsForValue().set(key, JSON.toJSONString(value), timeout, timeUnit);
    }

    @SuppressWarnings("unchecked")
    public <T> T getCacheObject(String key) {
        String text = stringRedisTemplate.opsForValue().get(key);
        // A missing key gives null. The cast is unchecked, so asking for a type other than the one
        // JSON.parse produced fails with ClassCastException at the caller's assignment.
        return text == null ? null : (T) JSON.parse(text);
    }
}
