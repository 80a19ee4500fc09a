/*
 * MyBatis-Plus mapper for DlpOtherPersonCenter rows, which the login checks query by id card, name
 * and center.
 */
package com.dorretia.sdhxgk.base.info.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.DlpOtherPersonCenter;

public interface DlpOtherPersonCenterMapper  extends BaseMapper<DlpOtherPersonCenter> {
}
