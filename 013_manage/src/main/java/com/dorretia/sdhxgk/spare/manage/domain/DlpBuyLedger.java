/*
 * MyBatis-Plus entity for dlp_buy_ledger, carrying number, prefix, review status and audit fields.
 * It also has two in-memory lists, files and associations, that are not columns. Setters chain.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 采购台账
 */
@Data
@Accessors(chain = true)
@TableName("dlp_buy_ledger")
public class DlpBuyLedger {

    /**
     * Primary key using MyBatis-Plus's default id strategy.
     */
    @TableId
    private String id;

    private String buyNumber;

    private String prefix;

    private String reviewStatus;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;

    /**
     * exist = false: not stored in this table, so MyBatis-Plus neither selects nor writes it; it
     * must be filled separately.
     */
    @TableField(exist = false)
    private List<DlpSpareFileAsso> files;

    /**
     * Same for associations: filled separately, never read or written with the ledger row.
     */
    @TableField(exist = false)
    private List<DlpBuyAssociation> associations;
}
