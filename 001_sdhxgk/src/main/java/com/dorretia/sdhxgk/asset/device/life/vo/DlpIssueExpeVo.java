/*
 * Fault-experience filter by device code, device name and fault type, all Strings, with PageDg's
 * fields inherited.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.ds.utils.PageDg;
import lombok.Data;

import java.io.Serializable;

/**
 * 故障经验查询条件
 */
@Data
public class DlpIssueExpeVo extends PageDg implements Serializable {
    private String deviceCode;
    private String deviceName;
    private String issueType;
    private static final long serialVersionUID = 1L;
}
