/*
 * Carries one DlpTaskExpPro record together with its list of DlpTaskExpAndBak entries; Lombok
 * generates accessors, equality over both fields and toString.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.expdto;

import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpPro;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class InfoDto {
    DlpTaskExpPro dlpTaskExpPro;
    List<DlpTaskExpAndBak> bakList;
}
