/*
 * Spare-part ledger entry keyed by a String id. nums is a chosen quantity and has no column in the
 * table.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.expdto;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 备件台账
 */
@Data
@Accessors(chain = true)
@TableName("dlp_spare_ledger")
public class DlpSpareLedger {
    @TableId
    private String id;
    private String code;
    private String name;
    //选用数量(不是台账列)
    @TableField(exist = false)
    private Integer nums;
    private String typeName;
    private String typeCode;
    private String specification;
}
