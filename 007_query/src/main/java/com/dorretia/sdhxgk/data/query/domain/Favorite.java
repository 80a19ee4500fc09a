/*
 * MyBatis-Plus entity for the db_favorite table: a named favorites list owned by one user, whose
 * points are kept as a single comma-separated kpiIds string. The id is database-generated, and the
 * Lombok setters chain.
 */
package com.dorretia.sdhxgk.data.query.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 用户的测点收藏夹
 */
@Data
@Accessors(chain = true)
@TableName("db_favorite")
public class Favorite implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "用户id")
    private Long userId;

    @ApiModelProperty(value = "收藏夹名称")
    private String favoriteName;

    @ApiModelProperty(value = "测点id，逗号分隔")
    private String kpiIds;
}
