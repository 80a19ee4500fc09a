/*
 * Carries one tool record (code, name, spec, repair part, storage place, linked device and usage
 * text) as a plain bean that extends PageDg and can be serialized. Each field is read and written
 * only through its getter and setter. equals, hashCode and toString all go through those getters
 * over the same ten fields in declaration order, so the three stay consistent with one another.
 * State inherited from PageDg takes no part in equality, hashing or the string form.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.alibaba.excel.annotation.ExcelIgnoreUnannotated;
import com.dorretia.sdhxgk.ds.utils.PageDg;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ExcelIgnoreUnannotated//只对添加 @ExcelProperty的注解的列生效
public class DlpSpecToolVo extends PageDg implements Serializable {

    @ApiModelProperty(value = "编码")
    private String id;
    @ApiModelProperty(value = "工具编码")
    private String toolCode;
    @ApiModelProperty(value = "工具名称")
    private String toolName;
    @ApiModelProperty(value = "规格型号")
    private String spec;
    @ApiModelProperty(value = "维修部位")
    private String repairLoca;
    /**
     * The field and both of its accessors are spelled localtion. Renaming any one of them alone
     * changes or splits the bean property name that callers, reflection-based tools and toString
     * see.
     */
    @ApiModelProperty(value = "存放位置")
    private String localtion;
    @ApiModelProperty(value = "设备编号")
    private String deviceCode;
    @ApiModelProperty(value = "设备名称")
    private String deviceName;
    @ApiModelProperty(value = "使用方法")
    private String des;
    @ApiModelProperty(value = "备用")
    private String bak;

    public String getId() {
        return this.id;
    }

    public String getToolCode() {
        return this.toolCode;
    }

    public String getToolName() {
        return this.toolName;
    }

    public String getSpec() {
        return this.spec;
    }

    public String getRepairLoca() {
        return this.repairLoca;
    }

    public String getLocaltion() {
        return this.localtion;
    }

    public String getDeviceCode() {
        return this.deviceCode;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public String getDes() {
        return this.des;
    }

    public String getBak() {
        return this.bak;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setToolCode(final String toolCode) {
        this.toolCode = toolCode;
    }

    public void setToolName(final String toolName) {
        this.toolName = toolName;
    }

    public void setSpec(final String spec) {
        this.spec = spec;
    }

    public void setRepairLoca(final String repairLoca) {
        this.repairLoca = repairLoca;
    }

    public void setLocaltion(final String localtion) {
        this.localtion = localtion;
    }

    public void setDeviceCode(final String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDes(final String des) {
        this.des = des;
    }

    public void setBak(final String bak) {
        this.bak = bak;
    }

    /**
     * Two tools are equal only when each of the ten fields matches by String.equals, with null
     * matching only null. The first field that differs returns false at once. The instanceof test
     * makes null and unrelated types unequal without a cast error.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DlpSpecToolVo)) return false;
        final DlpSpecToolVo other = (DlpSpecToolVo) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain DlpSpecToolVo. This keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$toolCode = this.getToolCode();
        final Object other$toolCode = other.getToolCode();
        if (this$toolCode == null ? other$toolCode != null : !this$toolCode.equals(other$toolCode)) return false;
        final Object this$toolName = this.getToolName();
        final Object other$toolName = other.getToolName();
        if (this$toolName == null ? other$toolName != null : !this$toolName.equals(other$toolName)) return false;
        final Object this$spec = this.getSpec();
        final Object other$spec = other.getSpec();
        if (this$spec == null ? other$spec != null : !this$spec.equals(other$spec)) return false;
        final Object this$repairLoca = this.getRepairLoca();
        final Object other$repairLoca = other.getRepairLoca();
        if (this$repairLoca == null ? other$repairLoca != null : !this$repairLoca.equals(other$repairLoca))
            return false;
        final Object this$localtion = this.getLocaltion();
        final Object other$localtion = other.getLocaltion();
        if (this$localtion == null ? other$localtion != null : !this$localtion.equals(other$localtion)) return false;
        final Object this$deviceCode = this.getDeviceCode();
        final Object other$deviceCode = other.getDeviceCode();
        if (this$deviceCode == null ? other$deviceCode != null : !this$deviceCode.equals(other$deviceCode))
            return false;
        final Object this$deviceName = this.getDeviceName();
        final Object other$deviceName = other.getDeviceName();
        if (this$deviceName == null ? other$deviceName != null : !this$deviceName.equals(other$deviceName))
            return false;
        final Object this$des = this.getDes();
        final Object other$des = other.getDes();
        if (this$des == null ? other$des != null : !this$des.equals(other$des)) return false;
        final Object this$bak = this.getBak();
        final Object other$bak = other.getBak();
        if (this$bak == null ? other$bak != null : !this$bak.equals(other$bak)) return false;
        return true;
    }

    /**
     * A subclass that adds fields to equality should override this to accept only its own type.
     * Otherwise equals stops being symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof DlpSpecToolVo;
    }

    /**
     * Folds each field into result as result*59 plus the field's hash, or 43 for null, in the same
     * order equals uses, so equal objects get equal hashes. With id and toolCode both null, the
     * first two steps give 1*59+43=102 and then 102*59+43=6061. On longer inputs int overflow
     * wraps silently, which the formula tolerates.
     */
    @Override
    public int hashCode() {
        // Every field feeds the hash, so changing any of them while the object sits in a HashSet
        // or HashMap leaves it filed under its old hash.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $toolCode = this.getToolCode();
        result = result * PRIME + ($toolCode == null ? 43 : $toolCode.hashCode());
        final Object $toolName = this.getToolName();
        result = result * PRIME + ($toolName == null ? 43 : $toolName.hashCode());
        final Object $spec = this.getSpec();
        result = result * PRIME + ($spec == null ? 43 : $spec.hashCode());
        final Object $repairLoca = this.getRepairLoca();
        result = result * PRIME + ($repairLoca == null ? 43 : $repairLoca.hashCode());
        final Object $localtion = this.getLocaltion();
        result = result * PRIME + ($localtion == null ? 43 : $localtion.hashCode());
        final Object $deviceCode = this.getDeviceCode();
        result = result * PRIME + ($deviceCode == null ? 43 : $deviceCode.hashCode());
        final Object $deviceName = this.getDeviceName();
        result = result * PRIME + ($deviceName == null ? 43 : $deviceName.hashCode());
        final Object $des = this.getDes();
        result = result * PRIME + ($des == null ? 43 : $des.hashCode());
        final Object $bak = this.getBak();
        result = result * PRIME + ($bak == null ? 43 : $bak.hashCode());
        return result;
    }

    /**
     * Lists all ten fields as label=value in a fixed order, and a null field prints as the text
     * null.
     */
    @Override
    public String toString() {
        return "DlpSpecToolVo(id=" + this.getId() + ", toolCode=" + this.getToolCode() + ", toolName=" + this.getToolName()
                + ", spec=" + this.getSpec() + ", repairLoca=" + this.getRepairLoca() + ", localtion=" + this.getLocaltion()
                + ", deviceCode=" + this.getDeviceCode() + ", deviceName=" + this.getDeviceName() + ", des=" + this.getDes()
                + ", bak=" + this.getBak() + ")";
    }

    /**
     * Kept at 1L so that streams written earlier still deserialize after compatible field changes.
     * Changing the value makes those older streams fail to read.
     */
    private static final long serialVersionUID = 1L;
}
