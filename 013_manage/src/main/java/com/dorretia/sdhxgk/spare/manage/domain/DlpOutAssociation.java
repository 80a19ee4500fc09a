/*
 * Maps one line of an out order in dlp_out_association. The line holds the spare in foreignId, the
 * count taken out and the store it leaves. outId points at the owning DlpOutManage.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 出库单关联备件
 */
@Data
@Accessors(chain = true)
@TableName("dlp_out_association")
public class DlpOutAssociation {

    /**
     * Filled by the database's auto-increment column, so it stays null until insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    private String outId;

    /** 备件id */
    private String foreignId;

    private Long outNum;

    private String storeCode;

    private String storeName;

    private String type;
}
