/*
 * Maps rows of the dlp_special_device_parm table through MyBatis-Plus annotations. Each row holds
 * a parameter string and a value string, plus an Integer serialNum and a Long idx, under a
 * database-generated id. equals and hashCode cover all five columns, including id, so a row's
 * identity in collections shifts once the database assigns its key.
 */
package com.dorretia.sdhxgk.specialDevice.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 *
 * @TableName dlp_special_device_parm
 */
@TableName(value ="dlp_special_device_parm")
public class DlpSpecialDeviceParm implements Serializable {
    /**
     * With IdType.AUTO, the id is left to the database's auto-increment on insert, so new rows are
     * built with id null.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * deviceParm and deviceValue form a name-value pair stored as free strings; nothing here
     * restricts their content or length.
     */
    private String deviceParm;

    private String deviceValue;

    private Integer serialNum;

    private Long idx;

    /**
     * Marks serialVersionUID as not a table column, so it is never read or written as data.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

    public Long getId() {
        return id;
    }

    public String getDeviceParm() {
        return deviceParm;
    }

    public String getDeviceValue() {
        return deviceValue;
    }

    public Integer getSerialNum() {
        return serialNum;
    }

    public Long getIdx() {
        return idx;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDeviceParm(String deviceParm) {
        this.deviceParm = deviceParm;
    }

    public void setDeviceValue(String deviceValue) {
        this.deviceValue = deviceValue;
    }

    public void setSerialNum(Integer serialNum) {
        this.serialNum = serialNum;
    }

    public void setIdx(Long idx) {
        this.idx = idx;
    }

    /**
     * Because id takes part, a row compared before insert (id null) and after insert (id set) is
     * unequal, and its hash changes at that moment; a HashSet holding it would no longer find it.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DlpSpecialDeviceParm)) return false;
        final DlpSpecialDeviceParm other = (DlpSpecialDeviceParm) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$deviceParm = this.getDeviceParm();
        final Object other$deviceParm = other.getDeviceParm();
        if (this$deviceParm == null ? other$deviceParm != null : !this$deviceParm.equals(other$deviceParm))
            return false;
        final Object this$deviceValue = this.getDeviceValue();
        final Object other$deviceValue = other.getDeviceValue();
        if (this$deviceValue == null ? other$deviceValue != null : !this$deviceValue.equals(other$deviceValue))
            return false;
        final Object this$serialNum = this.getSerialNum();
        final Object other$serialNum = other.getSerialNum();
        // Integer and Long equals compare numeric values, so serialNum and idx match by value, not
        // by boxed identity.
        if (this$serialNum == null ? other$serialNum != null : !this$serialNum.equals(other$serialNum)) return false;
        final Object this$idx = this.getIdx();
        final Object other$idx = other.getIdx();
        if (this$idx == null ? other$idx != null : !this$idx.equals(other$idx)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DlpSpecialDeviceParm;
    }

    /**
     * Starts at 1 and for each field computes result*59 plus the field's hash, or 43 for null.
     * With all five fields null this gives 102, 6061 and so on.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $deviceParm = this.getDeviceParm();
        result = result * PRIME + ($deviceParm == null ? 43 : $deviceParm.hashCode());
        final Object $deviceValue = this.getDeviceValue();
        result = result * PRIME + ($deviceValue == null ? 43 : $deviceValue.hashCode());
        final Object $serialNum = this.getSerialNum();
        result = result * PRIME + ($serialNum == null ? 43 : $serialNum.hashCode());
        final Object $idx = this.getIdx();
        result = result * PRIME + ($idx == null ? 43 : $idx.hashCode());
        return result;
    }

    /**
     * Prints all five columns in declaration order; nulls print as "null".
     */
    public String toString() {
        return "DlpSpecialDeviceParm(id=" + this.getId() + ", deviceParm=" + this.getDeviceParm() + ", deviceValue=" + this.getDeviceValue() + ", serialNum=" + this.getSerialNum() + ", idx=" + this.getIdx() + ")";
    }
}
