/*
 * Fault type in issue_type that forms a tree through parentId; children and idx are not columns,
 * children holds child types for tree output, and enable is a text flag.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 故障类型(issue_type)
 */
@Data
@TableName("issue_type")
public class IssueType implements Serializable {
    private String id;
    private String parentId;
    private String issueCode;
    private String issueName;
    private String issueDesc;
    private String enable;
    private String createUser;
    private String createUserName;
    @TableField(exist = false)
    private List<IssueType> children;
    @TableField(exist = false)
    private List<String> idx;
    private static final long serialVersionUID = 1L;
}
