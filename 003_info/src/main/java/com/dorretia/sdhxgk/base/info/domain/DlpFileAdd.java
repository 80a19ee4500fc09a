/*
 * MyBatis-Plus entity recording one uploaded file: its name, suffix, author, storage path and
 * size, with a database-generated id.
 */
package com.dorretia.sdhxgk.base.info.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 上传文件记录
 */
@Data
@TableName("dlp_file_add")
public class DlpFileAdd {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String fileName;

    private String fileSuffix;

    private Date exportTime;

    private String author;

    private String filePath;

    /** 大小(KB) */
    private Double size;
}
