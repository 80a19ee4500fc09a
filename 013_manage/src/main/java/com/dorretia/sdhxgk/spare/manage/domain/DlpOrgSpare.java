/*
 * Maps dlp_org_spare, which holds one row for each link between a spare ledger id and a device
 * tree node id.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 备件关联设备树节点
 */
@Data
@TableName("dlp_org_spare")
public class DlpOrgSpare {

    @TableId
    private String id;

    private String spareLedgerId;

    private String orgId;
}
