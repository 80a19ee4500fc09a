/*
 * MyBatis-Plus entity for dlp_apply_association, linking an apply record to items, with store code
 * and name and a stored flag. Setters chain.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 领用申请关联备件
 */
@Data
@Accessors(chain = true)
@TableName("dlp_apply_association")
public class DlpApplyAssociation {

    /**
     * Database auto-increment key (IdType.AUTO); leave it null on insert and MyBatis-Plus fills it
     * back.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    private String spareApplyId;

    /** 备件id */
    private String foreignId;

    private String storeCode;

    private String storeName;

    private String type;

    /** 0: 未入库, 1: 已入库 */
    private String isPut;
}
