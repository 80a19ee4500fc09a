/*
 * Entity for a person who executes a task. It has the same person and team fields as
 * DlpInspectPlanPerson, plus taskId and chained setters.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 任务执行人员
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_task_person")
public class DlpInspectTaskPerson implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.AUTO)
    private Long id;
    /**
     * Both taskId and planId are stored, so a row can be selected by task or by plan without
     * reading dlp_inspect_task.
     */
    private String taskId;
    private String planId;
    private String userId;
    private String userName;
    private Integer teamId;
    private String teamName;
    private String type;
    private String joinPerson;
}
