package com.dorretia.sdhxgk.data;

import com.github.xiaoymin.swaggerbootstrapui.annotations.EnableSwaggerBootstrapUI;
import com.dorretia.sdhxgk.feign.SystemUserAuthLocalFeignService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

//mabtis的配置文件关联  .  \\**表示可以下面的任何一个目录文件  ,不写最多只能到sdhxgk.
@ServletComponentScan

@SpringBootApplication(scanBasePackages = "com.dorretia")
@Configuration
@EnableSwaggerBootstrapUI
@EnableSwagger2
@RefreshScope
@MapperScan("com.dorretia.sdhxgk.**.mapper")
@EnableFeignClients(clients = SystemUserAuthLocalFeignService.class)
public class NewApplication {



    /**
     * Boots the service; the component scan covers all of com.dorretia, mappers are any "mapper"
     * package at any depth under sdhxgk, and only SystemUserAuthLocalFeignService is registered as
     * a Feign client.
     */
    public static void main(String[] args) {
        SpringApplication.run(NewApplication.class, args);
    }
}
