/*
 * MyBatis-Plus mapper for plan files. It adds one example-entity list query to the generic CRUD.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanFile;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>description : 巡检计划文件 </p>
 * <p>className   : DlpInspectPlanFileMapper </p>
 *
 */
@Mapper
public interface DlpInspectPlanFileMapper extends BaseMapper<DlpInspectPlanFile> {

    List<DlpInspectPlanFile> queryList(DlpInspectPlanFile dlpInspectPlanFile);
}
