/*
 * MyBatis-Plus entity for dlp_apply_device, linking an apply id to a device id.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 领用申请关联设备
 */
@Data
@TableName("dlp_apply_device")
public class DlpApplyDevice {

    @TableId
    private String id;

    private String applyId;

    private String deviceId;

    /** 是否关联设备 */
    @TableField(exist = false)
    private Boolean assoDevice;
}
