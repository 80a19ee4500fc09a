/*
 * Carries a plan main record together with its execution record, attachments, cost adjustment,
 * omitted costs, usage changes and spare-parts ledger entries in one object.
 */
package com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain;

import com.dorretia.sdhxgk.unpeeks.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskExpAndBaks;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProMains;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProMaintenances;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskPros;
import com.dorretia.sdhxgk.unpeeks.domain.dto.expdto.DlpSpareLedger;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates accessors, while equals and hashCode cover only the fields declared here, not
 * the inherited plan fields.
 */
@Data
public class SaveDto extends DlpTaskProMains {
    //计划执行表
    DlpTaskPros taskPro;
    //附件表
    List<DlpFileAdd> fileAdds;
    //费用调整
    DlpTaskExpAndBaks dlpTaskExpAndBak;
    //费用遗漏
    List<DlpTaskProMaintenances> dlpTaskProMaintenance;
    //修改使用部门、一二级机构、设备编号
    UseDto useDto;
    //备品备件台账
    List<DlpSpareLedger> bakList;
}
