/*
 * Starts the data query service as a Spring Boot application. It registers MyBatis mappers from
 * every mapper package under com.dorretia.sdhxgk, one Feign client for local user authentication,
 * and Swagger API documentation. It then hands the running context to SecurityAPI.
 */
package com.dorretia.sdhxgk.data.query;

import com.github.xiaoymin.swaggerbootstrapui.annotations.EnableSwaggerBootstrapUI;
import com.dorretia.mmbdf.service.SecurityAPI;
import com.dorretia.sdhxgk.feign.SystemUserAuthLocalFeignService;

import org.mybatis.spring.annotation.MapperScan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Configuration;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * Scans every package under com.dorretia, not only this module, so components and mappers from
 * shared libraries are picked up as well.
 */
@ServletComponentScan
@SpringBootApplication(scanBasePackages = "com.dorretia")
@Configuration
@EnableSwaggerBootstrapUI
@EnableSwagger2
@MapperScan(basePackages = {"com.dorretia.sdhxgk.**.mapper"})
@EnableFeignClients(clients = SystemUserAuthLocalFeignService.class)
public class DataQueryApplication {
    private final static Logger LOGGER = LoggerFactory.getLogger(DataQueryApplication.class);

    public static void main(String[] args) {
        ConfigurableApplicationContext run = SpringApplication.run(DataQueryApplication.class, args);
        // Runs only after SpringApplication.run has returned a refreshed context, so SecurityAPI
        // receives a context whose beans already exist.
        SecurityAPI.setSpringContext(run);
        LOGGER.info("data-query-service run!");
    }

}
