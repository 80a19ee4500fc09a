/*
 * Bundles a status change order with its device link rows and attachment rows, so one request body
 * carries all three for saving.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto;

import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatus;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpStatusChangeOnDeviceid;

import java.util.List;

import lombok.Data;

@Data
public class DlpChangeDevStatusSaveDto {
    private DlpChangeDevStatus dlpChangeDevStatus;
    private List<DlpStatusChangeOnDeviceid> list;
    private List<DlpFileAdd> fileList;
}
