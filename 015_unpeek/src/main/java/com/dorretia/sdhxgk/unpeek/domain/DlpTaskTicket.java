/*
 * MyBatis-Plus entity for a maintenance work order: the device it covers, its timing, the
 * responsible person and group, other crew, and requisition details.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 保养工单
 */
@Data
@TableName("dlp_task_ticket")
public class DlpTaskTicket {
    @TableId(type = IdType.AUTO)
    private Long id;
    //工单编号
    private String orders;
    /**
     * A lookup by a BYGD- code in /common/getList returns the ticket under dlpTaskTicket, and the
     * tests check this field.
     */
    private String topic;
    private String status;
    //工单类型 0正常 1快速
    private String ordersType;
    private Date taskStartTime;
    private Date taskEndTime;
    private String deviceId;
    private String deviceName;
    private String specModel;
    private String deviceType;
    private String location;
    private String useDept;
    private String proMenName;
    private Long proMen;
    private Long proGroupId;
    private String proGroup;
    private String workDesc;
    private String isChange;
    private String useTopic;
    private String storeCode;
    private String storeName;
    private Date applytime;
    private String useRemark;
    private String delStatus;
    /**
     * Spelled creatTime, as in the other task tables; with camel-case mapping it reads and writes
     * the creat_time column.
     */
    private Date creatTime;
    private Date updateTime;
    private String taskOrders;
    private String taskId;
    //领用单号
    private String useOrders;
    private Long idb;
    private String otherProMen;
    private String ordersPersonId;
    private String ordersPersonName;
    private String otherGroupId;
    private String otherGroupName;
    private String otherPersonName;
    //创建人
    private String creatId;
}
