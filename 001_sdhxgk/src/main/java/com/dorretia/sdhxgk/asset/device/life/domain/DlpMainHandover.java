/*
 * Maintenance handover record passing work from a source user to a target user, each stored by id
 * and name, with the handover time, reason, review status, follow-up, team and three backup text
 * fields; it carries no @TableName.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 检修交接(dlp_main_handover)
 */
@Data
public class DlpMainHandover implements Serializable {
    private String id;
    private String deviceInfo;
    private String sourceUserId;
    private String sourceUserName;
    private String targetUserId;
    private String targetUserName;
    private Date handoverTime;
    private String reason;
    private String reviewStatus;
    private String followProcess;
    private String teamId;
    private String teamName;
    private String backupOne;
    private String backupTwo;
    private String backupThree;
    private String inspectPoint;
    private static final long serialVersionUID = 1L;
}
