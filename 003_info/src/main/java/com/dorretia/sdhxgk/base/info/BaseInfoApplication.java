package com.dorretia.sdhxgk.base.info;

import com.dorretia.sdhxgk.base.info.cofigration.BaseBean;
import com.dorretia.sdhxgk.feign.SystemUserAuthLocalFeignService;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Scans every package under com.dorretia, so beans and mappers from shared modules are picked up;
 * only the one listed Feign client is enabled.
 */
@SpringBootApplication(scanBasePackages = {"com.dorretia"})
@MapperScan(value = {"com.dorretia.sdhxgk.base.info.mapper","com.dorretia.sdhxgk.**.mapper"})
@EnableFeignClients(clients = {SystemUserAuthLocalFeignService.class} )
public class BaseInfoApplication {
    public static void main(String[] args) {
        ConfigurableApplicationContext run = SpringApplication.run(BaseInfoApplication.class, args);
        // Fetching BaseBean here fails startup if it cannot be built, since its init indexes all
        // adapters.
        BaseBean bean = run.getBean(BaseBean.class);
        System.err.println(bean);
    }
}
