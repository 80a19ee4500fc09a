/*
 * Holds one row of the dlp_alarm_issue_expe table as a plain MyBatis-Plus entity: seventeen string
 * fields mapped to columns, plus a device-code list that lives only in memory. MyBatis-Plus maps
 * the instance fields to columns when it reads or writes rows, while callers may set deviceCodes
 * to carry several codes alongside one record. Equality, hashing and text output all walk the same
 * eighteen fields in declaration order. Two instances are therefore equal exactly when every
 * field, list included, matches or is null on both sides.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.List;

/**
 * autoResultMap makes MyBatis-Plus build a result map from this class's field mapping for its
 * generated selects; with the library's default underscore conversion, workshopCode lines up with
 * a workshop_code column, and any field added here needs a matching column unless it is marked
 * exist = false.
 */
@TableName(value = "dlp_alarm_issue_expe", autoResultMap = true)
public class DlpAlarmIssueExpe implements Serializable {

    private String id;

    private String workshopCode;

    private String workshopName;

    private String sectionCode;

    private String sectionName;

    private String deviceName;

    private String deviceCode;

    private String issueLoca;

    private String issueDesc;

    private String issueLeveCode;

    private String issueLeveName;

    private String issueJudg;

    private String issueReason;

    private String handleSugg;

    private String relaKpis;

    /**
     * Marked exist = false, so generated inserts, updates and selects skip it and it stays null on
     * rows read from the table; yet it still takes part in equals, hashCode, toString and
     * serialization, so two records loaded from identical rows compare equal only while neither
     * has had a list set.
     */
    @TableField(exist = false)
    private List<String> deviceCodes;

    private String standVal;

    private String kpi;

    /**
     * Pinned at 1 so Java serialization does not derive a version from the class shape; if fields
     * are added or removed while this stays the same, old streams still load, with missing fields
     * left null and unknown ones ignored.
     */
    private static final long serialVersionUID = 1L;

    public String getId() {
        return id;
    }

    public String getWorkshopCode() {
        return workshopCode;
    }

