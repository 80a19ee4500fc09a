/*
 * MyBatis-Plus mapper that gives ApiConfig the inherited BaseMapper CRUD methods; it declares none
 * of its own.
 */
package com.dorretia.sdhxgk.data.query.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.query.domain.ApiConfig;

public interface ApiConfigMapper extends BaseMapper<ApiConfig> {
}
