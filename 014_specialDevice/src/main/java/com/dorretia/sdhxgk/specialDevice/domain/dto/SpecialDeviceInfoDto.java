/*
 * Groups one DlpSpecialDevice with its lists of DlpSpecialDeviceCenter and DlpSpecialDeviceParm
 * records in a single object; Lombok generates the accessors and both constructors.
 */
package com.dorretia.sdhxgk.specialDevice.domain.dto;

import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDevice;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceCenter;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceParm;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * The all-args constructor takes its arguments in field order: the device, then the centers, then
 * the parameter list.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class SpecialDeviceInfoDto {
    DlpSpecialDevice dlpSpecialDevice;
    List<DlpSpecialDeviceCenter> dlpSpecialDeviceCenters;
    List<DlpSpecialDeviceParm> dlpSpecialDeviceParmList;
}
