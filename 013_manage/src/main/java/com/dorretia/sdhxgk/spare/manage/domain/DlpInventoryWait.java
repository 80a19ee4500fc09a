/*
 * Maps one row of dlp_inventory_wait: a stock movement awaiting approval. The row ties a spare, a
 * store, a quantity and a unit price to the put or out order named in foreignId. Chained setters
 * return the object, so a row can be built in one expression.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 待出入库
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inventory_wait")
public class DlpInventoryWait {

    @TableId(type = IdType.AUTO)
    private Long id;

    /** 入库单/出库单id */
    private String foreignId;

    private String spareLedgerId;

    private String storeCode;

    private String storeName;

    /**
     * Units moved. The out-order test expects it to equal the order line's outNum.
     */
    private Long operationNum;

    private BigDecimal sparePrice;

    /** 0: 待审批, 11: 通过 */
    private String approvalStatus;

    /** 1: 入库, 2: 出库 */
    private String operationType;

    /** 0: 采购入库, 1: 其他 */
    private String putType;
}
