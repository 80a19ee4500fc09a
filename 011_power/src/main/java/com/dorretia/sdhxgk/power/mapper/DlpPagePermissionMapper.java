/*
 * MyBatis-Plus mapper for DlpPagePermission rows, queried by PermissionAspect by page code.
 */
package com.dorretia.sdhxgk.power.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.power.domain.DlpPagePermission;

public interface DlpPagePermissionMapper extends BaseMapper<DlpPagePermission> {
}