    public String getWorkshopName() {
        return workshopName;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getIssueLoca() {
        return issueLoca;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    public String getIssueLeveCode() {
        return issueLeveCode;
    }

    public String getIssueLeveName() {
        return issueLeveName;
    }

    public String getIssueJudg() {
        return issueJudg;
    }

    public String getIssueReason() {
        return issueReason;
    }

    public String getHandleSugg() {
        return handleSugg;
    }

    public String getRelaKpis() {
        return relaKpis;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object's
     * equality and hash.
     */
    public List<String> getDeviceCodes() {
        return deviceCodes;
    }

    public String getStandVal() {
        return standVal;
    }

    public String getKpi() {
        return kpi;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setWorkshopCode(final String workshopCode) {
        this.workshopCode = workshopCode;
    }

    public void setWorkshopName(final String workshopName) {
        this.workshopName = workshopName;
    }

    public void setSectionCode(final String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public void setSectionName(final String sectionName) {
        this.sectionName = sectionName;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceCode(final String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setIssueLoca(final String issueLoca) {
        this.issueLoca = issueLoca;
    }

    public void setIssueDesc(final String issueDesc) {
        this.issueDesc = issueDesc;
    }

    public void setIssueLeveCode(final String issueLeveCode) {
        this.issueLeveCode = issueLeveCode;
    }

    public void setIssueLeveName(final String issueLeveName) {
        this.issueLeveName = issueLeveName;
    }

    public void setIssueJudg(final String issueJudg) {
        this.issueJudg = issueJudg;
    }

    public void setIssueReason(final String issueReason) {
        this.issueReason = issueReason;
    }

    public void setHandleSugg(final String handleSugg) {
        this.handleSugg = handleSugg;
    }

    public void setRelaKpis(final String relaKpis) {
        this.relaKpis = relaKpis;
    }

    /**
     * Keeps the caller's list reference as given; null is accepted and is treated as a value
     * distinct from an empty list by equals and hashCode.
     */
    public void setDeviceCodes(final List<String> deviceCodes) {
        this.deviceCodes = deviceCodes;
    }

    public void setStandVal(final String standVal) {
        this.standVal = standVal;
    }

    public void setKpi(final String kpi) {
        this.kpi = kpi;
    }

    /**
     * Compares field by field through the getters and returns false at the first mismatch, so a
     * subclass that overrides a getter changes what is compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DlpAlarmIssueExpe)) return false;
        final DlpAlarmIssueExpe other = (DlpAlarmIssueExpe) o;
        // The reverse canEqual check keeps equality symmetric: if other is a subclass whose
        // canEqual accepts only its own type, a base instance and that subclass instance are
        // unequal in both directions.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each field uses the same null-safe test: two nulls match, one null and one non-null do
        // not, and otherwise String.equals decides, comparing case-sensitively.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$workshopCode = this.getWorkshopCode();
        final Object other$workshopCode = other.getWorkshopCode();
        if (this$workshopCode == null ? other$workshopCode != null : !this$workshopCode.equals(other$workshopCode))
            return false;
        final Object this$workshopName = this.getWorkshopName();
        final Object other$workshopName = other.getWorkshopName();
        if (this$workshopName == null ? other$workshopName != null : !this$workshopName.equals(other$workshopName))
            return false;
        final Object this$sectionCode = this.getSectionCode();
        final Object other$sectionCode = other.getSectionCode();
        if (this$sectionCode == null ? other$sectionCode != null : !this$sectionCode.equals(other$sectionCode))
            return false;
        final Object this$sectionName = this.getSectionName();
        final Object other$sectionName = other.getSectionName();
        if (this$sectionName == null ? other$sectionName != null : !this$sectionName.equals(other$sectionName))
            return false;
        final Object this$deviceName = this.getDeviceName();
        final Object other$deviceName = other.getDeviceName();
        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName))
            return false;
        final Object this$deviceCode = this.getDeviceCode();
        final Object other$deviceCode = other.getDeviceCode();
        if (this$deviceCode == null ? other$deviceCode != null : !this$deviceCode.equals(other$deviceCode))
            return false;
        final Object this$issueLoca = this.getIssueLoca();
        final Object other$issueLoca = other.getIssueLoca();
        if (this$issueLoca == null ? other$issueLoca != null : !this$issueLoca.equals(other$issueLoca)) return false;
        final Object this$issueDesc = this.getIssueDesc();
        final Object other$issueDesc = other.getIssueDesc();
        if (this$issueDesc == null ? other$issueDesc != null : !this$issueDesc.equals(other$issueDesc)) return false;
        final Object this$issueLeveCode = this.getIssueLeveCode();
        final Object other$issueLeveCode = other.getIssueLeveCode();
        if (this$issueLeveCode == null ? other$issueLeveCode != null : !this$issueLeveCode.equals(other$issueLeveCode))
            return false;
        final Object this$issueLeveName = this.getIssueLeveName();
        final Object other$issueLeveName = other.getIssueLeveName();
        if (this$issueLeveName == null ? other$issueLeveName != null : !this$issueLeveName.equals(other$issueLeveName))
            return false;
        final Object this$issueJudg = this.getIssueJudg();
        final Object other$issueJudg = other.getIssueJudg();
        if (this$issueJudg == null ? other$issueJudg != null : !this$issueJudg.equals(other$issueJudg)) return false;
        final Object this$issueReason = this.getIssueReason();
        final Object other$issueReason = other.getIssueReason();
        if (this$issueReason == null ? other$issueReason != null : !this$issueReason.equals(other$issueReason))
            return false;
        final Object this$handleSugg = this.getHandleSugg();
        final Object other$handleSugg = other.getHandleSugg();
        if (this$handleSugg == null ? other$handleSugg != null : !this$handleSugg.equals(other$handleSugg))
            return false;
        final Object this$relaKpis = this.getRelaKpis();
        final Object other$relaKpis = other.getRelaKpis();
        if (this$relaKpis == null ? other$relaKpis != null : !this$relaKpis.equals(other$relaKpis)) return false;
        // List equality is element by element in order, so lists holding the same codes in a
        // different order make the records unequal, and null versus an empty list also counts as a
        // mismatch.
        final Object this$deviceCodes = this.getDeviceCodes();
        final Object other$deviceCodes = other.getDeviceCodes();
        if (this$deviceCodes == null ? other$deviceCodes != null : !this$deviceCodes.equals(other$deviceCodes))
            return false;
        final Object this$standVal = this.getStandVal();
        final Object other$standVal = other.getStandVal();
        if (this$standVal == null ? other$standVal != null : !this$standVal.equals(other$standVal)) return false;
        final Object this$kpi = this.getKpi();
        final Object other$kpi = other.getKpi();
        if (this$kpi == null ? other$kpi != null : !this$kpi.equals(other$kpi)) return false;
        return true;
    }

    /**
     * Accepts any instance of this class or a subclass; a subclass that adds its own state narrows
     * the match by overriding this, and the reverse check in equals depends on that.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DlpAlarmIssueExpe;
    }

    /**
     * Combines the same eighteen fields as equals, so equal objects always hash alike; since every
     * field is mutable, an instance changed after being put into a hash-based set or map can no
     * longer be found there.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null:
        // with id null the value goes from 1 to 1 * 59 + 43 = 102, and with workshopCode also null
        // the next step gives 102 * 59 + 43 = 6061; later steps overflow the int range and wrap
        // around without error.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $workshopCode = this.getWorkshopCode();
        result = result * PRIME + ($workshopCode == null ? 43 : $workshopCode.hashCode());
        final Object $workshopName = this.getWorkshopName();
        result = result * PRIME + ($workshopName == null ? 43 : $workshopName.hashCode());
        final Object $sectionCode = this.getSectionCode();
        result = result * PRIME + ($sectionCode == null ? 43 : $sectionCode.hashCode());
        final Object $sectionName = this.getSectionName();
        result = result * PRIME + ($sectionName == null ? 43 : $sectionName.hashCode());
        final Object $deviceName = this.getDeviceName();
        result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());
        final Object $deviceCode = this.getDeviceCode();
        result = result * PRIME + ($deviceCode == null ? 43 : $deviceCode.hashCode());
        final Object $issueLoca = this.getIssueLoca();
        result = result * PRIME + ($issueLoca == null ? 43 : $issueLoca.hashCode());
        final Object $issueDesc = this.getIssueDesc();
        result = result * PRIME + ($issueDesc == null ? 43 : $issueDesc.hashCode());
        final Object $issueLeveCode = this.getIssueLeveCode();
        result = result * PRIME + ($issueLeveCode == null ? 43 : $issueLeveCode.hashCode());
        final Object $issueLeveName = this.getIssueLeveName();
        result = result * PRIME + ($issueLeveName == null ? 43 : $issueLeveName.hashCode());
        final Object $issueJudg = this.getIssueJudg();
        result = result * PRIME + ($issueJudg == null ? 43 : $issueJudg.hashCode());
        final Object $issueReason = this.getIssueReason();
        result = result * PRIME + ($issueReason == null ? 43 : $issueReason.hashCode());
        final Object $handleSugg = this.getHandleSugg();
        result = result * PRIME + ($handleSugg == null ? 43 : $handleSugg.hashCode());
        final Object $relaKpis = this.getRelaKpis();
        result = result * PRIME + ($relaKpis == null ? 43 : $relaKpis.hashCode());
        // The list's own hashCode depends on its elements and their order, matching the
        // order-sensitive comparison in equals.
        final Object $deviceCodes = this.getDeviceCodes();
        result = result * PRIME + ($deviceCodes == null ? 43 : $deviceCodes.hashCode());
        final Object $standVal = this.getStandVal();
        result = result * PRIME + ($standVal == null ? 43 : $standVal.hashCode());
        final Object $kpi = this.getKpi();
        result = result * PRIME + ($kpi == null ? 43 : $kpi.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order inside DlpAlarmIssueExpe(...), printing
        // null fields as the word null and the list through its own toString; nothing here parses
        // this text back into an object.
        return "DlpAlarmIssueExpe(id=" + this.getId() + ", workshopCode=" + this.getWorkshopCode() + ", workshopName=" + this.getWorkshopName() + ", sectionCode=" + this.getSectionCode() + ", sectionName=" + this.getSectionName() + ", deviceName=" + this.getDeviceName() + ", deviceCode=" + this.getDeviceCode() + ", issueLoca=" + this.getIssueLoca() + ", issueDesc=" + this.getIssueDesc() + ", issueLeveCode=" + this.getIssueLeveCode() + ", issueLeveName=" + this.getIssueLeveName() + ", issueJudg=" + this.getIssueJudg() + ", issueReason=" + this.getIssueReason() + ", handleSugg=" + this.getHandleSugg() + ", relaKpis=" + this.getRelaKpis() + ", deviceCodes=" + this.getDeviceCodes() + ", standVal=" + this.getStandVal() + ", kpi=" + this.getKpi() + ")";
    }
}
