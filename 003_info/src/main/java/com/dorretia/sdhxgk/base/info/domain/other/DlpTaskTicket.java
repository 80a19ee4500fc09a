/*
 * Holds one work-order row of the dlp_task_ticket table for MyBatis-Plus, with Lombok @Data
 * generating the getters, setters, equals, hashCode and toString. The database assigns id on
 * insert (IdType.AUTO), so id stays null on a new object until it is saved. Fields marked exist =
 * false are carried in memory only and are never written to or read from the table.
 */
package com.dorretia.sdhxgk.base.info.domain.other;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 工单信息
 * </p>
 *
 */
@Data
@TableName("dlp_task_ticket")
public class DlpTaskTicket implements Serializable {

    /**
     * Fixes the Java serialization version; exist = false keeps MyBatis-Plus from treating it as a
     * column.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * 任务单号
     */
    private String orders;

    /**
     * 工作主题
     */
    private String topic;

    /**
     * 状态
     */
    private String status;

    /**
     * 来源
     */
    private String ordersType;

    /**
     * 任务开始时间
     */
    private Date taskStartTime;

    /**
     * 任务结束时间
     */
    private Date taskEndTime;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 规格型号
     */
    private String specModel;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 所处位置
     */
    private String location;

    /**
     * 使用部门id
     */
    private Integer useDeptId;

    /**
     * 使用部门
     */
    private String useDept;

    /**
     * 负责人
     */
    private String proMenName;

    /**
     * 负责人id
     */
    private Long proMen;

    /**
     * 执行班组id
     */
    private Long proGroupId;

    /**
     * 执行班组
     */
    private String proGroup;

    /**
     * 工作内容
     */
    private String workDesc;

    /**
     * 备件价格
     */
    private BigDecimal price;

    /**
     * 是否有更换备件
     */
    private String isChange;

    /**
     * 使用原因
     */
    private String useTopic;

    /**
     * 备件编码
     */
    private String storeCode;

    /**
     * 备件名称
     */
    private String storeName;

    /**
     * 申请时间
     */
    private Date applytime;

    /**
     * 备注
     */
    private String useRemark;

    /**
     * 关联缺陷ID
     */
    @TableField(exist = false)
    private List<Long> idx;

    /**
     * Not a column, so a value set here is lost on save; otherPersonName below is the persisted
     * field.
     */
    @TableField(exist = false)
    private String otherPerson;

    /**
     * 是否已删除标志
     */
    private String delStatus;

    /**
     * 创建时间
     */
    private Date creatTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 工单编号
     */
    private String taskOrders;

    /**
     * 表单id
     */
    private String taskId;

    /**
     * 总用时
     */
    private String totalTime;

    /**
     * 消缺编号
     */
    private String useOrders;

    /**
     * 调度/生产管理部人员
     */
    private String dispatchers;

    /**
     * Persisted like the other unannotated fields, unlike idx and otherPerson.
     */
    private Long idb;

    private String otherProMen;

    /**
     * Kept as a String, unlike the Long proMen used for the main responsible person.
     */
    private String ordersPersonId;

    private String ordersPersonName;

    /**
     * A String, whereas proGroupId is a Long, so the two group ids cannot be compared without
     * conversion.
     */
    private String otherGroupId;

    private String otherGroupName;

    private String otherPersonName;
}
