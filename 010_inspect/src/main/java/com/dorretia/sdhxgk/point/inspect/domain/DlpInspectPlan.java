/*
 * MyBatis-Plus entity for a row of dlp_inspect_plan. Chained setters allow calls such as new
 * DlpInspectPlan().setCode(..).setName(..). The two fields at the end with exist = false are never
 * read from or written to the table.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 巡检/点检计划 (inspect_point: 0 巡检, 1 点检)
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_plan")
public class DlpInspectPlan implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID has MyBatis-Plus fill in the String id on insert when it is null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    private String code;
    private String name;
    private String inspectPoint;
    private Long ruleId;
    private String ruleName;
    private String ruleDescription;
    private String routeIds;
    /**
     * startTime and endTime are read and written in JSON as yyyy-MM-dd HH:mm:ss in GMT+8, so every
     * client sees the same wall-clock text. createTime and updateTime carry no such format.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date endTime;
    private String status;
    private String reviewStatus;
    private String taskStatus;
    private String executeStatus;
    private Date createTime;
    private String createUser;
    private String createUserId;
    private Date updateTime;
    private String updateUser;
    /** 执行规则的cron表达式 */
    @TableField(exist = false)
    private String cron;
    /** 小时巡检的开始小时 */
    @TableField(exist = false)
    private Integer startTimeInteger;
}
