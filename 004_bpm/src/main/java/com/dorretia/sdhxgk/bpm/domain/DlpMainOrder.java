/*
 * Maps one work order row of the dlp_main_order table for MyBatis-Plus, with the id field as
 * primary key and most other fields as columns. Lombok generates the accessors, so the class holds
 * data and no logic of its own. It implements Serializable, so instances can be written out as
 * bytes.
 */
package com.dorretia.sdhxgk.bpm.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
@TableName("dlp_main_order")
public class DlpMainOrder implements Serializable {

    /**
     * exist = false keeps timeScope out of the generated SQL, so it is never stored and only
     * carries values set in code.
     */
    @TableField(exist = false)
    private String timeScope;

    /**
     * serialVersionUID fixes the serialized form's version; exist = false keeps it out of the
     * column mapping.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

    /**
     * 工单ID
     */
    @TableId
    private String id;

    /**
     * 工单号
     */
    private String orderCode;

    /**
     * 工单主题
     */
    private String orderTopic;

    /**
     * 工单状态
     */
    private String state;

    /**
     * 工单类型
     */
    private String orderType;

    /**
     * 运维组
     */
    private String mainGroup;

    /**
     * 运维人工号
     */
    private String mainOwner;

    /**
     * 运维协作人
     */
    private String mainOwners;

    /**
     * 维修开始时间
     */
    private Date mainBeginTime;

    /**
     * 维修结束时间
     */
    private Date mainEndTime;

    /**
     * 维修总时间
     */
    private String mainTotalTime;

    /**
     * 设备编码
     */
    private String deviceCode;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 使用部门
     */
    private String useDept;

    /**
     * 使用部门编码
     */
    private String useDeptCode;

    /**
     * 报修人员
     */
    private String reportMainUser;

    /**
     * 报修人员工号
     */
    private String reportMainUserCode;

    /**
     * 故障类型
     */
    private String issueType;

    /**
     * 缺陷等级
     */
    private String mainLevel;

    /**
     * 故障分类
     */
    private String mainType;

    /**
     * 故障原因
     */
    private String specType;

    /**
     * 故障地点
     */
    private String localtion;

    /**
     * 故障时间
     */
    private Date issueTime;

    /**
     * 紧急程度
     */
    private String emerLevel;

    /**
     * 是否停机
     */
    private String shutdown;

    /**
     * 其他说明
     */
    private String others;

    /**
     * 报修费用
     */
    private Double cost;

    /**
     * 委外单位
     */
    private String sendUser;

    /**
     * 工作内容
     */
    private String workDesc;

    /**
     * 材料单
     */
    private String repairOrder;

    /**
     * 创建时间
     */
    private Date createTime;
}
