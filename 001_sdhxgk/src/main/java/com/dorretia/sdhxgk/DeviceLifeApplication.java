/*
 * Starts the device-life Spring Boot service with Swagger documentation, MyBatis mapper scanning
 * and one Feign client enabled. Once the context is running, it is handed to SecurityAPI and a
 * startup message is logged.
 */
package com.dorretia.sdhxgk;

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
 * Scans all of com.dorretia, not just this package, and picks up any mapper package under
 * com.dorretia.sdhxgk.
 */
@ServletComponentScan
@SpringBootApplication(scanBasePackages = {"com.dorretia"})
@Configuration
@EnableSwaggerBootstrapUI
@EnableSwagger2
@MapperScan("com.dorretia.sdhxgk.**.mapper")
@EnableFeignClients(clients = SystemUserAuthLocalFeignService.class)
public class DeviceLifeApplication {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceLifeApplication.class);
    public static void main(String[] args) {
        ConfigurableApplicationContext run =  SpringApplication.run(DeviceLifeApplication.class, args);
        // This runs only after SpringApplication.run has returned, so SecurityAPI receives a
        // context that has already finished starting.
        SecurityAPI.setSpringContext(run);
        LOGGER.info("device-life-service is running!");
    }

}
