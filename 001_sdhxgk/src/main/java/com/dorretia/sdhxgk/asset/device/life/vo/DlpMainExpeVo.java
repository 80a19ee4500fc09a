/*
 * Maintenance-experience filter by device code and name, both Strings, extending PageDg.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.ds.utils.PageDg;
import lombok.Data;

import java.io.Serializable;

/**
 * 维修经验查询条件
 */
@Data
public class DlpMainExpeVo extends PageDg implements Serializable {
    private String deviceCode;
    private String deviceName;
    private static final long serialVersionUID = 1L;
}
