package com.dorretia.sdhxgk.specialDevice.domain.dto;

import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDevice;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceCenter;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceParm;

import java.util.List;

/**
 * Carries one DlpSpecialDevice together with a list of DlpSpecialDeviceCenter and a list of
 * DlpSpecialDeviceParm, so the three move as a single object. The fields have package access, so
 * classes in the same package can read or replace them without the accessors. Equality, hashing
 * and toString delegate to the device and to List behaviour, so element order matters.
 */
public class DlpSpecialDeviceSaveDto {
    /**
     * These fields lack private, so code in this package may assign them directly; the accessors
     * are not the only way in.
     */
    DlpSpecialDevice dlpSpecialDevice;
    List<DlpSpecialDeviceCenter> dlpSpecialDeviceCenterList;
    List<DlpSpecialDeviceParm> dlpSpecialDeviceParmList;

    public DlpSpecialDevice getDlpSpecialDevice() {
        return dlpSpecialDevice;
    }

    public List<DlpSpecialDeviceCenter> getDlpSpecialDeviceCenterList() {
        return dlpSpecialDeviceCenterList;
    }

    public List<DlpSpecialDeviceParm> getDlpSpecialDeviceParmList() {
        return dlpSpecialDeviceParmList;
    }

    public void setDlpSpecialDevice(final DlpSpecialDevice dlpSpecialDevice) {
        this.dlpSpecialDevice = dlpSpecialDevice;
    }

    public void setDlpSpecialDeviceCenterList(final List<DlpSpecialDeviceCenter> dlpSpecialDeviceCenterList) {
        // Stores the caller's list reference as given, so later changes the caller makes to that
        // list show up here.
        this.dlpSpecialDeviceCenterList = dlpSpecialDeviceCenterList;
    }

    public void setDlpSpecialDeviceParmList(final List<DlpSpecialDeviceParm> dlpSpecialDeviceParmList) {
        this.dlpSpecialDeviceParmList = dlpSpecialDeviceParmList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DlpSpecialDeviceSaveDto)) return false;
        final DlpSpecialDeviceSaveDto other = (DlpSpecialDeviceSaveDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$dlpSpecialDevice = this.getDlpSpecialDevice();
        final Object other$dlpSpecialDevice = other.getDlpSpecialDevice();
        if (this$dlpSpecialDevice == null ? other$dlpSpecialDevice != null : !this$dlpSpecialDevice.equals(other$dlpSpecialDevice))
            return false;
        final Object this$dlpSpecialDeviceCenterList = this.getDlpSpecialDeviceCenterList();
        final Object other$dlpSpecialDeviceCenterList = other.getDlpSpecialDeviceCenterList();
        // List.equals compares elements pairwise in order, so the same centers in a different
        // order make the objects unequal. A null list never equals an empty one.
        if (this$dlpSpecialDeviceCenterList == null ? other$dlpSpecialDeviceCenterList != null : !this$dlpSpecialDeviceCenterList.equals(other$dlpSpecialDeviceCenterList))
            return false;
        final Object this$dlpSpecialDeviceParmList = this.getDlpSpecialDeviceParmList();
        final Object other$dlpSpecialDeviceParmList = other.getDlpSpecialDeviceParmList();
        if (this$dlpSpecialDeviceParmList == null ? other$dlpSpecialDeviceParmList != null : !this$dlpSpecialDeviceParmList.equals(other$dlpSpecialDeviceParmList))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DlpSpecialDeviceSaveDto;
    }

    @Override
    public int hashCode() {
        // With all three fields null: 1*59+43=102, 102*59+43=6061, 6061*59+43=357642. A non-null
        // list contributes List.hashCode, which depends on every element's hash in order.
        final int PRIME = 59;
        int result = 1;
        final Object $dlpSpecialDevice = this.getDlpSpecialDevice();
        result = result * PRIME + ($dlpSpecialDevice == null ? 43 : $dlpSpecialDevice.hashCode());
        final Object $dlpSpecialDeviceCenterList = this.getDlpSpecialDeviceCenterList();
        result = result * PRIME + ($dlpSpecialDeviceCenterList == null ? 43 : $dlpSpecialDeviceCenterList.hashCode());
        final Object $dlpSpecialDeviceParmList = this.getDlpSpecialDeviceParmList();
        result = result * PRIME + ($dlpSpecialDeviceParmList == null ? 43 : $dlpSpecialDeviceParmList.hashCode());
        return result;
    }

    public String toString() {
        // Each list prints through its own toString, which prints every element, so the string
        // grows with the list sizes.
        return "DlpSpecialDeviceSaveDto(dlpSpecialDevice=" + this.getDlpSpecialDevice() + ", dlpSpecialDeviceCenterList=" + this.getDlpSpecialDeviceCenterList() + ", dlpSpecialDeviceParmList=" + this.getDlpSpecialDeviceParmList() + ")";
    }
}
