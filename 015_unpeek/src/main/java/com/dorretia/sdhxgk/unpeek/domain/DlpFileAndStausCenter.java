/*
 * Link row between an attachment and a document code. Its id is an auto-increment key, and chained
 * setters let callers build a row in one expression.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 附件与单据的关联
 */
@Data
@Accessors(chain = true)
@TableName("dlp_file_and_staus_center")
public class DlpFileAndStausCenter {
    @TableId(type = IdType.AUTO)
    private Long id;
    //附件id
    private String idx;
    private String orders;
    private String type;
}
