/*
 * Groups one DlpTaskExpPro with a list of DlpSpareLedger entries and a list of DlpFileAdd entries,
 * accessed through Lombok-generated getters and setters.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.expdto;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpPro;

import java.util.List;

import lombok.Data;

@Data
public class SaveDto {
    DlpTaskExpPro dlpTaskExpPro;

    List<DlpSpareLedger>  bakList;

    List<DlpFileAdd> fileAdds;
}
