/*
 * Bundles one request's parts together: a DlpChangeDevStatus, lists of DlpStatusChangeOnDeviceid
 * and DlpFileAdd, and a nullable Integer status. Lombok generates the accessors.
 */
package com.dorretia.sdhxgk.data.newly.domain.dto;

import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatus;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpStatusChangeOnDeviceid;

import java.util.List;

import lombok.Data;

@Data
public class UpdateStatusDto {
    private DlpChangeDevStatus dlpChangeDevStatus;
    private List<DlpStatusChangeOnDeviceid> dlpStatusChangeOnDeviceid;
    private List<DlpFileAdd> fileAdds;
    private Integer status;
}
