/*
 * Filter with dateType, deviceType and workshopCodes as Strings; the running-overview tests send
 * dateType as week, month or year and workshopCodes as comma-joined codes.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.ds.utils.PageDg;
import lombok.Data;

import java.io.Serializable;

/**
 * 设备运行概况查询条件
 */
@Data
public class DeviceRunStateVo extends PageDg implements Serializable {
    private String dateType;
    private String deviceType;
    private String workshopCodes;
    private static final long serialVersionUID = 1L;
}
