/*
 * MyBatis-Plus entity for a maintenance experience record of one device. deviceIds and the
 * spare-part list travel with it but are not columns.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.DlpSpareLedger;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 保养经验
 */
@Data
@TableName("dlp_task_exp_pro")
public class DlpTaskExpPro {
    @TableId(type = IdType.AUTO)
    private Long id;
    /**
     * Link rows in dlp_task_exp_and_bak and dlp_file_and_staus_center refer to this code.
     */
    private String orders;
    private String deviceId;
    private Long opermanId;
    private String operman;
    //状态 0停用 1启用
    private String status;
    private Date createTime;
    private Date updateTime;
    //设备查询条件
    @TableField(exist = false)
    private List<String> deviceIds;
    //备件
    @TableField(exist = false)
    private List<DlpSpareLedger> dlpSpareLedgers;
}
