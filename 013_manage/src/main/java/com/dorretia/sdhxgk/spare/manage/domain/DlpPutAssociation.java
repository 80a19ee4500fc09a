/*
 * Maps one line of a put order in dlp_put_association. The line holds the spare in foreignId, the
 * count received and the receiving store. putId points at the owning DlpPutManage.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 入库单关联备件
 */
@Data
@TableName("dlp_put_association")
public class DlpPutAssociation {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String putId;

    /** 备件id */
    private String foreignId;

    private Long putNum;

    private String storeCode;

    private String storeName;

    private String type;
}
