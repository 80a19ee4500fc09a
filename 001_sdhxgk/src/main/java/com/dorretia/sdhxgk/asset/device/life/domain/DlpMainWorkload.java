/*
 * Per-person workload line in dlp_main_workload tying a user, by id and name, to an order code,
 * with a description, a Double hour count and a work date formatted yyyy-MM-dd HH:mm:ss in GMT+8.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 个人工作量(dlp_main_workload)
 */
@Data
@TableName("dlp_main_workload")
public class DlpMainWorkload implements Serializable {
    private String id;
    private String orderCode;
    private String userId;
    private String userName;
    private String workDesc;
    private Double workHour;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date workDate;
    private static final long serialVersionUID = 1L;
}
