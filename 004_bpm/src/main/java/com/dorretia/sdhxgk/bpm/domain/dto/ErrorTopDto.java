/*
 * Holds one fault-ranking entry: a device name with its fault count.
 */
package com.dorretia.sdhxgk.bpm.domain.dto;

import lombok.Data;

/**
 * 故障排行：设备名称、故障次数
 */
@Data
public class ErrorTopDto {

    private String name;

    private Integer count;
}
