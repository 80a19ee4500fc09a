/*
 * Pairs a DlpAllocatioon record with BusDeviceCopy and DlpFileAdd lists by holding it as a field,
 * unlike AllDto, which extends it; @Data supplies the accessors.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon;

import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioon;
import lombok.Data;

import java.util.List;

@Data
public class AllocationInfoDto {
    List<BusDeviceCopy> busDeviceCopy;
    List<DlpFileAdd> dlpFileAdds;
    DlpAllocatioon dlpAllocatioon;
}
