/*
 * Holds one device handover record for transfer between layers: the handing-over and receiving
 * users, the time, the reason, the review status, the team and three spare string fields. It
 * extends Page, so it also carries whatever Page holds, letting the same object serve as a query
 * filter.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.asset.device.life.domain.Page;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates the getters, setters, toString, equals and hashCode for the fields declared
 * below.
 */
@Data
public class DlpMainHandoverVo extends Page implements Serializable {
    @ApiModelProperty(value = "交接id")
    private String id;

    @ApiModelProperty(value = "交接设备信息")
    private String deviceInfo;

    @ApiModelProperty(value = "交接人id")
    private String sourceUserId;

    @ApiModelProperty(value = "交接人名称")
    private String sourceUserName;

    @ApiModelProperty(value = "被交接人id")
    private String targetUserId;

    @ApiModelProperty(value = "被交接人名称")
    private String targetUserName;

    @ApiModelProperty(value = "交接时间")
    private Date handoverTime;

    @ApiModelProperty(value = "交接原因")
    private String reason;

    /**
     * Both reviewStatus and followProcess are free strings, so this class does not restrict their
     * values.
     */
    @ApiModelProperty(value = "交接状态(流程)")
    private String reviewStatus;

    @ApiModelProperty(value = "交接是否走流程")
    private String followProcess;

    @ApiModelProperty(value = "班组id")
    private String teamId;

    @ApiModelProperty(value = "班组名称")
    private String teamName;

    @ApiModelProperty(value = "备用字段1")
    private String backupOne;

    @ApiModelProperty(value = "备用字段2")
    private String backupTwo;

    @ApiModelProperty(value = "备用字段3")
    private String backupThree;

    @ApiModelProperty(value = "巡点检区分")
    private String inspectPoint;

    /**
     * Declared explicitly so serialization does not depend on a computed UID, which would change
     * whenever fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

}
