/*
 * Registers one MinioClient bean built from the endpoint, access key and secret key properties
 * under spring.minio.
 */
package com.dorretia.sdhxgk.base.info.cofigration;

import io.minio.MinioClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * minio客户端
 */
@Configuration
public class MinioConfig {

    @Bean
    public MinioClient minioClient(@Value("${spring.minio.endpoint}") String endpoint,
                                   @Value("${spring.minio.access-key}") String accessKey,
                                   @Value("${spring.minio.secret-key}") String secretKey) {
        // None of the three placeholders has a default, so a missing property stops startup.
        return MinioClient.builder().endpoint(endpoint).credentials(accessKey, secretKey).build();
    }
}
