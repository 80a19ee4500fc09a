/*
 * MyBatis-Plus entity that stores, for each page code, the fields hidden on that page as one
 * comma-separated string.
 */
package com.dorretia.sdhxgk.base.info.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 页面字段显隐
 */
@Data
@TableName("dlp_field_hide")
public class DlpFieldHide {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String pageCode;

    /** 隐藏的字段, 逗号分隔 */
    private String hideFields;
}
