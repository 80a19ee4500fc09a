/*
 * Mapper for DlpTaskTicketPerson rows with list insert and update, a status update, a delete by
 * Long ids, and a select and a delete by a parent id string.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;

import java.util.List;

/**
* @Entity com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson
*/
public interface DlpTaskTicketPersonMapper extends BaseMapper<DlpTaskTicketPerson> {



    int insertBatch(List<DlpTaskTicketPerson> allByOrderId);

    int updateBatch(List<DlpTaskTicketPerson> updateByStatus);

    /**
     * A single simple parameter is bound directly, so the statement may refer to it under any
     * name.
     */
    int updateStatus(String newExecuteStatus);

    int dels(List<Long> ids);

    List<DlpTaskTicketPerson> selectByOrders (String parentId);

    Integer delByOrders(String parentId);
}
