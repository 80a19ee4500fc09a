/*
 * Carries an id and the new status string for a status change request.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto;

import lombok.Data;

/**
 * 状态变更
 */
@Data
public class ChangeStatusDto {
    private Long id;
    private String status;
}
