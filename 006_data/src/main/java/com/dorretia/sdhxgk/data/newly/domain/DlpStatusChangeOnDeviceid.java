/*
 * Maps dlp_status_change_on_deviceid, one row linking an orders value to a deviceId with a type
 * and localTion. DlpChangeDevStatusSaveDto carries a list of these.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 单据与设备的关联
 */
@Data
@TableName("dlp_status_change_on_deviceid")
public class DlpStatusChangeOnDeviceid {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String orders;
    private String type;
    private String deviceId;
    private String localTion;
}
