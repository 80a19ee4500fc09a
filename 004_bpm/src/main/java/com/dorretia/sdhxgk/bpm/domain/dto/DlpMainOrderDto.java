/*
 * Holds one statistics row: a time bucket label, an order type and a count as text.
 */
package com.dorretia.sdhxgk.bpm.domain.dto;

import lombok.Data;

/**
 * 维修工单统计：时间段、类型、数量
 */
@Data
public class DlpMainOrderDto {

    private String timeScope;

    private String type;

    private String count;
}
