/*
 * Carries one maintenance work order between layers and out through the API: order identity and
 * state, the device concerned, the reporting department and person, the fault, the repair team,
 * timing, spare parts and cost. It adds no logic of its own. Lombok generates its accessors, and
 * the Swagger annotations label each field in the generated API docs. Everything inherited from
 * PageDg travels with each instance alongside these fields.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.ds.utils.PageDg;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
public class DlpMainOrderVo extends PageDg implements Serializable {
    /**
     *序列化类标识
     */
    private static final long serialVersionUID = 878080942125096699L;


    /**
     * Most fields are free-form strings, and the three time fields are Date. The cost field is a
     * primitive double, so it reads 0.0 when never set and an unset cost cannot be told apart from
     * zero. This class does not compute mainTotalTime from mainBeginTime and mainEndTime, so
     * whoever fills the object must keep them consistent.
     */
    @ApiModelProperty("编码")
    private String id;

    /**
     * 工单单号
     */
    @ApiModelProperty("工单单号")
    private String orderCode;

    /**
     * 工单主题
     */
    @ApiModelProperty("工单主题")
    private String orderTopic;

    /**
     * 工单状态
     */
    @ApiModelProperty("工单状态")
    private String state;

    /**
     * 工单类型
     */
    @ApiModelProperty("工单类型")
    private String orderType;

    /**
     * 维修组
     */
    @ApiModelProperty("维修组")
    private String mainGroup;

    /**
     * 维修负责人
     */
    @ApiModelProperty("维修负责人")
    private String mainOwner;

    /**
     * 维修开始时间
     */
    @ApiModelProperty("维修开始时间")
    private Date mainBeginTime;

    /**
     * 维修结束时间
     */
    @ApiModelProperty("维修结束时间")
    private Date mainEndTime;

    /**
     * 维修总时长
     */
    @ApiModelProperty("维修总时长")
    private String mainTotalTime;
    /**
     * 设备编号
     */
    @ApiModelProperty("设备编号")
    private String deviceCode;

    /**
     * 设备名称
     */
    @ApiModelProperty("设备名称")
    private String deviceName;

    /**
     * 设备类型
     */
    @ApiModelProperty("设备类型")
    private String deviceType;

    /**
     * 使用部门名称
     */
    @ApiModelProperty("使用部门名称")
    private String useDept;

    /**
     * 使用部门编号
     */
    @ApiModelProperty("使用部门编号")
    private String useDeptCode;

    /**
     * 报修人
     */
    @ApiModelProperty("报修人")
    private String reportMainUser;

    /**
     * 报修人编号
     */
    @ApiModelProperty("报修人编号")
    private String reportMainUserCode;

    /**
     * 故障类型
     */
    @ApiModelProperty("故障类型")
    private String issueType;

    /**
     * 维修级别
     */
    @ApiModelProperty("维修级别")
    private String mainLevel;

    /**
     * 维修类型
     */
    @ApiModelProperty("维修类型")
    private String mainType;

    /**
     * 规格型号
     */
    @ApiModelProperty("规格型号")
    private String specType;

    /**
     * 存放位置
     */
    @ApiModelProperty("存放位置")
    private String localtion;

    /**
     * 故障时间
     */
    @ApiModelProperty("故障时间")
    private Date issueTime;

    /**
     * 紧急程度
     */
    @ApiModelProperty("紧急程度")
    private String emerLevel;

    /**
     * 是否停机
     */
    @ApiModelProperty("是否停机")
    private String shutdown;

    /**
     * 其它维修人
     */
    @ApiModelProperty("其它维修人")
    private String others;

    /**
     * 维修费用
     */
    @ApiModelProperty("维修费用")
    private double cost;

    /**
     * 报修工单号
     */
    @ApiModelProperty("报修工单号")
    private String repairOrder;


    /**
     * 是否领用备件
     */
    @ApiModelProperty("是否领用备件")
    private String isSparePart;

    /**
     * 备件单号
     */
    @ApiModelProperty("备件单号")
    private String sparePartOrder;

    /**
     * 派工人
     */
    @ApiModelProperty("派工人")
    private String sendUser;

    /**
     * 工作描述
     */
    @ApiModelProperty("工作描述")
    private String workDesc;

    /**
     * 故障原因
     */
    @ApiModelProperty("故障原因")
    private String issueReason;
}
