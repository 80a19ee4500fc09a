/*
 * Measurement-point filter by code, name and device code, all Strings, on top of the fields it
 * inherits from PageDg.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.ds.utils.PageDg;
import lombok.Data;

import java.io.Serializable;

/**
 * 测点查询条件
 */
@Data
public class BusKpiVo extends PageDg implements Serializable {
    private String code;
    private String name;
    private String deviceCode;
    private static final long serialVersionUID = 1L;
}
