/*
 * Exposes every DlpTaskExpPro property under a separate type, adding no fields.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.expdto;

import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpPro;

import lombok.Data;

@Data
public class ListAllDto extends DlpTaskExpPro {

}
