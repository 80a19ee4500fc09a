/*
 * MyBatis-Plus mapper for DlpMainOrder rows that relies on the inherited BaseMapper CRUD.
 */
package com.dorretia.sdhxgk.base.info.mapper.other;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.other.DlpMainOrder;

public interface DlpMainOrderMapper extends BaseMapper<DlpMainOrder> {
}
