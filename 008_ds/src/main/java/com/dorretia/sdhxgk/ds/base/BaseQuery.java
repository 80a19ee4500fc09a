/*
 * Holds the filter fields shared by query objects, on top of what PageDg supplies: a date range,
 * region and region level, enterprise identifiers, year or year-month, and a title. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString, so a new field here needs no
 * hand-written accessors.
 */
package com.dorretia.sdhxgk.ds.base;

import com.dorretia.sdhxgk.ds.utils.PageDg;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * @description : 查询基类
 */
@Data
public class BaseQuery extends PageDg {

    /**
     * Starts as false rather than null, so a query built without setting it still carries a
     * definite value.
     */
    private Boolean delFlag = false;

    /**
     * Dates are plain strings; nothing here checks their format or that the start precedes the
     * end.
     */
    @ApiModelProperty(value = "开始时间", notes = "")
    private String startDate;

    @ApiModelProperty(value = "结束时间", notes = "")
    private String endDate;

    private String industryCode;

    @ApiModelProperty(value = "地市", notes = "")
    private String region;

    @ApiModelProperty(value = "地市级别（1：省，2：市，3：区）", notes = "")
    private String regionLevel;

    @ApiModelProperty(value = "企业统一社会信用代码", notes = "")
    private String vatNo;

    @ApiModelProperty(value = "企业id", notes = "")
    private String enterpriseId;

    @ApiModelProperty(value = "企业code", notes = "")
    private String enterpriseCode;

    /**
     * Independent of the single enterpriseCode; nothing here keeps the two in step.
     */
    @ApiModelProperty(value = "企业codes", notes = "")
    private List<String> enterpriseCodes;

    @ApiModelProperty(value = "企业名称", notes = "")
    private String enterpriseName;

    @ApiModelProperty(value = "年月", notes = "")
    private String yearMonth;

    @ApiModelProperty(value = "年", notes = "")
    private String year;

    private String title;
}
