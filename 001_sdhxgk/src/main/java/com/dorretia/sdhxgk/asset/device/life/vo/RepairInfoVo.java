/*
 * Holds one repair request as a serializable bean extending PageDg: order number, topic, state,
 * reporter and department, contact, report and fault times, fault level, type and description,
 * shutdown flag, device details and reporter name. Nineteen of its twenty-one fields are Strings
 * and two are Dates, and each is read and written only through its getter and setter. equals,
 * hashCode and toString walk the same twenty-one fields through those getters in declaration
 * order, which keeps equality and hashing in step. State inherited from PageDg is left out of all
 * three.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.ds.utils.PageDg;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * No setter validates its input. Null, empty text and any value for state, issueLev, issueType or
 * shutdown are stored exactly as given, so callers decide which values these fields may hold.
 */
public class RepairInfoVo extends PageDg implements Serializable {

    @ApiModelProperty(value = "编码")
    private String id;
    @ApiModelProperty(value = "报修单号")
    private String repairOrder;
    @ApiModelProperty(value = "报修主题")
    private String repairTopic;
    /**
     * state is free text with no enforced set of values. Equality compares it character by
     * character, so two spellings of the same state make two reports unequal.
     */
    @ApiModelProperty(value = "状态")
    private String state;
    /**
     * repairUser and repairUserName are stored separately and both count toward equality. A copy
     * that has only one of them filled is unequal to one that has both.
     */
    @ApiModelProperty(value = "报修人")
    private String repairUser;
    /**
     * deptId and deptName are likewise kept apart, and nothing here keeps them consistent with
     * each other. Setting one does not update the other.
     */
    @ApiModelProperty(value = "所属部门")
    private String deptId;
    @ApiModelProperty(value = "部门名称")
    private String deptName;
    @ApiModelProperty(value = "联系方式")
    private String tel;
    /**
     * Both time fields are java.util.Date, compared by Date.equals, which matches only the same
     * millisecond instant. Two otherwise identical reports one second apart are therefore unequal.
     */
    @ApiModelProperty(value = "报修时间")
    private Date repairTime;
    @ApiModelProperty(value = "故障时间")
    private Date issueTime;
    @ApiModelProperty(value = "故障等级")
    private String issueLev;
    @ApiModelProperty(value = "故障类型")
    private String issueType;
    @ApiModelProperty(value = "故障描述")
    private String issueDes;
    /**
     * The shutdown flag is held as a String rather than a boolean, so any text, or null, is
     * accepted and compared as text.
     */
    @ApiModelProperty(value = "是否停机")
    private String shutdown;
    /**
     * deviceId, deviceName, deviceType and specMode are stored side by side with no link enforced
     * between them. Each is compared on its own in equals.
     */
    @ApiModelProperty(value = "设备编号")
    private String deviceId;
    @ApiModelProperty(value = "设备名称")
    private String deviceName;
    @ApiModelProperty(value = "设备类型")
    private String deviceType;
    @ApiModelProperty(value = "规格型号")
    private String specMode;
    /**
     * This field has the same API label as useDep, but the two are separate values. Each is set,
     * compared, hashed and printed independently.
     */
    @ApiModelProperty(value = "使用部门")
    private String localtion;
    @ApiModelProperty(value = "使用部门")
    private String useDep;

    @ApiModelProperty(value = "报修人名称")
    private String repairUserName;

    public String getId() {
        return this.id;
    }

    public String getRepairOrder() {
        return this.repairOrder;
    }

    public String getRepairTopic() {
        return this.repairTopic;
    }

    public String getState() {
        return this.state;
    }

