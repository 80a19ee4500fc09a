/*
 * Entity linking a plan to an org id. Each row pairs one planId with one orgId, so a plan with
 * several orgs needs several rows.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 计划所属组织 (org_id 为设备编码)
 */
@Data
@Accessors(chain = true)
@TableName("dlp_inspect_point_org")
public class DlpInspectPointOrg implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Database-generated Long key.
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    private String planId;
    private String orgId;
}
