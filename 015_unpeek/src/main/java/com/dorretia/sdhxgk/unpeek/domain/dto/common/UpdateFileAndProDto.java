/*
 * Request body carrying a record's id and code together with lists of maintenance items and
 * attachments.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.common;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;

import java.util.List;

import lombok.Data;

@Data
public class UpdateFileAndProDto {
    private Long id;
    private String orders;
    private List<DlpProMaintenance> proList;
    private List<DlpFileAdd> fileList;
}
