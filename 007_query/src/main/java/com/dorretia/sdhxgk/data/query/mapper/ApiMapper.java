/*
 * Inherits MyBatis-Plus BaseMapper CRUD for Api entities and adds nothing of its own.
 */
package com.dorretia.sdhxgk.data.query.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.query.domain.Api;

public interface ApiMapper extends BaseMapper<Api> {
}
