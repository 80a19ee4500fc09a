/*
 * MyBatis-Plus entity for a supplier, with contact details and audit fields.
 * @ExcelIgnoreUnannotated makes EasyExcel skip every field without @ExcelProperty, and no field
 * here has one. size is not a column and holds an export serial number.
 */
package com.dorretia.sdhxgk.base.info.domain;

import com.alibaba.excel.annotation.ExcelIgnoreUnannotated;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 供应商; 导出时以 DlpBaseSupplierDto 为表头, 只写表头中的字段
 */
@ExcelIgnoreUnannotated
@Data
@Accessors(chain = true)
@TableName("dlp_base_supplier")
public class DlpBaseSupplier {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String code;

    private String name;

    /** 联系人 */
    private String contacts;

    private String phone;

    private String address;

    private Date createTime;

    private String createUser;

    private Date updateTime;

    private String updateUser;

    /** 导出序号 */
    @TableField(exist = false)
    private Integer size;

    /**
     * Paging input only, not mapped to columns.
     */
    @TableField(exist = false)
    private Integer pageNum;

    @TableField(exist = false)
    private Integer pageSize;
}
