/*
 * Entity for a picture or attachment of a task, linked to the task by taskId.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 任务图片/附件 (file_type 0: 图片, 1: 附件)
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_task_file")
public class DlpInspectTaskFile implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Database-generated Long key. The owning task is found through taskId, not through this id.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private String taskId;
    private String fileType;
    private String fileName;
    private String fileUrl;
}
