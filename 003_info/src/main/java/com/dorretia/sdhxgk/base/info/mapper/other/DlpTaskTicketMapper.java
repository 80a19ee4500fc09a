/*
 * MyBatis-Plus mapper for DlpTaskTicket rows that relies on the inherited BaseMapper CRUD.
 */
package com.dorretia.sdhxgk.base.info.mapper.other;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.other.DlpTaskTicket;

public interface DlpTaskTicketMapper extends BaseMapper<DlpTaskTicket> {
}
