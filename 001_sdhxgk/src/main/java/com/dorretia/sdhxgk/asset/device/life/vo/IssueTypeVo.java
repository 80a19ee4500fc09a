/*
 * Fault-type filter by name and enable flag, both Strings, extending PageDg.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.ds.utils.PageDg;
import lombok.Data;

import java.io.Serializable;

/**
 * 故障类型查询条件
 */
@Data
public class IssueTypeVo extends PageDg implements Serializable {
    private String issueName;
    private String enable;
    private static final long serialVersionUID = 1L;
}
