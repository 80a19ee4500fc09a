/*
 * MyBatis-Plus entity for dlp_page_permission, pairing a page code with a permission string.
 * Lombok chained setters return this.
 */
package com.dorretia.sdhxgk.power.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 页面权限设置表
 */
@Data
@Accessors(chain = true)
@TableName("dlp_page_permission")
public class DlpPagePermission {

    /**
     * Primary key using MyBatis-Plus's default id strategy.
     */
    @TableId
    private String id;

    private String pageCode;

    /** "true": 仅本部门 */
    private String permission;

    private Date createTime;

    private Date updateTime;
}
