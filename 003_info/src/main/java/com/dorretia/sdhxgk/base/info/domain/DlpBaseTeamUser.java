/*
 * MyBatis-Plus entity for dlp_base_team_user whose only shown field is a database-generated id.
 */
package com.dorretia.sdhxgk.base.info.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 班组成员
 */
@Data
@TableName("dlp_base_team_user")
public class DlpBaseTeamUser {

    @TableId(type = IdType.AUTO)
    private Long id;
}
