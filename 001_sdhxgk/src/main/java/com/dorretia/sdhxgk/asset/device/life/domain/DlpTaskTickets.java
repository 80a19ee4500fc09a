/*
 * Maintenance work ticket in dlp_task_ticket giving a device's task start and end times;
 * IdType.AUTO leaves the Long id to the database's auto-increment, which MyBatis-Plus reads back
 * after insert.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 检修工作票(dlp_task_ticket)
 */
@Data
@TableName("dlp_task_ticket")
public class DlpTaskTickets implements Serializable {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String deviceId;
    private Date taskStartTime;
    private Date taskEndTime;
    private static final long serialVersionUID = 1L;
}
