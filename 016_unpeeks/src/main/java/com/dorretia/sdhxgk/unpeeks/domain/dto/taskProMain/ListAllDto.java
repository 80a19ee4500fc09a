/*
 * Adds three string fields to the plan main record.
 */
package com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain;

import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProMains;
import lombok.Data;

/**
 * Generated equals compares only these three fields.
 */
@Data
public class ListAllDto extends DlpTaskProMains {
    private String useDept;
    private String deviceOnType;
    private String label;
}
