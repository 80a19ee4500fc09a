/*
 * MyBatis-Plus entity for dlp_buy_association, linking a buy ledger to items with quantities,
 * price and a stored-state code. Setters chain.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 采购台账关联备件
 */
@Data
@Accessors(chain = true)
@TableName("dlp_buy_association")
public class DlpBuyAssociation {

    /**
     * Database auto-increment Integer key; MyBatis-Plus fills it back after insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    private String buyLedgerId;

    /** 备件id */
    private String foreignId;

    private Long buyNum;

    /**
     * Long, like buyNum, and held alongside it on each row.
     */
    private Long remainNum;

    /** 3: 未入库, 0: 部分入库, 1: 已入库 */
    private String isPut;

    private BigDecimal sparePrice;
}
