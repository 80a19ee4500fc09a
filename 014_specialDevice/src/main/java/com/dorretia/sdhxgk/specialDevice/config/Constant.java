/*
 * Holds shared string constants: a Redis key prefix for tasks, and three device status codes, "0",
 * "1" and "2".
 */
package com.dorretia.sdhxgk.specialDevice.config;

import lombok.Data;

@Data
public class Constant {
    // 存放redis中key的前缀
    public final static String REDIS_TASK = "redis:task:key:";
    public final static String STATUS_ON_DEVICE_NORMAL = "0";
    public final static String STATUS_ON_DEVICE = "1";
    public final static String STATUS_ON_DEVICE_DEAD = "2";
}
