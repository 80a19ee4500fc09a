/*
 * A spare part recorded against a document code, with the same descriptive fields as
 * DlpSpareLedger plus a quantity.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 单据关联的备件
 */
@Data
@Accessors(chain = true)
@TableName("dlp_task_exp_and_bak")
public class DlpTaskExpAndBak {
    @TableId(type = IdType.AUTO)
    private Long id;
    //备件id
    private String idb;
    /**
     * The test base deletes rows whose code no longer has a parent record before each test.
     */
    private String orders;
    private Integer nums;
    private String name;
    private String typeName;
    private String typeCode;
    private String code;
    private String specification;
}
