/*
 * Pairs a plan's id and code with its cron expression.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.timeTask;

import lombok.Data;

/**
 * 计划及其cron表达式
 */
@Data
public class TaskOnCronDto {
    private Long id;
    private String orders;
    private String cron;
}
