package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 附件关联信息
 */
@Data
@TableName("dlp_ledger_association")
public class DlpLedgerAssociation {
}
