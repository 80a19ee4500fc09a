/*
 * Maps dlp_allocatioon_device_center, where each row links one deviceId to one orders value. The
 * tests clean these rows up by device_id.
 */
package com.dorretia.sdhxgk.data.newly.domain.allocatioon;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 设备和调配单关系表
 */
@Data
@TableName("dlp_allocatioon_device_center")
public class DlpAllocatioonDeviceCenter {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String deviceId;
    private String orders;
}
