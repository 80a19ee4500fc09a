/*
 * Provides one shared hutool QrConfig bean, so every QR code built from it gets a margin of 2 and
 * black modules on a white background.
 */
package com.dorretia.sdhxgk.unpeek.config;

import cn.hutool.extra.qrcode.QrConfig;

import java.awt.Color;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/** 
* @Description 二维码配置
*/

@Configuration
public class QRConfig {


    /**
     * 二维码工具类配置
     */
    @Bean
    public QrConfig qrConfig(){

        QrConfig config = new QrConfig();
        // 设置边框距
        config.setMargin(2);
        // 设置前景色
        config.setForeColor(Color.BLACK);
        // 设置背景色（白色）
        config.setBackColor(Color.white);
        return config;
    }

}
