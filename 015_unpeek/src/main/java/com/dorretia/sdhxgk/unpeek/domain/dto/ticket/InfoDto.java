/*
 * Groups a work ticket with its people, centre helpers, attachments and spare parts in one object,
 * with attachments held twice: as a flat list and as lists grouped under String keys.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.ticket;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicket;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class InfoDto {
    //工作票信息
    DlpTaskTicket dlpTaskTicket;
    //工作票人员
    List<DlpTaskTicketPerson> personList;
    //中心配合人员
    List<DlpTaskProOnMaintenanceCenter> centerList;
    //附件列表
    List<DlpFileAdd> fileAddList;
    //相关备件
    List<DlpTaskExpAndBak> bakList;
    //附件文件
    Map<String, List<DlpFileAdd>> fileList;
}
