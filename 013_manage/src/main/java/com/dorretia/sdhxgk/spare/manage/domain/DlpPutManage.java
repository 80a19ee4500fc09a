/*
 * Maps a put order in dlp_put_manage. It carries the order number, the type, the related buy or
 * requisition number and the review state. Chained setters allow one-expression construction.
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
 * 入库单
 */
@Data
@Accessors(chain = true)
@TableName("dlp_put_manage")
public class DlpPutManage {

    @TableId
    private String id;

    private String oddNumber;

    /** 采购/领用/物资单号 */
    private String buyNumber;

    /** 采购入库, 领用换回, 物料调入 */
    private String type;

    private String prefix;

    private Date time;

    private String maindeparment;

    private String reviewStatus;

    private String createUser;

    private Date createTime;

    /**
     * Lines sent with the order. This is not a column, so saving the header alone writes none of
     * them.
     */
    @TableField(exist = false)
    private List<DlpPutAssociation> associations;
}
