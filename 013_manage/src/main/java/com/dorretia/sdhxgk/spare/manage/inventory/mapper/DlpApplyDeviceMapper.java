/*
 * Mapper for DlpApplyDevice rows that adds nothing to the CRUD methods inherited from BaseMapper.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyDevice;

public interface DlpApplyDeviceMapper extends BaseMapper<DlpApplyDevice> {

}
