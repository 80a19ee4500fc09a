/*
 * Carries a paged device start/stop query: a page number and size, a BusDeviceCopy with device
 * fields, and a time window.
 */
package com.dorretia.sdhxgk.asset.device.life.dto.devicestop;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import lombok.Data;

import java.util.Date;

@Data
public class DeviceStopDto { //设备启停dto

    private Integer pageNum;

    private Integer pageSize;

    BusDeviceCopy busDeviceCopy;
    /**
     * Both times are read from and written to JSON in this pattern, to the second and with no zone
     * part.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date deviceStartTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date deviceEndTime;

}
