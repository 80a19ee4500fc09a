/*
 * Carries only an orders value for an attachment update request.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto;

import lombok.Data;

@Data
public class UpdateFIleDto {
    private String orders;
}
