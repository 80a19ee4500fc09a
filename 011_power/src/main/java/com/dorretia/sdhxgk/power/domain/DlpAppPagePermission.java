/*
 * MyBatis-Plus entity for dlp_app_page_permission, holding a permission value per app page code.
 * Lombok generates accessors, and setters return this so calls can be chained.
 */
package com.dorretia.sdhxgk.power.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * app页面权限设置表
 */
@Data
@Accessors(chain = true)
@TableName("dlp_app_page_permission")
public class DlpAppPagePermission {

    /**
     * Primary key with no id type set, so MyBatis-Plus's configured default strategy applies.
     */
    @TableId
    private String id;

    private String pageCode;

    private String permission;

    /** 角色id */
    private String backupOne;

    /** 排序 */
    private String backupTwo;

    private Date createTime;

    private Date updateTime;
}
