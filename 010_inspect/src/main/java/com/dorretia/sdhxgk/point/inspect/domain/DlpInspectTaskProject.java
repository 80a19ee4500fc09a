/*
 * Maps one row of dlp_inspect_task_project: a project copied into one task for one device, with
 * the recorded result, the user who recorded it and the times. Setters chain, so a row can be
 * built in one expression.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 任务项目及结果 (id 为项目id, 按 id+task_id+device_id 定位)
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_task_project")
public class DlpInspectTaskProject implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * MyBatis-Plus generates an id only when none is set before insert, so copying the project id
     * in keeps it.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    private String taskId;
    private String planId;
    private String deviceId;
    private String code;
    private String name;
    private String standard;
    private String unit;
    private String type;
    /**
     * Holds the result options as JSON text; the plan test checks that a generated task's copy
     * contains 异常.
     */
    private String projectTypeJson;
    private String result;
    private String resultIndex;
    private String userId;
    private String userName;
    private Date createTime;
    private Date updateTime;
}
