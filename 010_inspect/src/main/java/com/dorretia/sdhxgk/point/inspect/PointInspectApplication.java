/*
 * Boots the inspection service as a Spring Boot application. Components are scanned under
 * com.dorretia, and MyBatis mappers come from this module's mapper package and every mapper
 * package below com.dorretia.sdhxgk. Only the system-user-auth Feign client is registered.
 */
package com.dorretia.sdhxgk.point.inspect;

import com.dorretia.sdhxgk.feign.SystemUserAuthLocalFeignService;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

@SpringBootApplication(scanBasePackages = "com.dorretia")
@MapperScan({"com.dorretia.sdhxgk.point.inspect.mapper", "com.dorretia.sdhxgk.**.mapper"})
@EnableAspectJAutoProxy(exposeProxy = true)
@EnableFeignClients(clients = SystemUserAuthLocalFeignService.class)
public class PointInspectApplication {

    public static void main(String[] args) {
        SpringApplication.run(PointInspectApplication.class, args);
    }
}
