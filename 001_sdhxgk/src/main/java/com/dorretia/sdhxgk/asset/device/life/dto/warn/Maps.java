/*
 * Pairs a warnType with its count, which is kept as a String.
 */
package com.dorretia.sdhxgk.asset.device.life.dto.warn;

import lombok.Data;

/**
 * 分类计数
 */
@Data
public class Maps {
    private String warnType;
    private String count;
}
