/*
 * Bundles one plan main record with its attachments, device adjustment, maintenance cost backups
 * and maintenance-center rows into a single object.
 */
package com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain;

import com.dorretia.sdhxgk.unpeeks.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskExpAndBaks;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProMains;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProOnMaintenanceCenters;
import com.dorretia.sdhxgk.unpeeks.domain.need.BusDeviceCopy;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and fields without a modifier
 * stay reachable from the same package.
 */
@Data
public class InfoDto {
    //计划主表
    DlpTaskProMains dlpTaskProMains;
    //附件表
    List<DlpFileAdd> fileAdds;
    //设备调整表
    BusDeviceCopy busDeviceCopy;
    //检维修费用备份
    List<DlpTaskExpAndBaks> bakList;
    //检维修计划检维修中心-从
    List<DlpTaskProOnMaintenanceCenters> taskCenterList;

}
