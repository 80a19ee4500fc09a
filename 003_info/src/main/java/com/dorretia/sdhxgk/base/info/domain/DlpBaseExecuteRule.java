/*
 * MyBatis-Plus entity for an execution rule: a name, a cron expression and a description, with a
 * database-generated id. Chained setters allow calls like new
 * DlpBaseExecuteRule().setCron(c).setRuleName(n).
 */
package com.dorretia.sdhxgk.base.info.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 执行规则
 */
@Data
@Accessors(chain = true)
@TableName("dlp_base_execute_rule")
public class DlpBaseExecuteRule {

    @TableId(type = IdType.AUTO)
    private Long id;

    /** 规则名称 */
    private String ruleName;

    /** cron表达式(含秒) */
    private String cron;

    /** 规则描述 */
    private String ruleDescription;

    private Date createTime;

    private String createUser;

    /**
     * pageNum and pageSize are not columns. They only carry paging input on the same object.
     */
    @TableField(exist = false)
    private Integer pageNum;

    @TableField(exist = false)
    private Integer pageSize;
}
