/*
 * Maps dlp_file_and_staus_center, linking an attachment to an orders value. The allocation test
 * deletes these rows by matching idx against dlp_file_add ids.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 附件与单据的关联
 */
@Data
@TableName("dlp_file_and_staus_center")
public class DlpFileAndStausCenter {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String orders;
    //附件id
    private String idx;
}
