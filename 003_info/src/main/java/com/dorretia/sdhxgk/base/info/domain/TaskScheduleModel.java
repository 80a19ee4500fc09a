package com.dorretia.sdhxgk.base.info.domain;

import lombok.Data;

/**
 * 生成cron表达式的参数
 */
@Data
public class TaskScheduleModel {

    /** 1 每天, 2 每周, 3 每月 */
    private Integer jobType;

    /**
     * second and minute go into the cron text as given, so a null shows up there as the word null.
     */
    private Integer second;

    private Integer minute;

    /** 小时, 可为 8 / 8-18 / 8,12 */
    private String hour;

    /** 每周的第几天(1-7, 周一为1, Spring cron) */
    private Integer[] dayOfWeeks;

    /** 每月的第几天 */
    private Integer[] dayOfMonths;
}
