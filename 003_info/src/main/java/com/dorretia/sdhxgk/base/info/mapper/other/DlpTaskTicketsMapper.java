/*
 * MyBatis-Plus mapper for DlpTaskTickets rows that relies on the inherited BaseMapper CRUD.
 */
package com.dorretia.sdhxgk.base.info.mapper.other;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.other.DlpTaskTickets;

public interface DlpTaskTicketsMapper  extends BaseMapper<DlpTaskTickets> {
}
