/*
 * Holds one device record as eleven nullable fields (eight strings and three dates) with plain
 * getters and setters, and gives it value semantics. Two instances are equal only when every field
 * matches, with null matching only null. hashCode reads the same fields in the same order, so
 * equal objects always hash alike, and toString prints every field. The fields have no defaults,
 * validation or relation to one another, so any field may be null at any time.
 */
package com.dorretia.sdhxgk.specialDevice.domain;

import java.util.Date;

public class BusDeviceCopy {
    private String id;
    private String label;
    private String specialType;
    private String specModel;
    private String location;
    private String useDept;
    private String owner;
    /**
     * The three Date fields are mutable objects; getters hand back the stored reference, so
     * changing a returned Date changes this record and its hash code.
     */
    private Date outFactDate;
    private Date initDate;
    private String outManCode;
    private Date instDate;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getSpecialType() {
        return specialType;
    }

    public String getSpecModel() {
        return specModel;
    }

    public String getLocation() {
        return location;
    }

    public String getUseDept() {
        return useDept;
    }

    public String getOwner() {
        return owner;
    }

    public Date getOutFactDate() {
        return outFactDate;
    }

    public Date getInitDate() {
        return initDate;
    }

    public String getOutManCode() {
        return outManCode;
    }

    public Date getInstDate() {
        return instDate;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setSpecialType(final String specialType) {
        this.specialType = specialType;
    }

    public void setSpecModel(final String specModel) {
        this.specModel = specModel;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setUseDept(final String useDept) {
        this.useDept = useDept;
    }

    public void setOwner(final String owner) {
        this.owner = owner;
    }

    public void setOutFactDate(final Date outFactDate) {
        this.outFactDate = outFactDate;
    }

    public void setInitDate(final Date initDate) {
        this.initDate = initDate;
    }

    public void setOutManCode(final String outManCode) {
        this.outManCode = outManCode;
    }

    public void setInstDate(final Date instDate) {
        this.instDate = instDate;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch, so the
     * cost depends on how early two records differ.
     */
    @Override
    public boolean equals(final Object o) {
        // The identity check lets an object equal itself without touching any field.
        if (o == this) return true;
        if (!(o instanceof BusDeviceCopy)) return false;
        final BusDeviceCopy other = (BusDeviceCopy) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality with a plain BusDeviceCopy and equals stays symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each field test treats two nulls as equal and a null against a non-null as unequal,
        // without calling equals on null.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
        final Object this$specialType = this.getSpecialType();
        final Object other$specialType = other.getSpecialType();
        if (this$specialType == null ? other$specialType != null : !this$specialType.equals(other$specialType))
            return false;
        final Object this$specModel = this.getSpecModel();
        final Object other$specModel = other.getSpecModel();
        if (this$specModel == null ? other$specModel != null : !this$specModel.equals(other$specModel)) return false;
        final Object this$location = this.getLocation();
        final Object other$location = other.getLocation();
        if (this$location == null ? other$location != null : !this$location.equals(other$location)) return false;
        final Object this$useDept = this.getUseDept();
        final Object other$useDept = other.getUseDept();
        if (this$useDept == null ? other$useDept != null : !this$useDept.equals(other$useDept)) return false;
        final Object this$owner = this.getOwner();
        final Object other$owner = other.getOwner();
        if (this$owner == null ? other$owner != null : !this$owner.equals(other$owner)) return false;
        // Date.equals compares millisecond times, so two dates that print the same but differ in
        // milliseconds are unequal.
        final Object this$outFactDate = this.getOutFactDate();
        final Object other$outFactDate = other.getOutFactDate();
        if (this$outFactDate == null ? other$outFactDate != null : !this$outFactDate.equals(other$outFactDate))
            return false;
        final Object this$initDate = this.getInitDate();
        final Object other$initDate = other.getInitDate();
        if (this$initDate == null ? other$initDate != null : !this$initDate.equals(other$initDate)) return false;
        final Object this$outManCode = this.getOutManCode();
        final Object other$outManCode = other.getOutManCode();
        if (this$outManCode == null ? other$outManCode != null : !this$outManCode.equals(other$outManCode))
            return false;
        final Object this$instDate = this.getInstDate();
        final Object other$instDate = other.getInstDate();
        if (this$instDate == null ? other$instDate != null : !this$instDate.equals(other$instDate)) return false;
        return true;
    }

    /**
     * Any subclass that adds fields to equals must override this too, or a parent and child
     * instance could compare unequal in one direction and equal in the other.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BusDeviceCopy;
    }

    /**
     * Any field added to equals must be added here in the same way, or equal objects could hash
     * differently and be lost in hash-based collections.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the field's hash, or 43 when the
        // field is null. With every field null, the result goes 1 to 102 to 6061 and so on, and
        // int overflow wraps silently.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final Object $specialType = this.getSpecialType();
        result = result * PRIME + ($specialType == null ? 43 : $specialType.hashCode());
        final Object $specModel = this.getSpecModel();
        result = result * PRIME + ($specModel == null ? 43 : $specModel.hashCode());
        final Object $location = this.getLocation();
        result = result * PRIME + ($location == null ? 43 : $location.hashCode());
        final Object $useDept = this.getUseDept();
        result = result * PRIME + ($useDept == null ? 43 : $useDept.hashCode());
        final Object $owner = this.getOwner();
        result = result * PRIME + ($owner == null ? 43 : $owner.hashCode());
        final Object $outFactDate = this.getOutFactDate();
        result = result * PRIME + ($outFactDate == null ? 43 : $outFactDate.hashCode());
        final Object $initDate = this.getInitDate();
        result = result * PRIME + ($initDate == null ? 43 : $initDate.hashCode());
        final Object $outManCode = this.getOutManCode();
        result = result * PRIME + ($outManCode == null ? 43 : $outManCode.hashCode());
        final Object $instDate = this.getInstDate();
        result = result * PRIME + ($instDate == null ? 43 : $instDate.hashCode());
        return result;
    }

    /**
     * Prints fields in declaration order through the getters; null fields print as "null" and
     * dates use Date.toString.
     */
    public String toString() {
        return "BusDeviceCopy(id=" + this.getId() + ", label=" + this.getLabel() + ", specialType=" + this.getSpecialType() + ", specModel=" + this.getSpecModel() + ", location=" + this.getLocation() + ", useDept=" + this.getUseDept() + ", owner=" + this.getOwner() + ", outFactDate=" + this.getOutFactDate() + ", initDate=" + this.getInitDate() + ", outManCode=" + this.getOutManCode() + ", instDate=" + this.getInstDate() + ")";
    }
}
