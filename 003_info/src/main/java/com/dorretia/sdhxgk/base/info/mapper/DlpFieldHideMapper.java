/*
 * MyBatis-Plus mapper for DlpFieldHide rows, using only the inherited BaseMapper CRUD.
 */
package com.dorretia.sdhxgk.base.info.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.DlpFieldHide;

public interface DlpFieldHideMapper extends BaseMapper<DlpFieldHide> {

}
