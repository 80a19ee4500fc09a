/*
 * MyBatis-Plus entity for a team with a code, a name, a leader and creation data. Setters chain.
 */
package com.dorretia.sdhxgk.base.info.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 班组
 */
@Data
@Accessors(chain = true)
@TableName("dlp_base_team")
public class DlpBaseTeam {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String code;

    private String name;

    /** 班组长 */
    private String leader;

    private Date createTime;

    private String createUser;

    /**
     * pageNum and pageSize are excluded from the table and only carry paging input.
     */
    @TableField(exist = false)
    private Integer pageNum;

    @TableField(exist = false)
    private Integer pageSize;
}
