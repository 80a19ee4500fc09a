/*
 * MyBatis-Plus entity for dlp_file_add, pairing a record id with a file id.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 附件
 */
@Data
@TableName("dlp_file_add")
public class DlpFileAdd {

    @TableId
    private String id;

    private String fileId;
}
