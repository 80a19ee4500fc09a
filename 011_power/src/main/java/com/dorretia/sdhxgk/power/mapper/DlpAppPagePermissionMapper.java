/*
 * MyBatis-Plus mapper giving base CRUD queries over DlpAppPagePermission rows.
 */
package com.dorretia.sdhxgk.power.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.power.domain.DlpAppPagePermission;

public interface DlpAppPagePermissionMapper extends BaseMapper<DlpAppPagePermission> {
}
