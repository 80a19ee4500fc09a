/*
 * MyBatis-Plus entity for dlp_spare_ledger, with a string id, the part's code and name, its total
 * stock, and its upper and lower stock limits.
 */
package com.dorretia.sdhxgk.bpm.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 备件主表
 */
@Data
@TableName("dlp_spare_ledger")
public class DlpSpareLedger {

    @TableId
    private String id;

    /**
     * 备件编码
     */
    private String code;

    /**
     * 备件名称
     */
    private String name;

    /**
     * 库存上限
     */
    private Long inventoryUpper;

    /**
     * 库存下限
     */
    private Long inventoryLower;

    /**
     * 总库存
     */
    private Long totalInventory;
}
