/*
 * Extends DlpTaskProMain with three extra string fields.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain;

import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The generated equals and hashCode compare only the three added fields and ignore inherited ones.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ListAllDto extends DlpTaskProMain {

    private String useDept;

    private String deviceOnType;

    private String label;
}
