/*
 * Maps one result option of a project in dlp_point_project_type; projectId links it to its owning
 * project row, and optionStatus holds the status as text.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 点检项目结果选项 (option_status 0: 异常, 1: 正常)
 */
@Data
@Accessors(chain = true)
@TableName("dlp_point_project_type")
public class DlpPointProjectType implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An auto-increment key that the database assigns on insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String projectId;
    private String optionName;
    private String optionStatus;
}
