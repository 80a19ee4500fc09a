/*
 * Entity for an inspection route row: code, name, review status and audit fields, plus a devices
 * list that exist = false keeps out of the table. devices is a raw List, so one field can hold
 * different element types, and callers must check the element type before casting.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 巡点检路线 (route_diff 0: 巡检设备路线)
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_point_route")
public class DlpInspectPointRoute implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID fills the String id on insert when it is null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    private String routeCode;
    private String routeName;
    private String routeDiff;
    private String reviewStatus;
    private String maindeparment;
    private Date createTime;
    private String createUser;
    private Date updateTime;
    private String updateUser;
    /** 路线设备: 线路设备、任务线路设备或请求中的Map */
    @TableField(exist = false)
    @SuppressWarnings("rawtypes")
    private List devices;
}
