/*
 * Holds one header of a dynamically built table as a node in a tree: parentId points to the parent
 * node and children holds the nested headers. Its flags and strings describe merging, hiding,
 * row-to-column conversion and calculation for that column. Lombok supplies accessors, equality
 * and an all-fields constructor, and the class adds a short constructor for building the tree plus
 * an empty one.
 */
package com.dorretia.sdhxgk.ds.utils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 动态表头
 */
@Data
@AllArgsConstructor
@ApiModel(value = "动态表头", description = "")
public class DynamicHeaderEntity implements Serializable {

    @ApiModelProperty(value = "主键", notes = "")
    private Long id;

    @ApiModelProperty(value = "表头类型", notes = "")
    private String headerType;

    @ApiModelProperty(value = "表头编码", notes = "")
    private String headerCode;
    /**
     * Has no API description; the short constructor fills it with the same value as headerCode.
     */
    private String prop;

    @ApiModelProperty(value = "表头名称", notes = "")
    private String headerName;

    @ApiModelProperty(value = "表头级别", notes = "")
    private String headerLevel;

    @ApiModelProperty(value = "行业", notes = "")
    private String industryCode;

    @ApiModelProperty(value = "结果数据是否需要合并", notes = "")
    private boolean needMerge;

    @ApiModelProperty(value = "合并依据", notes = "")
    private String mergeBy;

    @ApiModelProperty(value = "上一级合并依据", notes = "")
    private String parentMergeBy;

    @ApiModelProperty(value = "是否隐藏", notes = "")
    private boolean needHidden;

    @ApiModelProperty(value = "排序", notes = "")
    private int sort;

    @ApiModelProperty(value = "父级ID", notes = "")
    private Long parentId;

    @ApiModelProperty(value = "是否需要行转列", notes = "")
    private boolean rowToColumn;

    @ApiModelProperty(value = "查询字段", notes = "")
    private String queryField;

    @ApiModelProperty(value = "是否需要计算", notes = "")
    private boolean needCalculate;

    @ApiModelProperty(value = "计算公式", notes = "")
    private String calculateFormula;

    @ApiModelProperty(value = "行转列判断条件", notes = "")
    private String caseWhen;

    @ApiModelProperty(value = "列索引", notes = "")
    private int columnIndex;

    private List<DynamicHeaderEntity> children;

    /**
     * Leaves children null, the boolean flags false, columnIndex zero, and the remaining strings
     * null.
     */
    public DynamicHeaderEntity(final Long id, final String headerCode, final String headerName, final String headerLevel, final Long parentId, final int sort) {
        this.id = id;
        this.headerCode = headerCode;
        this.prop = headerCode;
        this.headerName = headerName;
        this.headerLevel = headerLevel;
        this.parentId = parentId;
        this.sort = sort;
    }

    public DynamicHeaderEntity() {
    }
}
