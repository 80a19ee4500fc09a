package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointOrg;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>description : 巡检计划组织 mapper </p>
 * <p>className   : DlpInspectPointOrgMapper </p>
 *
 */
@Mapper
public interface DlpInspectPointOrgMapper extends BaseMapper<DlpInspectPointOrg> {
}
