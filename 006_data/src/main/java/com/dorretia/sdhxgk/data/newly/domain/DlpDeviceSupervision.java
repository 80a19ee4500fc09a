/*
 * Maps dlp_device_supervision rows under an auto-increment id. DlpDeviceSupervisionFile rows also
 * carry an orders value, which is the field the two share.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 设备监造
 */
@Data
@TableName("dlp_device_supervision")
public class DlpDeviceSupervision {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String orders;
    private String onlyId;
    private Date creatTime;
    private String creatName;
    private String creatId;
    private Date updateTime;
}
