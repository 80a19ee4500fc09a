/*
 * MyBatis-Plus entity for one uploaded attachment row in dlp_file_add.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 附件
 */
@Data
@TableName("dlp_file_add")
public class DlpFileAdd {
    /**
     * Assigned by the database's auto-increment on insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private String fileName;
    private String filePath;
    //0文件 其他图片
    private String fileType;
    //关联单据编号(复制到关联表)
    @TableField(exist = false)
    private String orders;
}
