/*
 * Maps rows of dlp_change_dev_status_history: the change order's columns repeated beside
 * descOnperson, under a database-assigned id.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 设备状态变更历史
 */
@Data
@TableName("dlp_change_dev_status_history")
public class DlpChangeDevStatusHistory {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String descOnperson;
    private Date createTime;
    private String oprationPerson;
    /**
     * userId is Integer here but Long in DlpChangeDevStatus, so copying between the two needs a
     * conversion.
     */
    private Integer userId;
    private String orders;
    private String deviceId;
    private String changeTopic;
    private String deviceName;
    private String changeStatus;
    private String description;
    private String workStatus;
    private String maindeparment;
}
