/*
 * Maps dlp_spare_device_asso, which holds one row for each link between a spare (spareId) and a
 * device (deviceId).
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 备件关联设备
 */
@Data
@TableName("dlp_spare_device_asso")
public class DlpSpareDeviceAsso {

    @TableId
    private String id;

    private String spareId;

    private String deviceId;
}
