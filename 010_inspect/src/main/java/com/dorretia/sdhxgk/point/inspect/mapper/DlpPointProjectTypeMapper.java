/*
 * Mapper for DlpPointProjectType that adds nothing, so it exposes only BaseMapper's generic CRUD
 * operations.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProjectType;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DlpPointProjectTypeMapper extends BaseMapper<DlpPointProjectType> {
}
