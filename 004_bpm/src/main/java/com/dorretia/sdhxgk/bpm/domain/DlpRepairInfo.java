/*
 * Holds one row of the dlp_repair_info table as a mutable MyBatis-Plus entity: a repair order with
 * its reporter and department, when the fault was found and accepted, its severity, type and
 * description, whether the device stopped, and the device's identity, model, location and using
 * department. Values enter and leave only through the paired getters and setters, which store
 * whatever they are given without checks. equals, hashCode and toString each walk all twenty
 * fields in the same declaration order through those getters. When a field is added or removed,
 * all three must change together, or equal objects could hash differently.
 */
package com.dorretia.sdhxgk.bpm.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 修理流程基础数据(中间表)
 * </p>
 */
@TableName("dlp_repair_info")
public class DlpRepairInfo implements Serializable {

    @TableId
    private String id;

    /**
     * 报修受理工单号
     */
    private String repairOrder;

    /**
     * 一级提醒关键字
     */
    private String repairTopic;

    /**
     * 工单状态
     */
    private String state;

    /**
     * 报修人
     */
    private String repairUser;

    /**
     * 报修人部门
     */
    private String deptId;

    /**
     * 报修人部门名称
     */
    private String deptName;

    /**
     * 报修人联系电话
     */
    private String tel;

    /**
     * 报修受理时间
     */
    private Date repairTime;

    /**
     * 报修发现故障的时间
     */
    private Date issueTime;

    /**
     * 报修为故障严重程度
     */
    private String issueLev;

    /**
     * 故障类型
     */
    private String issueType;

    /**
     * 故障描述
     */
    private String issueDes;

    /**
     * 报修为是否停机
     */
    private String shutdown;

    /**
     * 设备编号
     */
    private String deviceId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 设备规格型号
     */
    private String specMode;

    /**
     * 设备存放地点
     */
    private String localtion;

    /**
     * 使用部门
     */
    private String useDep;

    /**
     * serialVersionUID fixes the Java serialization version, so instances still deserialize after
     * recompiling as long as the field layout stays compatible. exist = false tells MyBatis-Plus
     * that the constant has no matching column, so it is never read or written as table data.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

    /**
     * The getters return the stored fields as they are, null included. equals, hashCode and
     * toString read the fields through these getters rather than directly, so a subclass that
     * overrides a getter also changes those three results.
     */
    public String getId() {
        return id;
    }

    public String getRepairOrder() {
        return repairOrder;
    }

    public String getRepairTopic() {
        return repairTopic;
    }

    public String getState() {
        return state;
    }

