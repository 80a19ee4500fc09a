/*
 * Builds the AmazonS3 client bean from MinioProperties, so the AWS SDK talks to the configured
 * endpoint with fixed keys.
 */
package com.dorretia.sdhxgk.minio.config;

import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.dorretia.sdhxgk.minio.properties.MinioProperties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 对象存储客户端
 */
@Configuration
public class AmazonS3Config {

    @Bean
    public AmazonS3 amazonS3(MinioProperties minioProperties) {
        // The region us-east-1 is passed along with the endpoint. Path-style access puts the
        // bucket in the URL path rather than in the host name, and chunked upload encoding is
        // turned off.
        return AmazonS3ClientBuilder.standard()
                .withEndpointConfiguration(new AwsClientBuilder.EndpointConfiguration(minioProperties.getEndpoint(), "us-east-1"))
                .withCredentials(new AWSStaticCredentialsProvider(new BasicAWSCredentials(minioProperties.getAccessKey(), minioProperties.getSecretKey())))
                .withPathStyleAccessEnabled(true)
                .disableChunkedEncoding()
                .build();
    }
}
