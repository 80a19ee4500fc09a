/*
 * Holds statistics request parameters as plain text fields, plus the string array countArr.
 */
package com.dorretia.sdhxgk.point.inspect.domain.vo;

import lombok.Data;

/**
 * 统计参数: dateType year/month/week, workshopCodes 以逗号分隔
 */
@Data
public class ParamsVo {
    private String dateType;
    private String workshopCodes;
    private String date;
    private String[] countArr;
}
