/*
 * Entity for a task row in dlp_inspect_task. Next to planId it repeats plan fields such as
 * inspectPoint, ruleId, ruleName, ruleDescription and routeIds.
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
 * 巡检/点检任务
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_task")
public class DlpInspectTask implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The String id comes from ASSIGN_ID on insert, and task files and persons point to it through
     * their String taskId.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    private String planId;
    private String taskCode;
    private String taskName;
    private String number;
    private String reviewStatus;
    private String updateTaskStatus;
    private String inspectPoint;
    private Long ruleId;
    private String ruleName;
    private String ruleDescription;
    private String executeUser;
    private String routeIds;
    private Date createTime;
    private String createUser;
    private Date updateTime;
    private String updateUser;
}
