/*
 * Holds one device on an inspection route, mapped by MyBatis-Plus to
 * dlp_inspect_point_route_device. It keeps the device's sort order, skip reason and inspection
 * cycle, plus string flags for temporary addition, photo and scan-code steps. Six more fields,
 * isFilled, pictureUrl, deviceId, points, projects and routeIds, are marked exist = false and live
 * only in memory, so the generic mapper never stores or loads them. Many field names match those
 * of DlpInspectPlanDevice, but there is no planId here, and equals, hashCode and toString use nine
 * fields, adding parentId and deviceType. Setters return the instance for chaining.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.List;

/**
 * 巡检路线设备信息表(DlpInspectPointRouteDevice)实体类
 */

@TableName(value = "dlp_inspect_point_route_device")
public class DlpInspectPointRouteDevice implements Serializable {

    /**
     * 主键
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 设备排序
     */
    private Integer sort;

    /**
     * 跳过原因
     */
    private String skipReason;

    /**
     * 是否是临时添加, 1:是, 2:不是
     */
    private String isTemporaryAdd;

    /**
     * 路线id
     */
    private String routeId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备编码
     */
    private String deviceCode;

    /**
     * 父id
     */
    private String parentId;

    /**
     * 规格型号
     */
    private String deviceSpecification;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 是否nfc
     */
    private String nfc;

    /**
     * 是否拍照（0：否 1：是）
     */
    private String isPhotograph;

    /**
     * 是否扫码登记（0：否 1：是）
     */
    private String isScanCode;

    /**
     * 巡检周期
     */
    private Integer inspectCycle;

    //是否已完成
    @TableField(exist = false)
    private String isFilled;

    //设备图片
    @TableField(exist = false)
    private String pictureUrl;

    /**
     * deviceId is a stored column in DlpInspectPlanDevice but not here, so after a generic write
     * and read of a route device it comes back null.
     */
    @TableField(exist = false)
    private String deviceId;

    /**
     * Uses the plan-side type DlpInspectPlanDevicePoints; like the other excluded fields it must
     * be set by code rather than loaded from this table.
     */
    @TableField(exist = false)
    private List<DlpInspectPlanDevicePoints> points;

    /**
     * This field has no private modifier, so classes in the same package can read and assign it
     * directly without the setter.
     */
    @TableField(exist = false)
    List<DlpInspectTaskProject> projects;

    /**
     * A list of route ids carried alongside the single routeId column; it is not stored and is
     * ignored by equals, hashCode and toString.
     */
    @TableField(exist = false)
    private List<String> routeIds;


