/*
 * Wraps the retrofit tracking row with device-location pairs and attachments for one edit request;
 * status decides which of the parts is written.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack;

import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpRetrofitTracking;

import java.util.List;

import lombok.Data;

@Data
public class DlpRetrofitTrackingUpdateDto {
    private DlpRetrofitTracking dlpRetrofitTracking;
    //1 设备 2 附件 其他只改主表
    private Integer status;
    private List<DlpRetrofitTrackCenter> list;
    private List<DlpFileAdd> fileAdds;
}
