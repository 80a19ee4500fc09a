/*
 * Bundles a task record with its attachment, maintenance, person and spare-ledger lists so they
 * move as one object, and Lombok @Data generates the accessors.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.DlpSpareLedger;
import lombok.Data;

import java.util.List;

@Data
public class UpdateTaskDto {
    DlpTaskProMain dlpTaskProMain;
    List<DlpFileAdd> fileAdds;
    List<DlpProMaintenance> dlpProMaintenances;
    List<DlpTaskTicketPerson> personList;
    /**
     * Uses the expdto ledger type, not the spare type that the ticket DTOs use.
     */
    List<DlpSpareLedger> bakList;
}
