/*
 * Maps dlp_purchase_management_history: the purchase order's core columns plus desction, under its
 * own auto-increment id. It has no dept, curator, phone, supplier or delStatus columns, so those
 * values are not kept in history.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 设备采购历史
 */
@Data
@TableName("dlp_purchase_management_history")
public class DlpPurchaseManagementHistory {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String desction;
    private String orders;
    private String topic;
    private String deviceName;
    private BigDecimal price;
    private String num;
    private BigDecimal countPrice;
    private Long oprationMan;
    private String oprationManName;
    private String status;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
}
