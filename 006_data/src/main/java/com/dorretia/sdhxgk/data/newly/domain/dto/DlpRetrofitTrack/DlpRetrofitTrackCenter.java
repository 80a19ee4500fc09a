/*
 * Pairs a device id with its localTion for a retrofit tracking update.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack;

import lombok.Data;

/**
 * 改造设备及位置
 */
@Data
public class DlpRetrofitTrackCenter {
    private String deviceId;
    private String localTion;
}
