/*
 * MyBatis-Plus entity for dlp_workflow_info, a message row with content, read state, type and
 * creating user under a Long id.
 */
package com.dorretia.sdhxgk.bpm.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 流程消息表
 */
@Data
@TableName("dlp_workflow_info")
public class DlpWorkflowInfo {

    @TableId
    private Long id;

    /**
     * 内容
     */
    private String content;

    /**
     * 状态
     */
    private String state;

    /**
     * 类型
     */
    private String type;

    /**
     * 创建人
     */
    private String createUser;
}
