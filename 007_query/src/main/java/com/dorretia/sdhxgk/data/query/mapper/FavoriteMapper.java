/*
 * Inherits MyBatis-Plus BaseMapper CRUD for Favorite entities and adds nothing of its own.
 */
package com.dorretia.sdhxgk.data.query.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.query.domain.Favorite;

public interface FavoriteMapper extends BaseMapper<Favorite> {
}
