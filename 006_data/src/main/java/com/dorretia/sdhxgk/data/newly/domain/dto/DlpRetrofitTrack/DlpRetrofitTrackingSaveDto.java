/*
 * Groups a DlpRetrofitTracking record with a DlpFileAdd file list and a list of
 * DlpStatusChangeOnDeviceid entries, so all three can be passed as one object; @Data generates its
 * getters and setters.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack;

import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpRetrofitTracking;
import com.dorretia.sdhxgk.data.newly.domain.DlpStatusChangeOnDeviceid;
import lombok.Data;

import java.util.List;

@Data
public class DlpRetrofitTrackingSaveDto {
    DlpRetrofitTracking dlpRetrofitTracking;
    private List<DlpFileAdd> fileList;
    private List<DlpStatusChangeOnDeviceid> list;
}
