/*
 * Binds the spring.minio.* settings, such as spring.minio.endpoint, into a bean. AmazonS3Config
 * reads the endpoint and both keys from it.
 */
package com.dorretia.sdhxgk.minio.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 对象存储配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "spring.minio")
public class MinioProperties {

    private String endpoint;

    private String accessKey;

    private String secretKey;

    private String bucket;
}
