/*
 * Mapper for DlpTaskTicket that lists ListDto rows from a ListVo filter, counts and deletes
 * tickets, and maps an order string to a Long id.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicket;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.ListDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.ListVo;

import java.util.List;

/**
* @Entity com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicket
*/
public interface DlpTaskTicketMapper extends BaseMapper<DlpTaskTicket> {

    List<ListDto> getAll(ListVo listVo);

    Long getAllDate(String order);

    Integer getCount(String orderId);

    int dels(List<Long> ids);

    String selectBigName();

    /**
     * Three unannotated strings arrive in the statement as param1, param2 and param3, in the order
     * old order id, old status, new status.
     */
    Integer updateStatus(String oldOrderId,String oldStatus, String newStatus);


    Long getId(String manyOrder);
}
