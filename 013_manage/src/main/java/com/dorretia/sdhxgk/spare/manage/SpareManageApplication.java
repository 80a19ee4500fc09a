package com.dorretia.sdhxgk.spare.manage;

import com.dorretia.sdhxgk.feign.SystemUserAuthLocalFeignService;
import com.dorretia.sdhxgk.spare.manage.feign.OpenFeignHx;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Scans every package under com.dorretia so beans from shared modules are picked up, and registers
 * only the two listed Feign clients.
 */
@SpringBootApplication(scanBasePackages = "com.dorretia")
@MapperScan("com.dorretia.sdhxgk.**.mapper")
@EnableFeignClients(clients = {SystemUserAuthLocalFeignService.class, OpenFeignHx.class})
@RefreshScope
public class SpareManageApplication {


    public static void main(String[] args) {

        SpringApplication.run(SpareManageApplication.class, args);
    }

}
