package com.dorretia.sdhxgk.base.info.cofigration;

import io.minio.MinioClient;
import io.minio.http.HttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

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
        // The server closes idle connections after 5 s; pooled ones are dropped sooner so none is
        // reused just as it closes ("unexpected end of stream").
        long timeout = TimeUnit.MINUTES.toMillis(5);
        return MinioClient.builder().endpoint(endpoint).credentials(accessKey, secretKey)
                .httpClient(HttpUtils.newDefaultHttpClient(timeout, timeout, timeout).newBuilder()
                        .connectionPool(new ConnectionPool(5, 4, TimeUnit.SECONDS)).build())
                .build();
    }
}
