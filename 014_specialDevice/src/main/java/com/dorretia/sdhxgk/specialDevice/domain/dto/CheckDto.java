/*
 * Pairs a primitive long id with one DlpSpecialDeviceCenter. Because id is primitive it defaults
 * to 0 and can never be null. Equality and hashing cover both fields, and the center's part of
 * each depends on DlpSpecialDeviceCenter's own equals and hashCode.
 */
package com.dorretia.sdhxgk.specialDevice.domain.dto;

import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceCenter;

public class CheckDto {
    private long id;
    private DlpSpecialDeviceCenter dlpSpecialDeviceCenter;

    public long getId() {
        return id;
    }

    public DlpSpecialDeviceCenter getDlpSpecialDeviceCenter() {
        return dlpSpecialDeviceCenter;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setDlpSpecialDeviceCenter(final DlpSpecialDeviceCenter dlpSpecialDeviceCenter) {
        this.dlpSpecialDeviceCenter = dlpSpecialDeviceCenter;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckDto)) return false;
        final CheckDto other = (CheckDto) o;
        if (!other.canEqual((Object) this)) return false;
        // The primitive id is compared with != directly, so no boxing or null check is needed.
        if (this.getId() != other.getId()) return false;
        final Object this$dlpSpecialDeviceCenter = this.getDlpSpecialDeviceCenter();
        final Object other$dlpSpecialDeviceCenter = other.getDlpSpecialDeviceCenter();
        if (this$dlpSpecialDeviceCenter == null ? other$dlpSpecialDeviceCenter != null : !this$dlpSpecialDeviceCenter.equals(other$dlpSpecialDeviceCenter))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CheckDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $id = this.getId();
        // Folds the 64-bit id into an int by XOR of its high and low halves, as Long.hashCode
        // does. For id 5 with a null center: 1*59+5=64, then 64*59+43=3819.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final Object $dlpSpecialDeviceCenter = this.getDlpSpecialDeviceCenter();
        result = result * PRIME + ($dlpSpecialDeviceCenter == null ? 43 : $dlpSpecialDeviceCenter.hashCode());
        return result;
    }

    public String toString() {
        return "CheckDto(id=" + this.getId() + ", dlpSpecialDeviceCenter=" + this.getDlpSpecialDeviceCenter() + ")";
    }
}
