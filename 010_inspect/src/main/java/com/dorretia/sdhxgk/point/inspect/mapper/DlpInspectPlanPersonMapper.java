/*
 * MyBatis-Plus mapper for plan executors, with an example-entity list query and an Integer-keyed
 * delete.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanPerson;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>description : 巡检计划执行人员 </p>
 * <p>className   : DlpInspectPlanPersonMapper </p>
 *
 */
@Mapper
public interface DlpInspectPlanPersonMapper extends BaseMapper<DlpInspectPlanPerson> {


    List<DlpInspectPlanPerson> queryList(DlpInspectPlanPerson dlpInspectPlanPerson);


    int deleteById(Integer id);
}
