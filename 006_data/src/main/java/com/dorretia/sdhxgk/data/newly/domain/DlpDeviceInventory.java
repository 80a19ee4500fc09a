/*
 * Maps dlp_device_inventory and also serves as a paged query object through three exist=false
 * fields that default to page 1 of 10. DeviceInListDto and DlpDeviceInventoryInfoDto extend it,
 * and the save and update bodies wrap it.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 设备盘点任务
 */
@Data
@TableName("dlp_device_inventory")
public class DlpDeviceInventory {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String orders;
    private String taskName;
    //部门json {"label":..}
    private String dept;
    private String orderStatus;
    private Date creatTime;
    private String orderRanges;
    private String maindeparment;
    //0正常 1删除
    private Integer delStatus;
    @TableField(exist = false)
    private Integer pageNum = 1;
    @TableField(exist = false)
    private Integer pageSize = 10;
    @TableField(exist = false)
    private String pageCode;
}