    public String getRepairUser() {
        return repairUser;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getTel() {
        return tel;
    }

    public Date getRepairTime() {
        return repairTime;
    }

    public Date getIssueTime() {
        return issueTime;
    }

    public String getIssueLev() {
        return issueLev;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getIssueDes() {
        return issueDes;
    }

    public String getShutdown() {
        return shutdown;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSpecMode() {
        return specMode;
    }

    public String getLocaltion() {
        return localtion;
    }

    public String getUseDep() {
        return useDep;
    }

    /**
     * The setters accept null, empty or any-length values and do not validate them. Changing any
     * field after an instance has been used as a HashMap key or HashSet element changes its
     * hashCode, so that collection will no longer find it.
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setRepairOrder(final String repairOrder) {
        this.repairOrder = repairOrder;
    }

    public void setRepairTopic(final String repairTopic) {
        this.repairTopic = repairTopic;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public void setRepairUser(final String repairUser) {
        this.repairUser = repairUser;
    }

    public void setDeptId(final String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(final String deptName) {
        this.deptName = deptName;
    }

    public void setTel(final String tel) {
        this.tel = tel;
    }

    /**
     * Stores the given Date object itself. If the caller later mutates that same object, this
     * entity's repairTime, and with it its hashCode, changes as well.
     */
    public void setRepairTime(final Date repairTime) {
        this.repairTime = repairTime;
    }

    public void setIssueTime(final Date issueTime) {
        this.issueTime = issueTime;
    }

    public void setIssueLev(final String issueLev) {
        this.issueLev = issueLev;
    }

    public void setIssueType(final String issueType) {
        this.issueType = issueType;
    }

    public void setIssueDes(final String issueDes) {
        this.issueDes = issueDes;
    }

    public void setShutdown(final String shutdown) {
        this.shutdown = shutdown;
    }

    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSpecMode(final String specMode) {
        this.specMode = specMode;
    }

    public void setLocaltion(final String localtion) {
        this.localtion = localtion;
    }

    public void setUseDep(final String useDep) {
        this.useDep = useDep;
    }

    /**
     * Value equality over all twenty fields, checked in declaration order and stopping at the
     * first mismatch. Two nulls count as equal; a null and a non-null do not. Example: two
     * instances differing only in tel pass the id through deptName checks and return false at the
     * tel comparison.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DlpRepairInfo)) {
            return false;
        }
        final DlpRepairInfo other = (DlpRepairInfo) o;
        // Asks the other object whether it accepts this one as a peer. A subclass that overrides
        // canEqual to require its own type then makes equality fail in both directions, which
        // keeps equals symmetric across the hierarchy.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-safe pattern repeated for every field. If this side is null, the other side must
        // also be null. Otherwise String.equals, or Date.equals for the two time fields, decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        final Object this$repairOrder = this.getRepairOrder();
        final Object other$repairOrder = other.getRepairOrder();
        if (this$repairOrder == null ? other$repairOrder != null : !this$repairOrder.equals(other$repairOrder)) {
            return false;
        }
        final Object this$repairTopic = this.getRepairTopic();
        final Object other$repairTopic = other.getRepairTopic();
        if (this$repairTopic == null ? other$repairTopic != null : !this$repairTopic.equals(other$repairTopic)) {
            return false;
        }
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) {
            return false;
        }
        final Object this$repairUser = this.getRepairUser();
        final Object other$repairUser = other.getRepairUser();
        if (this$repairUser == null ? other$repairUser != null : !this$repairUser.equals(other$repairUser)) {
            return false;
        }
        final Object this$deptId = this.getDeptId();
        final Object other$deptId = other.getDeptId();
        if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) {
            return false;
        }
        final Object this$deptName = this.getDeptName();
        final Object other$deptName = other.getDeptName();
        if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName)) {
            return false;
        }
        final Object this$tel = this.getTel();
        final Object other$tel = other.getTel();
        if (this$tel == null ? other$tel != null : !this$tel.equals(other$tel)) {
            return false;
        }
        final Object this$repairTime = this.getRepairTime();
        final Object other$repairTime = other.getRepairTime();
        // Date.equals compares the millisecond instant, so two separately created Dates for the
        // same moment match here.
        if (this$repairTime == null ? other$repairTime != null : !this$repairTime.equals(other$repairTime)) {
            return false;
        }
        final Object this$issueTime = this.getIssueTime();
        final Object other$issueTime = other.getIssueTime();
        if (this$issueTime == null ? other$issueTime != null : !this$issueTime.equals(other$issueTime)) {
            return false;
        }
        final Object this$issueLev = this.getIssueLev();
        final Object other$issueLev = other.getIssueLev();
        if (this$issueLev == null ? other$issueLev != null : !this$issueLev.equals(other$issueLev)) {
            return false;
        }
        final Object this$issueType = this.getIssueType();
        final Object other$issueType = other.getIssueType();
        if (this$issueType == null ? other$issueType != null : !this$issueType.equals(other$issueType)) {
            return false;
        }
        final Object this$issueDes = this.getIssueDes();
        final Object other$issueDes = other.getIssueDes();
        if (this$issueDes == null ? other$issueDes != null : !this$issueDes.equals(other$issueDes)) {
            return false;
        }
        final Object this$shutdown = this.getShutdown();
        final Object other$shutdown = other.getShutdown();
        if (this$shutdown == null ? other$shutdown != null : !this$shutdown.equals(other$shutdown)) {
            return false;
        }
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) {
            return false;
        }
        final Object this$deviceName = this.getDeviceName();
        final Object other$deviceName = other.getDeviceName();
        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName)) {
            return false;
        }
        final Object this$deviceType = this.getDeviceType();
        final Object other$deviceType = other.getDeviceType();
        if (this$deviceType == null ? other$deviceType != null : !this$deviceType.equals(other$deviceType)) {
            return false;
        }
        final Object this$specMode = this.getSpecMode();
        final Object other$specMode = other.getSpecMode();
        if (this$specMode == null ? other$specMode != null : !this$specMode.equals(other$specMode)) {
            return false;
        }
        final Object this$localtion = this.getLocaltion();
        final Object other$localtion = other.getLocaltion();
        if (this$localtion == null ? other$localtion != null : !this$localtion.equals(other$localtion)) {
            return false;
        }
        final Object this$useDep = this.getUseDep();
        final Object other$useDep = other.getUseDep();
        // The last field returns its comparison directly, so reaching this point with every
        // earlier field equal makes the result depend on useDep alone.
        return this$useDep == null ? other$useDep == null : this$useDep.equals(other$useDep);
    }

    /**
     * Any DlpRepairInfo, including a subclass instance that does not override this method, is
     * accepted as comparable.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DlpRepairInfo;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds that
     * field's hashCode, or 43 when it is null. Objects that are equal under equals therefore
     * always get the same hash. With twenty terms, int overflow wraps silently, and the result
     * stays deterministic for the same field values.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Worked start: with id null, result becomes 1 * 59 + 43 = 102. With id "A" (String hash
        // 65), it becomes 1 * 59 + 65 = 124, and each later field multiplies that by 59 again.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $repairOrder = this.getRepairOrder();
        result = result * PRIME + ($repairOrder == null ? 43 : $repairOrder.hashCode());
        final Object $repairTopic = this.getRepairTopic();
        result = result * PRIME + ($repairTopic == null ? 43 : $repairTopic.hashCode());
        final Object $state = this.getState();
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());
        final Object $repairUser = this.getRepairUser();
        result = result * PRIME + ($repairUser == null ? 43 : $repairUser.hashCode());
        final Object $deptId = this.getDeptId();
        result = result * PRIME + ($deptId == null ? 43 : $deptId.hashCode());
        final Object $deptName = this.getDeptName();
        result = result * PRIME + ($deptName == null ? 43 : $deptName.hashCode());
        final Object $tel = this.getTel();
        result = result * PRIME + ($tel == null ? 43 : $tel.hashCode());
        final Object $repairTime = this.getRepairTime();
        // Date.hashCode is derived from the millisecond value, matching the instant-based
        // comparison in equals.
        result = result * PRIME + ($repairTime == null ? 43 : $repairTime.hashCode());
        final Object $issueTime = this.getIssueTime();
        result = result * PRIME + ($issueTime == null ? 43 : $issueTime.hashCode());
        final Object $issueLev = this.getIssueLev();
        result = result * PRIME + ($issueLev == null ? 43 : $issueLev.hashCode());
        final Object $issueType = this.getIssueType();
        result = result * PRIME + ($issueType == null ? 43 : $issueType.hashCode());
        final Object $issueDes = this.getIssueDes();
        result = result * PRIME + ($issueDes == null ? 43 : $issueDes.hashCode());
        final Object $shutdown = this.getShutdown();
        result = result * PRIME + ($shutdown == null ? 43 : $shutdown.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $deviceName = this.getDeviceName();
        result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());
        final Object $deviceType = this.getDeviceType();
        result = result * PRIME + ($deviceType == null ? 43 : $deviceType.hashCode());
        final Object $specMode = this.getSpecMode();
        result = result * PRIME + ($specMode == null ? 43 : $specMode.hashCode());
        final Object $localtion = this.getLocaltion();
        result = result * PRIME + ($localtion == null ? 43 : $localtion.hashCode());
        final Object $useDep = this.getUseDep();
        result = result * PRIME + ($useDep == null ? 43 : $useDep.hashCode());
        return result;
    }

    /**
     * Prints every field as name=value pairs in declaration order, including the reporter's phone
     * number. Null fields appear as the text null, and Dates are rendered by Date.toString in the
     * JVM default time zone.
     */
    @Override
    public String toString() {
        return "DlpRepairInfo(id=" + this.getId() + ", repairOrder=" + this.getRepairOrder() + ", repairTopic=" + this.getRepairTopic() + ", state=" + this.getState() + ", repairUser=" + this.getRepairUser() + ", deptId=" + this.getDeptId() + ", deptName=" + this.getDeptName() + ", tel=" + this.getTel() + ", repairTime=" + this.getRepairTime() + ", issueTime=" + this.getIssueTime() + ", issueLev=" + this.getIssueLev() + ", issueType=" + this.getIssueType() + ", issueDes=" + this.getIssueDes() + ", shutdown=" + this.getShutdown() + ", deviceId=" + this.getDeviceId() + ", deviceName=" + this.getDeviceName() + ", deviceType=" + this.getDeviceType() + ", specMode=" + this.getSpecMode() + ", localtion=" + this.getLocaltion() + ", useDep=" + this.getUseDep() + ")";
    }
}
