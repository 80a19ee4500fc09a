/*
 * Maps dlp_spare_inventory_detail: how many units of one spare a given store holds, with an
 * optional location. The id comes from the database's auto-increment column.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 备件库存明细
 */
@Data
@Accessors(chain = true)
@TableName("dlp_spare_inventory_detail")
public class DlpSpareInventoryDetail {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String spareLedgerId;

    private String storeCode;

    private String storeName;

    /**
     * Units on hand. Out-order lines are drawn against this count per spare and store.
     */
    private Long storeNum;

    private String location;
}
