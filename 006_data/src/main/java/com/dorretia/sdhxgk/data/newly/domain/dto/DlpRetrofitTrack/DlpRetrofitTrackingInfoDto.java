/*
 * Bundles one DlpRetrofitTracking record with a list of BusDeviceCopiesMore devices and a list of
 * DlpFileAdd files in a single object; Lombok @Data supplies its accessors.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack;

import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpRetrofitTracking;
import lombok.Data;

import java.util.List;

@Data
public class DlpRetrofitTrackingInfoDto {
    DlpRetrofitTracking dlpRetrofitTracking;
    List<BusDeviceCopiesMore> BusDeviceCopy;
    List<DlpFileAdd> dlpFileAdds;
}
