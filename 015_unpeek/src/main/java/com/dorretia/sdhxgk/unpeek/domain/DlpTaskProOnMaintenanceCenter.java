/*
 * Maps a row of the dlp_task_pro_on_maintenance_center table to an entity for MyBatis-Plus. Lombok
 * @Data generates the getters, setters, equals, hashCode and toString for every field.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * Because id uses IdType.AUTO, the database assigns it on insert and MyBatis-Plus writes the
 * generated key back into the object.
 */
@Data
@TableName("dlp_task_pro_on_maintenance_center")
public class DlpTaskProOnMaintenanceCenter implements Serializable {
    /**
     * exist = false stops MyBatis-Plus from treating the serialization constant as a table column.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * 名称
     */
    private String orders;

    /**
     * 订单名称
     */
    private String ordersName;

    /**
     * 保养部位
     */
    private String parts;
    /**
     * 保养级别
     */
    private String levels;
    /**
     * 要求
     */
    private String requires;
    /**
     * 保养执行人编号
     */
    private String proMen;
    /**
     * 执行人姓名
     */
    private String proMenName;

    /**
     * 维修类型
     */
    private String proType;

    /**
     * 状态:0检修还是检查1
     */
    private String isOperation;

    /**
     * 中心编号
     */
    private Long centerId;
    /**
     * 备注
     */
    private String bak;


}
