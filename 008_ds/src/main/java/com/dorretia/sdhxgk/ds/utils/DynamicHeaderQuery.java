/*
 * Carries optional filter criteria for looking up dynamic headers; its four fields mirror the
 * same-named fields of DynamicHeaderEntity, with Lombok generating the getters and setters.
 */
package com.dorretia.sdhxgk.ds.utils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @Description: 动态表头
 */
@Data
@ApiModel(value = "动态表头", description = "")
public class DynamicHeaderQuery {


    @ApiModelProperty(value = "表头类型", notes = "")
    private String headerType;

    @ApiModelProperty(value = "表头编码", notes = "")
    private String headerCode;

    @ApiModelProperty(value = "表头名称", notes = "")
    private String headerName;

    @ApiModelProperty(value = "行业", notes = "")
    private String industryCode;

}
