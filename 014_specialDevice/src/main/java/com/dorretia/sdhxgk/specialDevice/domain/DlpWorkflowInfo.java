/*
 * Maps one in-site message row with content, state, type and creator as strings, and a
 * database-generated id.
 */
package com.dorretia.sdhxgk.specialDevice.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

/**
 * 站内消息
 */
@Data
public class DlpWorkflowInfo {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String content;

    private String state;

    private String type;

    private String createUser;
}
