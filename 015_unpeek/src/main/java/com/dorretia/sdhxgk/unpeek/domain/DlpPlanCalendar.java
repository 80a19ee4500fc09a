/*
 * Query parameters for the calendar. Only time carries a binding pattern, so only it is bound from
 * a yyyy-MM-dd request string.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 日历查询条件
 */
@Data
public class DlpPlanCalendar {
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date time;
    private Date starterTime;
    private Date endTime;
    //页面编码(权限)
    private String pageCode;
    //所属部门(权限)
    private String maindeparment;
}
