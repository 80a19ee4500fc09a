/*
 * MyBatis-Plus entity for an outside person with code, name, type and phone, keyed by a
 * database-generated id.
 */
package com.dorretia.sdhxgk.base.info.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 外部人员(外委单位)
 */
@Data
@TableName("dlp_base_other_person")
public class DlpBaseOtherPerson {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String code;

    private String name;

    /** 类型 */
    private String type;

    private String phone;

    /**
     * Excluded from the table; these fields only carry paging input.
     */
    @TableField(exist = false)
    private Integer pageNum;

    @TableField(exist = false)
    private Integer pageSize;
}
