/*
 * Groups the records sent together when saving a new ticket: one main task record, one device
 * copy, and lists of ticket persons, maintenance centers, added files and bak entries. Lombok
 * @Data generates the accessors.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.ticket;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;
import lombok.Data;

import java.util.List;

/**
 * @Description: 新增工单的数据对象
 */
@Data
public class SaveNormalDto {

    DlpTaskProMain dlpTaskTicket;

    List<DlpTaskTicketPerson> personList;
    List<DlpTaskProOnMaintenanceCenter> centerList;

    List<DlpFileAdd> fileAddList;

    List<DlpTaskExpAndBak> bakList;

    BusDeviceCopy busDeviceCopy;

}
