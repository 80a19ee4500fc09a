/*
 * Holds one device-model record whose tree is stored as text; @Accessors(chain = true) makes each
 * Lombok setter return this, so setters can be chained.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 设备模型树(bus_device_model): state 1 源树, 2 已同步
 */
@Data
@Accessors(chain = true)
public class BusDeviceModel implements Serializable {
    private String id;
    private String code;
    private String name;
    private String tree;
    private Integer state;
    private Date updateTime;
    private static final long serialVersionUID = 1L;
}
