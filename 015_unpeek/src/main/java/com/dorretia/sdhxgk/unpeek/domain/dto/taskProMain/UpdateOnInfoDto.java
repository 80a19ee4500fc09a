/*
 * Request body carrying a task's id and code with the spare parts and attachments that go with it.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.DlpSpareLedger;

import java.util.List;

import lombok.Data;

@Data
public class UpdateOnInfoDto {
    private Long id;
    private String orders;
    private List<DlpSpareLedger> bakList;
    private List<DlpFileAdd> fileAdds;
}
