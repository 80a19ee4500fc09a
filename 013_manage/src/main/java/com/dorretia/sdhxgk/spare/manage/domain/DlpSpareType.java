/*
 * Maps a spare type in dlp_spare_type: code, name and prefix, plus audit fields. It also acts as
 * the list query body, whose non-column pageNum and pageSize default to page 1 of 10 rows.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 备件类型
 */
@Data
@Accessors(chain = true)
@TableName("dlp_spare_type")
public class DlpSpareType {

    @TableId
    private String id;

    private String code;

    private String name;

    private String prefix;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;

    /**
     * Not a column; it only sizes the page of a list query.
     */
    @TableField(exist = false)
    private Integer pageNum = 1;

    @TableField(exist = false)
    private Integer pageSize = 10;
}
