/*
 * Request body with a work order's code and the people to assign to it.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.ticket;

import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;

import java.util.List;

import lombok.Data;

@Data
public class UpdateNormalDto {
    private String orders;
    private List<DlpTaskTicketPerson> personList;
}
