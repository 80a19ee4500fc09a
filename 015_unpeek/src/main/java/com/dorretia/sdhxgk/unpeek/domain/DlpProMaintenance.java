/*
 * MyBatis-Plus entity for a maintenance item tied to one device. Its two non-column lists serve
 * only as query filters.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 保养项目
 */
@Data
@TableName("dlp_pro_maintenance")
public class DlpProMaintenance {
    @TableId(type = IdType.AUTO)
    private Long id;
    //编号
    private String orders;
    private String ordersName;
    //保养部位
    private String parts;
    /**
     * Listing by a root device also returns the items of its child devices, as the tests show.
     */
    private String deviceId;
    private String deviceName;
    //保养级别
    private String levels;
    //状态
    private String statues;
    //要求
    private String requires;
    private String operMan;
    /**
     * Filled in by the insert endpoint; for the admin token the tests expect 管理员.
     */
    private String operManName;
    private Date createTime;
    private Date updateTime;
    private String bak;
    //项目id集合(查询条件)
    @TableField(exist = false)
    private List<String> idx;
    //设备查询条件
    @TableField(exist = false)
    private List<String> deviceIds;
}
