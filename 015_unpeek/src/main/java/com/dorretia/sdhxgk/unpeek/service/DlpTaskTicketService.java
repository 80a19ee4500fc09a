/*
 * Service contract for DlpTaskTicket that covers normal and fast ticket creation, detail reads by
 * id, and paged listing through a ListVo. It also handles person insertion and removal, status and
 * parameter updates, and update or removal of related items from TicketUpdateParms. Most writes
 * return an int, while saveFast returns the saved ticket.
 */
package com.dorretia.sdhxgk.unpeek.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicket;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.InfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.ListDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.ListVo;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.SaveFastDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.SaveNormalDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.TicketUpdateParms;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.TicketUpdateRunDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.UpdateNormalDto;

import java.util.List;

public interface DlpTaskTicketService extends IService<DlpTaskTicket> {

    int dels(List<Long> ids);

   InfoDto getInfo(Long id);


    Long getId(String manyOrder);

    int delPerson(List<Long> ids);

    int saveNormal(SaveNormalDto saveNormalDto);

    /**
     * Returns the DlpTaskTicket itself, so the caller receives the created ticket rather than a
     * count.
     */
    DlpTaskTicket saveFast(SaveFastDto saveFastDto);

    int insertPerson(UpdateNormalDto updateNormalDto);

    List<ListDto> getAll(int pageNum, int pageSize, ListVo listVo);

    /**
     * Takes only three strings, status, execute status and level, with no id or order string to
     * narrow the rows it touches.
     */
    int updateNormal(String status, String executeStatus, String execLevel);

    int updateParam(TicketUpdateRunDto ticketUpdateRunDto);

    int updatePro(TicketUpdateParms ticketUpdateParms);

    int delPro(TicketUpdateParms ticketUpdateParms);


}