    public String getRepairUser() {
        return this.repairUser;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getTel() {
        return this.tel;
    }

    /**
     * Returns the stored Date reference itself. Date is mutable, so a caller that changes the
     * returned object also changes this report's equality and hash.
     */
    public Date getRepairTime() {
        return this.repairTime;
    }

    /**
     * Returns the stored fault-time Date directly, with the same sharing rule as getRepairTime.
     */
    public Date getIssueTime() {
        return this.issueTime;
    }

    public String getIssueLev() {
        return this.issueLev;
    }

    public String getIssueType() {
        return this.issueType;
    }

    public String getIssueDes() {
        return this.issueDes;
    }

    public String getShutdown() {
        return this.shutdown;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getSpecMode() {
        return this.specMode;
    }

    public String getLocaltion() {
        return this.localtion;
    }

    public String getUseDep() {
        return this.useDep;
    }

    public String getRepairUserName() {
        return this.repairUserName;
    }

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
     * Stores the caller's Date reference as is, so later changes made through that reference show
     * up in this object.
     */
    public void setRepairTime(final Date repairTime) {
        this.repairTime = repairTime;
    }

    /**
     * Same sharing rule as setRepairTime. Passing null clears the fault time, and equals and
     * hashCode both accept that.
     */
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

    public void setRepairUserName(final String repairUserName) {
        this.repairUserName = repairUserName;
    }

    /**
     * Compares all twenty-one fields in declaration order and returns false at the first pair that
     * differs. Null equals only null, and Strings and Dates use their own equals. Reference
     * identity short-circuits to true before any field is read.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RepairInfoVo)) return false;
        final RepairInfoVo other = (RepairInfoVo) o;
        // Calling canEqual on the other object lets a subclass that overrides it decline equality
        // with a plain RepairInfoVo. This keeps the relation symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$repairOrder = this.getRepairOrder();
        final Object other$repairOrder = other.getRepairOrder();
        if (this$repairOrder == null ? other$repairOrder != null : !this$repairOrder.equals(other$repairOrder))
            return false;
        final Object this$repairTopic = this.getRepairTopic();
        final Object other$repairTopic = other.getRepairTopic();
        if (this$repairTopic == null ? other$repairTopic != null : !this$repairTopic.equals(other$repairTopic))
            return false;
        final Object this$state = this.getState();
        final Object other$state = other.getState();
        if (this$state == null ? other$state != null : !this$state.equals(other$state)) return false;
        final Object this$repairUser = this.getRepairUser();
        final Object other$repairUser = other.getRepairUser();
        if (this$repairUser == null ? other$repairUser != null : !this$repairUser.equals(other$repairUser))
            return false;
        final Object this$deptId = this.getDeptId();
        final Object other$deptId = other.getDeptId();
        if (this$deptId == null ? other$deptId != null : !this$deptId.equals(other$deptId)) return false;
        final Object this$deptName = this.getDeptName();
        final Object other$deptName = other.getDeptName();
        if (this$deptName == null ? other$deptName != null : !this$deptName.equals(other$deptName)) return false;
        final Object this$tel = this.getTel();
        final Object other$tel = other.getTel();
        if (this$tel == null ? other$tel != null : !this$tel.equals(other$tel)) return false;
        final Object this$repairTime = this.getRepairTime();
        final Object other$repairTime = other.getRepairTime();
        if (this$repairTime == null ? other$repairTime != null : !this$repairTime.equals(other$repairTime))
            return false;
        final Object this$issueTime = this.getIssueTime();
        final Object other$issueTime = other.getIssueTime();
        if (this$issueTime == null ? other$issueTime != null : !this$issueTime.equals(other$issueTime)) return false;
        final Object this$issueLev = this.getIssueLev();
        final Object other$issueLev = other.getIssueLev();
        if (this$issueLev == null ? other$issueLev != null : !this$issueLev.equals(other$issueLev)) return false;
        final Object this$issueType = this.getIssueType();
        final Object other$issueType = other.getIssueType();
        if (this$issueType == null ? other$issueType != null : !this$issueType.equals(other$issueType)) return false;
        final Object this$issueDes = this.getIssueDes();
        final Object other$issueDes = other.getIssueDes();
        if (this$issueDes == null ? other$issueDes != null : !this$issueDes.equals(other$issueDes)) return false;
        final Object this$shutdown = this.getShutdown();
        final Object other$shutdown = other.getShutdown();
        if (this$shutdown == null ? other$shutdown != null : !this$shutdown.equals(other$shutdown)) return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
        final Object this$deviceName = this.getDeviceName();
        final Object other$deviceName = other.getDeviceName();
        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName))
            return false;
        final Object this$deviceType = this.getDeviceType();
        final Object other$deviceType = other.getDeviceType();
        if (this$deviceType == null ? other$deviceType != null : !this$deviceType.equals(other$deviceType))
            return false;
        final Object this$specMode = this.getSpecMode();
        final Object other$specMode = other.getSpecMode();
        if (this$specMode == null ? other$specMode != null : !this$specMode.equals(other$specMode)) return false;
        final Object this$localtion = this.getLocaltion();
        final Object other$localtion = other.getLocaltion();
        if (this$localtion == null ? other$localtion != null : !this$localtion.equals(other$localtion)) return false;
        final Object this$useDep = this.getUseDep();
        final Object other$useDep = other.getUseDep();
        if (this$useDep == null ? other$useDep != null : !this$useDep.equals(other$useDep)) return false;
        final Object this$repairUserName = this.getRepairUserName();
        final Object other$repairUserName = other.getRepairUserName();
        if (this$repairUserName == null ? other$repairUserName != null : !this$repairUserName.equals(other$repairUserName))
            return false;
        return true;
    }
    /**
     * A subclass that adds its own fields to equals should override this to accept only its own
     * type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RepairInfoVo;
    }
    /**
     * Starts at 1 and, for each field in equals order, computes result*59 plus the field's hash,
     * or 43 when it is null. With only id set to "A" (hash 65), the first step gives 1*59+65=124,
     * and a null repairOrder then gives 124*59+43=7359. The remaining fields continue the same
     * way, and int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Every field feeds this value, so changing any field while the report is a key in a
        // HashMap or an element of a HashSet leaves it under its old hash, where lookups miss it.
        int result = 1;
        final Object $id = this.getId();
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
        // A Date's hash is derived from its millisecond value, so equal instants contribute the
        // same term and the hash agrees with equals.
        final Object $repairTime = this.getRepairTime();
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
        final Object $repairUserName = this.getRepairUserName();
        result = result * PRIME + ($repairUserName == null ? 43 : $repairUserName.hashCode());
        return result;
    }

    /**
     * Prints every field as label=value in declaration order. Null fields print as null, and the
     * two Dates print through Date.toString, which uses the JVM default time zone.
     */
    @Override
    public String toString() {
        return "RepairInfoVo(id=" + this.getId() + ", repairOrder=" + this.getRepairOrder() + ", repairTopic="
                + this.getRepairTopic() + ", state=" + this.getState() + ", repairUser=" + this.getRepairUser()
                + ", deptId=" + this.getDeptId() + ", deptName=" + this.getDeptName() + ", tel=" + this.getTel()
                + ", repairTime=" + this.getRepairTime() + ", issueTime=" + this.getIssueTime() + ", issueLev="
                + this.getIssueLev() + ", issueType=" + this.getIssueType() + ", issueDes=" + this.getIssueDes()
                + ", shutdown=" + this.getShutdown() + ", deviceId=" + this.getDeviceId() + ", deviceName="
                + this.getDeviceName() + ", deviceType=" + this.getDeviceType() + ", specMode=" + this.getSpecMode()
                + ", localtion=" + this.getLocaltion() + ", useDep=" + this.getUseDep() + ", repairUserName="
                + this.getRepairUserName() + ")";
    }

    /**
     * Kept at 1L so that previously serialized reports still read after compatible changes.
     * Changing it makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
}
