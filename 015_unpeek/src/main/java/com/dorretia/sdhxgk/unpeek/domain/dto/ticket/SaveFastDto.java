/*
 * Holds a ticket with its people, centre helpers, attachment list and spare parts, with the same
 * fields as InfoDto except the keyed attachment map.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.ticket;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicket;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;
import lombok.Data;

import java.util.List;

@Data
public class SaveFastDto {
    //工作票信息
    DlpTaskTicket dlpTaskTicket;
    //工作票人员
    List<DlpTaskTicketPerson> personList;
    //中心配合人员
    List<DlpTaskProOnMaintenanceCenter> centerList;
    //附件文件
    List<DlpFileAdd> fileAddList;
    //相关备件
    List<DlpTaskExpAndBak> bakList;
}
