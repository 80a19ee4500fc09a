/*
 * Holds the same three parts as AllocationInfoDto, a DlpAllocatioon record plus BusDeviceCopy and
 * DlpFileAdd lists, but names the lists busDeviceCopyList and fileAdds.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon;

import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioon;
import lombok.Data;

import java.util.List;

@Data
public class SaveDto {
    List<BusDeviceCopy> busDeviceCopyList;
    List<DlpFileAdd> fileAdds;
    DlpAllocatioon dlpAllocatioon;
}
