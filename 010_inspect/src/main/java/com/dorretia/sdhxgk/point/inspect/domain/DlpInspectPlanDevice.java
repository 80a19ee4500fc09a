/*
 * Holds one device entry of an inspection plan, mapped by MyBatis-Plus to the
 * dlp_inspect_plan_device table. It carries links to plan, route and task, its position in the
 * list, a skip reason and several yes/no flags kept as strings. The points and projects lists ride
 * along in the object but are not columns, so the mapper's generic CRUD neither reads nor writes
 * them. Equality, hashing and toString rest on one subset of seven fields, so the other fields
 * never affect comparison or hashing. Setters return the instance so calls can be chained.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The primary key uses ASSIGN_ID, so MyBatis-Plus generates a string id on insert when id is null;
 * every field not marked exist = false maps to a column of this table.
 */
@TableName(value = "dlp_inspect_plan_device")
public class DlpInspectPlanDevice implements Serializable {
    /**
     * 主键
     */
    @TableId(type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    private String id;

    /**
     * 设备id
     */
    @ApiModelProperty(value = "设备id")
    private String deviceId;

    /**
     * 设备排序
     */
    @ApiModelProperty(value = "设备排序")
    private Integer sort;

    /**
     * 跳过原因
     */
    @ApiModelProperty(value = "跳过原因")
    private String skipReason;

    /**
     * 是否是临时添加, 1:是, 2:不是
     */
    @ApiModelProperty(value = "是否是临时添加, 1:是, 2:不是")
    private String isTemporaryAdd;

    /**
     * 计划id
     */
    @ApiModelProperty(value = "计划id")
    private String planId;

    /**
     * 路线id
     */
    @ApiModelProperty(value = "路线id")
    private String routeId;

    /**
     * 任务id
     */
    @ApiModelProperty(value = "任务id")
    private String taskId;

    /**
     * 是否执行
     */
    @ApiModelProperty(value = "是否执行")
    private String isFilled;

    /**
     * 图片url集合
     */
    @ApiModelProperty(value = "图片url集合")
    private String pictureUrl;

    /**
     * 设备名称
     */
    @ApiModelProperty(value = "设备名称")
    private String deviceName;

    /**
     * 设备编码
     */
    @ApiModelProperty(value = "设备编码")
    private String deviceCode;

    /**
     * 父id(前端用)
     */
    @ApiModelProperty(value = "父id(前端用)")
    private String parentId;

    /**
     * 规格型号
     */
    @ApiModelProperty(value = "规格型号")
    private String deviceSpecification;

    /**
     * 是否nfc
     */
    @ApiModelProperty(value = "是否nfc")
    private String nfc;

    /**
     * 设备类型
     */
    @ApiModelProperty(value = "设备类型")
    private String deviceType;

    /**
     * 是否拍照(0:否, 1:是)
     */
    @ApiModelProperty(value = "是否拍照(0:否, 1:是)")
    private String isPhotograph;

    /**
     * 扫码登记(0:否, 1:是)
     */
    @ApiModelProperty(value = "扫码登记(0:否, 1:是)")
    private String isScanCode;

    /**
     * exist = false keeps this list out of MyBatis-Plus's generated SQL, so after a generic select
     * it stays null until a caller sets it.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "测点")
    private List<DlpInspectPlanDevicePoints> points;

    /**
     * Same exclusion as points; this list of DlpInspectTaskProject is not part of equals, hashCode
     * or toString.
     */
    @TableField(exist = false)
    @ApiModelProperty(value = "项目")
    private List<DlpInspectTaskProject> projects;

    /**
     * Fixed serialization version 1; changing it makes previously serialized instances fail to
     * deserialize.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

    /**
     * Equal only to an instance of exactly this class, since getClass is compared, and only when
     * id, planId, deviceName, deviceCode, deviceSpecification, isPhotograph and isScanCode all
     * match.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (getClass() != that.getClass()) {
            return false;
        }
        DlpInspectPlanDevice other = (DlpInspectPlanDevice) that;
        // Each term treats two nulls as equal and null against a value as unequal; deviceId, sort,
        // taskId, points and the other unlisted fields are ignored, so entries differing only
        // there are equal and a HashSet keeps just one of them.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getPlanId() == null ? other.getPlanId() == null : this.getPlanId().equals(other.getPlanId()))
                && (this.getDeviceName() == null ? other.getDeviceName() == null : this.getDeviceName().equals(other.getDeviceName()))
                && (this.getDeviceCode() == null ? other.getDeviceCode() == null : this.getDeviceCode().equals(other.getDeviceCode()))
                && (this.getDeviceSpecification() == null ? other.getDeviceSpecification() == null : this.getDeviceSpecification().equals(other.getDeviceSpecification()))
                && (this.getIsPhotograph() == null ? other.getIsPhotograph() == null : this.getIsPhotograph().equals(other.getIsPhotograph()))
                && (this.getIsScanCode() == null ? other.getIsScanCode() == null : this.getIsScanCode().equals(other.getIsScanCode()));
    }

    /**
     * Hashes the same seven fields as equals, so equal objects always share a hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each step is result = 31 * result + field hash with null counted as 0, in int arithmetic
        // that wraps: with all seven fields null the value is 31 to the 7th, 27512614111, which
        // wraps to 1742810335.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getPlanId() == null) ? 0 : getPlanId().hashCode());
        result = prime * result + ((getDeviceName() == null) ? 0 : getDeviceName().hashCode());
        result = prime * result + ((getDeviceCode() == null) ? 0 : getDeviceCode().hashCode());
        result = prime * result + ((getDeviceSpecification() == null) ? 0 : getDeviceSpecification().hashCode());
        result = prime * result + ((getIsPhotograph() == null) ? 0 : getIsPhotograph().hashCode());
        result = prime * result + ((getIsScanCode() == null) ? 0 : getIsScanCode().hashCode());
        return result;
    }

    /**
     * Prints the class name, the current hash and the same seven fields; the lists and the
     * remaining fields are left out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // hashCode is recomputed on every call, so the printed hash changes whenever one of the
        // seven hashed fields changes.
        sb.append("Hash = ").append(hashCode());
        sb.append(", id=").append(id);
        sb.append(", planId=").append(planId);
        sb.append(", deviceName=").append(deviceName);
        sb.append(", deviceCode=").append(deviceCode);
        sb.append(", deviceSpecification=").append(deviceSpecification);
        sb.append(", isPhotograph=").append(isPhotograph);
        sb.append(", isScanCode=").append(isScanCode);
        // serialVersionUID is the static constant, so this part always reads 1.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Getters return the stored values as they are with no defaults, so unset fields come back
     * null.
     */
    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getSort() {
        return sort;
    }

    public String getSkipReason() {
        return skipReason;
    }

    public String getIsTemporaryAdd() {
        return isTemporaryAdd;
    }

    public String getPlanId() {
        return planId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getIsFilled() {
        return isFilled;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getParentId() {
        return parentId;
    }

    public String getDeviceSpecification() {
        return deviceSpecification;
    }

    public String getNfc() {
        return nfc;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getIsPhotograph() {
        return isPhotograph;
    }

    public String getIsScanCode() {
        return isScanCode;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing points changes this entity's
     * list.
     */
    public List<DlpInspectPlanDevicePoints> getPoints() {
        return points;
    }

    public List<DlpInspectTaskProject> getProjects() {
        return projects;
    }

    /**
     * Setters return this for chaining, e.g. new DlpInspectPlanDevice().setPlanId(p).setSort(1); a
     * setter that changes one of the seven fields used by equals also changes hashCode, so an
     * entry held in a HashSet or used as a HashMap key must not be changed that way.
     */
    public DlpInspectPlanDevice setId(final String id) {
        this.id = id;
        return this;
    }

    public DlpInspectPlanDevice setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public DlpInspectPlanDevice setSort(final Integer sort) {
        this.sort = sort;
        return this;
    }

    public DlpInspectPlanDevice setSkipReason(final String skipReason) {
        this.skipReason = skipReason;
        return this;
    }

    public DlpInspectPlanDevice setIsTemporaryAdd(final String isTemporaryAdd) {
        this.isTemporaryAdd = isTemporaryAdd;
        return this;
    }

    public DlpInspectPlanDevice setPlanId(final String planId) {
        this.planId = planId;
        return this;
    }

    public DlpInspectPlanDevice setRouteId(final String routeId) {
        this.routeId = routeId;
        return this;
    }

    public DlpInspectPlanDevice setTaskId(final String taskId) {
        this.taskId = taskId;
        return this;
    }

    public DlpInspectPlanDevice setIsFilled(final String isFilled) {
        this.isFilled = isFilled;
        return this;
    }

    public DlpInspectPlanDevice setPictureUrl(final String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    public DlpInspectPlanDevice setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public DlpInspectPlanDevice setDeviceCode(final String deviceCode) {
        this.deviceCode = deviceCode;
        return this;
    }

    public DlpInspectPlanDevice setParentId(final String parentId) {
        this.parentId = parentId;
        return this;
    }

    public DlpInspectPlanDevice setDeviceSpecification(final String deviceSpecification) {
        this.deviceSpecification = deviceSpecification;
        return this;
    }

    public DlpInspectPlanDevice setNfc(final String nfc) {
        this.nfc = nfc;
        return this;
    }

    public DlpInspectPlanDevice setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public DlpInspectPlanDevice setIsPhotograph(final String isPhotograph) {
        this.isPhotograph = isPhotograph;
        return this;
    }

    public DlpInspectPlanDevice setIsScanCode(final String isScanCode) {
        this.isScanCode = isScanCode;
        return this;
    }

    /**
     * Keeps the given list by reference without copying; null is accepted and stored.
     */
    public DlpInspectPlanDevice setPoints(final List<DlpInspectPlanDevicePoints> points) {
        this.points = points;
        return this;
    }

    public DlpInspectPlanDevice setProjects(final List<DlpInspectTaskProject> projects) {
        this.projects = projects;
        return this;
    }
}
