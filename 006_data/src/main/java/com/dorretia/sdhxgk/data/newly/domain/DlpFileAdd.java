/*
 * Maps dlp_file_add rows. The tests insert rows with file_id, file_name and file_type '1', then
 * read back the auto-increment id as the attachment's key.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 附件
 */
@Data
@TableName("dlp_file_add")
public class DlpFileAdd {
    @TableId(type = IdType.AUTO)
    private Long id;
    //同批上传的uuid
    private String fileId;
    private String fileName;
    private LocalDateTime exportTime;
    private String filePath;
    //大小(M)
    private Double size;
    private String author;
    private String fileType;
}
