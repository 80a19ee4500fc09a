/*
 * Entity for a plan attachment row: the plan it belongs to, plus a file name and URL.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 计划附件
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_plan_file")
public class DlpInspectPlanFile implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The Long id comes from the database. planId is a String, matching the ASSIGN_ID key of
     * DlpInspectPlan.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private String planId;
    private String fileName;
    private String fileUrl;
}
