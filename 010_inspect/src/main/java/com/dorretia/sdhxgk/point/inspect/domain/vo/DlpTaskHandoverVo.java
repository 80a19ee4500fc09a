/*
 * Holds one task handover record: the device, the user handing it over and the user taking it, the
 * time, the reason, the review status and whether it follows a process. It also holds the linked
 * task's name, id, generation time, route and device ids, and team. It extends Page, so the same
 * object carries Page's members beside these fields. Lombok @Data generates the accessors, and
 * @ApiModelProperty labels each field for Swagger.
 */
package com.dorretia.sdhxgk.point.inspect.domain.vo;

import com.dorretia.sdhxgk.point.inspect.domain.Page;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * routeIds and deviceIds each pack several ids into one comma-separated string, so readers must
 * split them and writers must join them with commas.
 */
@Data
public class DlpTaskHandoverVo extends Page implements Serializable {

    /**
     * 交接id
     */
    @ApiModelProperty("交接id")
    private String id;

    /**
     * 交接设备名
     */
    @ApiModelProperty("交接设备名")
    private String deviceName;

    /**
     * 交接人id
     */
    @ApiModelProperty("交接人id")
    private String sourceUserId;

    /**
     * 交接人名称
     */
    @ApiModelProperty("交接人名称")
    private String sourceUserName;

    /**
     * 被交接人id
     */
    @ApiModelProperty("被交接人id")
    private String targetUserId;

    /**
     * 被交接人名称
     */
    @ApiModelProperty("被交接人名称")
    private String targetUserName;

    /**
     * 交接时间
     */
    @ApiModelProperty("交接时间")
    private Date handoverTime;

    /**
     * 交接原因
     */
    @ApiModelProperty("交接原因")
    private String reason;

    /**
     * 交接状态(流程)
     */
    @ApiModelProperty("交接状态(流程)")
    private String reviewStatus;

    /**
     * 交接是否走流程
     */
    @ApiModelProperty("交接是否走流程")
    private String followProcess;

    /**
     * 任务名
     */
    @ApiModelProperty("任务名")
    private String taskName;

    /**
     * 任务id
     */
    @ApiModelProperty("任务id")
    private String taskId;

    /**
     * 任务生成时间
     */
    @ApiModelProperty("任务生成时间")
    private Date taskGenerationTime;

    /**
     * 路线id(多个用逗号隔开)
     */
    @ApiModelProperty("路线id(多个用逗号隔开)")
    private String routeIds;

    /**
     * 设备id(多个用逗号隔开)
     */
    @ApiModelProperty("设备id(多个用逗号隔开)")
    private String deviceIds;

    /**
     * 路线id和设备id关系集合
     */
    @ApiModelProperty("路线id和设备id关系集合")
    private String routeDeviceIds;

    /**
     * 班组id
     */
    @ApiModelProperty("班组id")
    private String teamId;

    /**
     * 班组名称
     */
    @ApiModelProperty("班组名称")
    private String teamName;

    /**
     * 巡点检区分
     */
    @ApiModelProperty("巡点检区分")
    private String inspectPoint;

    /**
     * Changing this value stops instances serialized under the old value from deserializing.
     */
    private static final long serialVersionUID = 1L;
}
