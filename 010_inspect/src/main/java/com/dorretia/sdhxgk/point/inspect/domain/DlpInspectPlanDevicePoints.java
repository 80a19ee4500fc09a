/*
 * MyBatis-Plus entity for a row of dlp_inspect_plan_device_points, tied to a route and a device by
 * their ids, with the point's code and name.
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
 * 线路设备的点位
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_plan_device_points")
public class DlpInspectPlanDevicePoints implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the Integer id to the database's auto-increment, so it is null until the
     * row is inserted.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String routeId;
    private String deviceId;
    private String pointCode;
    private String pointName;
    private Date updateTime;
}
