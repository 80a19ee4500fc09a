/*
 * Maps one row of dlp_inspect_task_person_area, which records that an employee of a task was in a
 * named area. Lombok generates the accessors and chainable setters used to build these rows.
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
 * 任务执行人员的定位区域 (人员定位系统)
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_task_person_area")
public class DlpInspectTaskPersonArea implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The database fills this id on insert, so it stays null on a new object until the row is
     * saved.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private String taskId;
    private String empNo;
    private String empName;
    private String areaCode;
    private String areaName;
    /**
     * This is text, not a Date, so the value is stored exactly as given.
     */
    private String inTime;
    private Date createTime;
}
