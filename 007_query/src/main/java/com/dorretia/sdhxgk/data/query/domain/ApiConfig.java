/*
 * Maps each row of the db_api_config table to an object through MyBatis-Plus, one row per
 * parameter setting of an API. Lombok generates the accessors, equals and hashCode, and the chain
 * option makes every setter return the object so calls can be strung together.
 */
package com.dorretia.sdhxgk.data.query.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * api配置表
 * </p>
 */
@Data
@Accessors(chain = true)
@TableName("db_api_config")
@ApiModel(value = "DbApiConfig对象", description = "api配置表")
public class ApiConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database fills this in on insert as an auto-increment key, so leave it null when
     * building a new row.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "api的id")
    private Long apiId;

    @ApiModelProperty(value = "参数类型，in、out、order 等")
    private String type;

    @ApiModelProperty(value = "字段名")
    private String columnName;

    @ApiModelProperty(value = "字段类型")
    private String columnType;

    @ApiModelProperty(value = "操作符，query ，update ,insert ,delete 等")
    private String operation;

    /**
     * A boxed Integer, so it is null when the column is unset rather than 0; the same holds for
     * isOrder.
     */
    @ApiModelProperty(value = "是否必须填写,0 不是，1 是")
    private Integer isMust;

    @ApiModelProperty(value = "默认值")
    private String defaultValue;

    @ApiModelProperty(value = "示例值")
    private String sample;

    @ApiModelProperty(value = "是否排序 0 不是 1 是")
    private Integer isOrder;

    @ApiModelProperty(value = "排序字段//无")
    private String orderColumn;

    @ApiModelProperty(value = "asc  desc")
    private String descType;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "参数名称")
    private String commentName;

    @ApiModelProperty(value = "参数位置")
    private String position;
}
