package com.dorretia.sdhxgk.specialDevice;

import com.dorretia.sdhxgk.feign.SystemUserAuthLocalFeignService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * Mapper interfaces are found by the package pattern, so a mapper outside any "mapper" package
 * under com.dorretia.sdhxgk is not registered; only the listed Feign client is enabled.
 */
@ServletComponentScan
@SpringBootApplication(scanBasePackages = "com.dorretia" )
@Configuration
@MapperScan(value = "com.dorretia.sdhxgk.**.mapper")
@EnableFeignClients(clients = SystemUserAuthLocalFeignService.class)
@EnableScheduling//开启定时
public class SpecialDeviceApplication {


    public static void main(String[] args) {
        SpringApplication.run(SpecialDeviceApplication.class,args);

    }

}
