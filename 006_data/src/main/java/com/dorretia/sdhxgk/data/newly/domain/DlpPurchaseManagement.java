/*
 * Maps dlp_purchase_management and inherits SearchDto's fields, so one object serves as both the
 * row and the query. ids, busDeviceCopy and dlpFileAdds are exist=false, so batch ids, the device
 * and its attachments travel with the request without being columns. delStatus is marked
 * FieldFill.INSERT, so a MyBatis-Plus MetaObjectHandler gets the chance to set it on insert.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.dorretia.sdhxgk.data.newly.domain.dto.SearchDto;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

/**
 * 设备采购
 */
@Data
@TableName("dlp_purchase_management")
public class DlpPurchaseManagement extends SearchDto {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String orders;
    private String topic;
    private String dept;
    private String deptName;
    private String curator;
    private String phone;
    private String supplier;
    private String buyDevice;
    //设备id
    private String deviceName;
    private BigDecimal price;
    /**
     * num is text, not a number, so any arithmetic with price must parse it first.
     */
    private String num;
    private BigDecimal countPrice;
    private Long oprationMan;
    private String oprationManName;
    private String status;
    private LocalDateTime createTime;
    private LocalDateTime updateTime;
    //0正常 1删除
    @TableField(fill = FieldFill.INSERT)
    private String delStatus;
    @TableField(exist = false)
    private List<Long> ids;
    @TableField(exist = false)
    private BusDeviceCopy busDeviceCopy;
    @TableField(exist = false)
    private List<DlpFileAdd> dlpFileAdds;
}
