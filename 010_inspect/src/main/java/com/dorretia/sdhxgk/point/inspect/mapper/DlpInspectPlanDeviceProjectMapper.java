/*
 * MyBatis-Plus mapper for the links between plan devices and inspection projects. It adds a query
 * by example entity to BaseMapper's CRUD.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDeviceProject;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>description : 巡检对象巡检项目关联表 </p>
 * <p>className   : DlpInspectPlanDeviceProjectMapper </p>
 *
 */
@Mapper
public interface DlpInspectPlanDeviceProjectMapper extends BaseMapper<DlpInspectPlanDeviceProject> {
    /**
     * 查询巡检巡检项目关联表
     *
     * @param dlpInspectPlanDeviceProject 巡检巡检项目关联表
     * @return 巡检巡检项目关联表
     */
    List<DlpInspectPlanDeviceProject> queryList(DlpInspectPlanDeviceProject dlpInspectPlanDeviceProject);


    /**
     * Takes an Integer key, so callers must pass this table's numeric id.
     */
    int deleteById(Integer id);
}
