/*
 * Boot entry point for the unpeek service: it scans components under com.dorretia, registers
 * MyBatis mappers from any mapper package below com.dorretia.sdhxgk, and enables only
 * SystemUserAuthLocalFeignService as a Feign client.
 */
package com.dorretia.sdhxgk.unpeek;

import com.dorretia.sdhxgk.feign.SystemUserAuthLocalFeignService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;

@SpringBootApplication(scanBasePackages = "com.dorretia")
@MapperScan("com.dorretia.sdhxgk.**.mapper")
@EnableFeignClients(clients = SystemUserAuthLocalFeignService.class)
public class UnpeekApplication {

    public static void main(String[] args) {
        SpringApplication.run(UnpeekApplication.class, args);
    }
}
