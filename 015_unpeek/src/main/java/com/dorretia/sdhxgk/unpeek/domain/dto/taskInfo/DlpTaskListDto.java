/*
 * Extends DlpTaskPro with three extra string properties: useDept, deviceOnType and label.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo;

import com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro;

import lombok.Data;

@Data
public class DlpTaskListDto extends DlpTaskPro {

    private String useDept;

    private String deviceOnType;

    private String label;

}
