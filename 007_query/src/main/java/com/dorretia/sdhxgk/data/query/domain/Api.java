/*
 * MyBatis-Plus entity for the db_api table: each row ties an application id to a table name and
 * has a database-generated id. Lombok supplies the accessors, and the setters return the object so
 * calls can be chained.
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
 * 应用的api（表）
 */
@Data
@Accessors(chain = true)
@TableName("db_api")
public class Api implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "应用id")
    private String appId;

    @ApiModelProperty(value = "表名")
    private String tableName;
}
