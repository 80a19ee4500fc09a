/*
 * Declares a RedisTemplate with String keys and Object values on the connection factory that
 * Spring Boot configured. No serializers are set, so RedisTemplate's default JDK serialization
 * applies to both keys and values.
 */
package com.dorretia.sdhxgk.specialDevice.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * RedisTemplate&lt;String,Object&gt; injected by CronService; Boot defines only &lt;Object,Object&gt;.
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory factory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(factory);
        return template;
    }
}
