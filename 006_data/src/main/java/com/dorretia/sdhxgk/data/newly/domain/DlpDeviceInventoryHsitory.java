/*
 * Maps rows of dlp_device_inventory_hsitory: the inventory task's columns repeated beside oprtion
 * and taskNum, under a database-assigned id.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 设备盘点历史
 */
@Data
@TableName("dlp_device_inventory_hsitory")
public class DlpDeviceInventoryHsitory {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String oprtion;
    private String taskNum;
    private String orders;
    private String taskName;
    /**
     * A plain String like the task's dept, so the same JSON text can be copied over unchanged.
     */
    private String dept;
    private String orderStatus;
    private Date creatTime;
    private String orderRanges;
    private String maindeparment;
}
