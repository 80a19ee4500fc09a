/*
 * MyBatis-Plus entity for a maintenance level, with chained setters.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 保养计划规则(保养级别)
 */
@Data
@Accessors(chain = true)
@TableName("dlp_task_pro_rule")
public class DlpTaskProRule {
    @TableId(type = IdType.AUTO)
    private Long id;
    /**
     * Generated as BYJB- plus the hour as yyyyMMddHH and a three-digit counter that goes back to
     * 001 when the hour changes.
     */
    private String orders;
    private String opration;
    private Long oprationId;
    private Date creatTime;
    private Date updateTime;
}
