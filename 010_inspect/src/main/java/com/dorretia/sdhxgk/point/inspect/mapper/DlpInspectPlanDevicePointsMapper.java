/*
 * MyBatis-Plus mapper linking plan devices to points: BaseMapper CRUD plus an example-entity list
 * query.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevicePoints;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>description : 巡检对象点位关联表 mapper </p>
 * <p>className   : DlpInspectPlanDevicePointsMapper </p>
 *
 */
@Mapper
public interface DlpInspectPlanDevicePointsMapper extends BaseMapper<DlpInspectPlanDevicePoints> {


    List<DlpInspectPlanDevicePoints> queryList(DlpInspectPlanDevicePoints dlpInspectPlanDevicePoints);

    /**
     * Keyed by Integer, unlike the String ids of the plan and plan-device mappers.
     */
    int deleteById(Integer id);
}
