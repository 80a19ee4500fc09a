/*
 * MyBatis-Plus mapper for task executors (assignments), with an example-entity list query.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPerson;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>description : 巡检任务执行人员 </p>
 * <p>className   : DlpInspectTaskPersonMapper </p>
 *
 */
@Mapper
public interface DlpInspectTaskPersonMapper extends BaseMapper<DlpInspectTaskPerson> {
    /**
     * 查询单位巡检任务对象计划人员（分配）集合
     *
     * @param dlpInspectTaskPerson 单位巡检任务对象计划人员（分配）
     * @return 单位巡检任务对象计划人员（分配）集合
     */
    List<DlpInspectTaskPerson> queryList(DlpInspectTaskPerson dlpInspectTaskPerson);

    /**
     * Keyed by Long, unlike the Integer key of the plan-person mapper.
     */
    int deleteById(Long id);
}
