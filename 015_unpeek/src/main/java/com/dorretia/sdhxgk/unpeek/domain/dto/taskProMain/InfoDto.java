/*
 * Groups one DlpTaskProMain with its file attachments, a BusDeviceCopy, a DlpTaskExpAndBak list
 * and a DlpTaskProOnMaintenanceCenter list into one holder.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all five package-private
 * fields.
 */
@Data
public class InfoDto {
    DlpTaskProMain dlpTaskProMain;
    List<DlpFileAdd> fileAdds;
    BusDeviceCopy busDeviceCopy;
    List<DlpTaskExpAndBak> bakList;
    List<DlpTaskProOnMaintenanceCenter> taskCenterList;
}
