/*
 * Maps a row of dlp_task_handover recording a task passing from a source user to a target user,
 * with the time, reason, review state and the task's identity and team. Route, device and
 * route-device ids are kept as text columns, while routes is attached in memory only and never
 * mapped to a column.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 任务交接
 */
@Data
@TableName("dlp_task_handover")
public class DlpTaskHandover implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * MyBatis-Plus fills this on insert only when it is still null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    private String deviceName;
    private String sourceUserId;
    private String sourceUserName;
    private String targetUserId;
    private String targetUserName;
    private Date handoverTime;
    private String reason;
    private String reviewStatus;
    private String followProcess;
    private String taskName;
    private String taskId;
    private Date taskGenerationTime;
    private String routeIds;
    private String deviceIds;
    /**
     * Stored as text; TaskRouteDeviceIds is the shape of one of its elements.
     */
    private String routeDeviceIds;
    private String teamId;
    private String teamName;
    private String inspectPoint;
    @TableField(exist = false)
    private List<DlpInspectPointRoute> routes;
}
