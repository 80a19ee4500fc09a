/*
 * Entity for a device on a route within a task. EqualsAndHashCode(callSuper = false) makes equals
 * and hashCode compare only the fields declared here and ignore those inherited from Page. It has
 * no chained Accessors, so its setters return void.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * 任务线路设备 (id 为线路设备id, 按 id+task_id+route_id 定位)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("dlp_inspect_point_task_route_device")
public class DlpInspectPointTaskRouteDevice extends Page implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Because one line-device id repeats across tasks and routes, a lookup by id alone can match
     * several rows.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    private String taskId;
    private String routeId;
    private Integer sort;
    private String skipReason;
    private String isTemporaryAdd;
    private String deviceName;
    private String deviceCode;
    private String parentId;
    private String deviceSpecification;
    private String deviceType;
    private String nfc;
    private String isPhotograph;
    private String isScanCode;
    private Integer inspectCycle;
    private String skipInfo;
    /**
     * sortJson is not a column. It is only carried in memory and JSON.
     */
    @TableField(exist = false)
    private String sortJson;
    /**
     * The task's projects for this device are attached in memory and never written with this row.
     */
    @TableField(exist = false)
    private List<DlpInspectTaskProject> projects;
}
