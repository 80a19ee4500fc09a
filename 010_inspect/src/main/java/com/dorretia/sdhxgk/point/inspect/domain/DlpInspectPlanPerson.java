/*
 * Entity for a person on a plan's team, keeping the user and team ids and names on the row. This
 * class has no chained Accessors, so its setters return void.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 计划班组人员 (type 0: 管理人员)
 */
@Data
@TableName("dlp_inspect_plan_person")
public class DlpInspectPlanPerson implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Database-generated key. A plan with several people has several rows sharing one planId.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String planId;
    private String userId;
    private String userName;
    private Integer teamId;
    private String teamName;
    private String type;
    private String joinPerson;
}
