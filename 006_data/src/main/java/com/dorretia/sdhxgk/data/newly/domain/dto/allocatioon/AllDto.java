/*
 * Extends DlpAllocatioon with a list of BusDeviceCopy entries; the equals and hashCode that @Data
 * generates compare only that list, not the inherited fields.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon;

import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioon;
import lombok.Data;

import java.util.List;

@Data
public class AllDto extends DlpAllocatioon {
    List<BusDeviceCopy> busDeviceCopyList;
}
