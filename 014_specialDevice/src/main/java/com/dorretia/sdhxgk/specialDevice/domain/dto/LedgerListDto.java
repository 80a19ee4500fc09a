/*
 * Wraps a single list of DlpSpecialDeviceListDto so it can be passed as one object. Equality,
 * hashing and toString all delegate to that list, which is held by reference and may be null.
 */
package com.dorretia.sdhxgk.specialDevice.domain.dto;

import java.util.List;

/**
 * @Description: 特种设备台账多表查询后结果封装
 */
public class LedgerListDto {
    private List<DlpSpecialDeviceListDto> dlpSpecialDeviceListDto;

    public List<DlpSpecialDeviceListDto> getDlpSpecialDeviceListDto() {
        return dlpSpecialDeviceListDto;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through this
     * object.
     */
    public void setDlpSpecialDeviceListDto(final List<DlpSpecialDeviceListDto> dlpSpecialDeviceListDto) {
        this.dlpSpecialDeviceListDto = dlpSpecialDeviceListDto;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LedgerListDto)) return false;
        final LedgerListDto other = (LedgerListDto) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$dlpSpecialDeviceListDto = this.getDlpSpecialDeviceListDto();
        final Object other$dlpSpecialDeviceListDto = other.getDlpSpecialDeviceListDto();
        // A null list equals only another null; an empty list and a null list are unequal.
        if (this$dlpSpecialDeviceListDto == null ? other$dlpSpecialDeviceListDto != null : !this$dlpSpecialDeviceListDto.equals(other$dlpSpecialDeviceListDto))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof LedgerListDto;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 1*59+43=102. An empty list, whose List.hashCode is 1, gives
        // 1*59+1=60.
        final int PRIME = 59;
        int result = 1;
        final Object $dlpSpecialDeviceListDto = this.getDlpSpecialDeviceListDto();
        result = result * PRIME + ($dlpSpecialDeviceListDto == null ? 43 : $dlpSpecialDeviceListDto.hashCode());
        return result;
    }

    public String toString() {
        return "LedgerListDto(dlpSpecialDeviceListDto=" + this.getDlpSpecialDeviceListDto() + ")";
    }
}
