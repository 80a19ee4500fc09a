/*
 * Aggregates one DlpTaskPro and one BusDeviceCopy with DlpFileAdd, DlpProMaintenance and
 * DlpTaskExpAndBak lists into a single object; @Data covers all five fields.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;

import java.util.List;

import lombok.Data;

@Data
public class DlpTaskInfoDto {

    DlpTaskPro dlpTaskPro;

    BusDeviceCopy busDeviceCopy;

    private List<DlpFileAdd> fileAdds;

    private List<DlpProMaintenance> proList;

    private List<DlpTaskExpAndBak> bakList;


}
