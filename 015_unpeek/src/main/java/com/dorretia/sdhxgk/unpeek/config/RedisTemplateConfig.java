/*
 * Defines the RedisTemplate<String, Object> bean on the injected connection factory.
 */
package com.dorretia.sdhxgk.unpeek.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * @Description RedisConfig 注入的 RedisTemplate<String,Object>
 */
@Configuration
public class RedisTemplateConfig {

    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory factory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(factory);
        // Keys are written as plain UTF-8 strings, so they stay readable in Redis tools.
        template.setKeySerializer(new StringRedisSerializer());
        // Values are stored as JSON with embedded type information, so reads come back as the
        // classes they were written from rather than as maps.
        template.setValueSerializer(new GenericJackson2JsonRedisSerializer());
        return template;
    }
}
