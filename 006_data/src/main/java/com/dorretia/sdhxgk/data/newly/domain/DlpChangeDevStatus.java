/*
 * Maps a row of dlp_change_dev_status and also serves as the list query object. The exist=false
 * fields (paging, ids, the time window and pageCode) bind from the request but never reach SQL.
 * The id comes from database auto-increment.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;
import java.util.List;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 设备状态变更
 */
@Data
@TableName("dlp_change_dev_status")
public class DlpChangeDevStatus {
    /**
     * IdType.AUTO leaves the key to the database, so id is null before insert and MyBatis-Plus
     * writes the generated value back afterwards.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private String orders;
    private String deviceId;
    private String changeTopic;
    private String deviceName;
    private String oprationPerson;
    private Date createTime;
    private String changeStatus;
    private String description;
    private String workStatus;
    private String maindeparment;
    //0正常 1删除
    private Long delStatus;
    private Long userId;
    private Date updateTime;
    @TableField(exist = false)
    private Integer pageNum = 1;
    @TableField(exist = false)
    private Integer pageSize = 10;
    @TableField(exist = false)
    private List<Integer> ids;
    @TableField(exist = false)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;
    @TableField(exist = false)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;
    @TableField(exist = false)
    private String pageCode;
}
