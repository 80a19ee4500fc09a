/*
 * Entity for dlp_inspect_plan_device_project rows, each linking one project id to one route id and
 * one device id.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 线路设备的巡点检项目
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_plan_device_project")
public class DlpInspectPlanDeviceProject implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * AUTO: the database assigns the integer id on insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String projectId;
    private String routeId;
    private String deviceId;
}
