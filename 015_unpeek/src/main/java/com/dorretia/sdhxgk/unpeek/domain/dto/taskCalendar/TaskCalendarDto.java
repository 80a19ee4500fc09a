/*
 * One task as shown on the calendar, with timeScope giving its day as MM-dd.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskCalendar;

import lombok.Data;

@Data
public class TaskCalendarDto {
    private Long id;
    private String orders;
    private String taskName;
    private String status;
    //MM-dd
    private String timeScope;
}
