/*
 * One point of a series: a text time with an Integer count.
 */
package com.dorretia.sdhxgk.asset.device.life.dto;

import lombok.Data;

/**
 * 按月统计(time: yyyy-MM)
 */
@Data
public class TimeChainDto {
    private String time;
    private Integer count;
}