    /**
     * Fixed serialization version 1; changing it breaks deserialization of instances serialized
     * before the change.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

    /**
     * Compares the exact runtime class, then nine fields: id, routeId, deviceName, deviceCode,
     * parentId, deviceSpecification, deviceType, isPhotograph and isScanCode.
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
        DlpInspectPointRouteDevice other = (DlpInspectPointRouteDevice) that;
        // Null-safe per field, two nulls counting as equal; sort, skipReason, inspectCycle, nfc,
        // isTemporaryAdd and all excluded fields take no part, so two rows differing only in sort
        // or cycle compare equal.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
                && (this.getRouteId() == null ? other.getRouteId() == null : this.getRouteId().equals(other.getRouteId()))
                && (this.getDeviceName() == null ? other.getDeviceName() == null : this.getDeviceName().equals(other.getDeviceName()))
                && (this.getDeviceCode() == null ? other.getDeviceCode() == null : this.getDeviceCode().equals(other.getDeviceCode()))
                && (this.getParentId() == null ? other.getParentId() == null : this.getParentId().equals(other.getParentId()))
                && (this.getDeviceSpecification() == null ? other.getDeviceSpecification() == null : this.getDeviceSpecification().equals(other.getDeviceSpecification()))
                && (this.getDeviceType() == null ? other.getDeviceType() == null : this.getDeviceType().equals(other.getDeviceType()))
                && (this.getIsPhotograph() == null ? other.getIsPhotograph() == null : this.getIsPhotograph().equals(other.getIsPhotograph()))
                && (this.getIsScanCode() == null ? other.getIsScanCode() == null : this.getIsScanCode().equals(other.getIsScanCode()));
    }

    /**
     * Hashes exactly the nine fields that equals compares, so equal objects always produce equal
     * hashes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each step computes 31 * result + field hash, null counting as 0, with int overflow
        // wrapping: with all nine fields null the value is 31 to the 9th, 26439622160671, which
        // wraps to -196513505.
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getRouteId() == null) ? 0 : getRouteId().hashCode());
        result = prime * result + ((getDeviceName() == null) ? 0 : getDeviceName().hashCode());
        result = prime * result + ((getDeviceCode() == null) ? 0 : getDeviceCode().hashCode());
        result = prime * result + ((getParentId() == null) ? 0 : getParentId().hashCode());
        result = prime * result + ((getDeviceSpecification() == null) ? 0 : getDeviceSpecification().hashCode());
        result = prime * result + ((getDeviceType() == null) ? 0 : getDeviceType().hashCode());
        result = prime * result + ((getIsPhotograph() == null) ? 0 : getIsPhotograph().hashCode());
        result = prime * result + ((getIsScanCode() == null) ? 0 : getIsScanCode().hashCode());
        return result;
    }

    /**
     * Lists the class name, the current hash and the nine compared fields; sort, inspectCycle,
     * skipReason, nfc, isTemporaryAdd and the lists are not shown.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        sb.append("Hash = ").append(hashCode());
        sb.append(", id=").append(id);
        sb.append(", routeId=").append(routeId);
        sb.append(", deviceName=").append(deviceName);
        sb.append(", deviceCode=").append(deviceCode);
        sb.append(", parentId=").append(parentId);
        sb.append(", deviceSpecification=").append(deviceSpecification);
        sb.append(", deviceType=").append(deviceType);
        sb.append(", isPhotograph=").append(isPhotograph);
        sb.append(", isScanCode=").append(isScanCode);
        // Appends the static constant, so this always prints 1.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Getters hand back fields without defaults, so fields never set, including every exist =
     * false field after a generic select, come back null.
     */
    public String getId() {
        return id;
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

    public String getRouteId() {
        return routeId;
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

    public String getDeviceType() {
        return deviceType;
    }

    public String getNfc() {
        return nfc;
    }

    public String getIsPhotograph() {
        return isPhotograph;
    }

    public String getIsScanCode() {
        return isScanCode;
    }

    public Integer getInspectCycle() {
        return inspectCycle;
    }

    public String getIsFilled() {
        return isFilled;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the stored list by reference, so changes made through it show up in this entity.
     */
    public List<DlpInspectPlanDevicePoints> getPoints() {
        return points;
    }

    public List<DlpInspectTaskProject> getProjects() {
        return projects;
    }

    public List<String> getRouteIds() {
        return routeIds;
    }

    /**
     * Setters return this, e.g. new DlpInspectPointRouteDevice().setRouteId(r).setSort(1);
     * changing any of the nine compared fields changes hashCode, so an instance must not be
     * changed that way while it sits in a hash-based collection.
     */
    public DlpInspectPointRouteDevice setId(final String id) {
        this.id = id;
        return this;
    }

    public DlpInspectPointRouteDevice setSort(final Integer sort) {
        this.sort = sort;
        return this;
    }

    public DlpInspectPointRouteDevice setSkipReason(final String skipReason) {
        this.skipReason = skipReason;
        return this;
    }

    public DlpInspectPointRouteDevice setIsTemporaryAdd(final String isTemporaryAdd) {
        this.isTemporaryAdd = isTemporaryAdd;
        return this;
    }

    public DlpInspectPointRouteDevice setRouteId(final String routeId) {
        this.routeId = routeId;
        return this;
    }

    public DlpInspectPointRouteDevice setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public DlpInspectPointRouteDevice setDeviceCode(final String deviceCode) {
        this.deviceCode = deviceCode;
        return this;
    }

    public DlpInspectPointRouteDevice setParentId(final String parentId) {
        this.parentId = parentId;
        return this;
    }

    public DlpInspectPointRouteDevice setDeviceSpecification(final String deviceSpecification) {
        this.deviceSpecification = deviceSpecification;
        return this;
    }

    public DlpInspectPointRouteDevice setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public DlpInspectPointRouteDevice setNfc(final String nfc) {
        this.nfc = nfc;
        return this;
    }

    public DlpInspectPointRouteDevice setIsPhotograph(final String isPhotograph) {
        this.isPhotograph = isPhotograph;
        return this;
    }

    public DlpInspectPointRouteDevice setIsScanCode(final String isScanCode) {
        this.isScanCode = isScanCode;
        return this;
    }

    /**
     * Stores the cycle as given with no range check, so null, zero and negative values are all
     * accepted.
     */
    public DlpInspectPointRouteDevice setInspectCycle(final Integer inspectCycle) {
        this.inspectCycle = inspectCycle;
        return this;
    }

    public DlpInspectPointRouteDevice setIsFilled(final String isFilled) {
        this.isFilled = isFilled;
        return this;
    }

    public DlpInspectPointRouteDevice setPictureUrl(final String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    public DlpInspectPointRouteDevice setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public DlpInspectPointRouteDevice setPoints(final List<DlpInspectPlanDevicePoints> points) {
        this.points = points;
        return this;
    }

    public DlpInspectPointRouteDevice setProjects(final List<DlpInspectTaskProject> projects) {
        this.projects = projects;
        return this;
    }

    /**
     * Keeps the caller's list by reference, not a copy.
     */
    public DlpInspectPointRouteDevice setRouteIds(final List<String> routeIds) {
        this.routeIds = routeIds;
        return this;
    }
}
