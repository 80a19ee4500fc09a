/*
 * MyBatis-Plus mapper for the device rows of a plan. BaseMapper supplies generic CRUD, and the
 * list queries take an example entity as the parameter object, with their SQL bound by method name
 * to mapper statements.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevice;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>description : 走表计划 巡检要点 mapper </p>
 * <p>className   : DlpInspectPlanDeviceMapper </p>
 *
 */
@Mapper
public interface DlpInspectPlanDeviceMapper extends BaseMapper<DlpInspectPlanDevice> {


    List<DlpInspectPlanDevice> queryList(DlpInspectPlanDevice dlpInspectPlanDevice);

    List<DlpInspectPlanDevice> queryPointList(DlpInspectPlanDevice dlpInspectPlanDevice);

    /**
     * Takes the same entity type as queryList but selects the result projects of a plan, keyed by
     * the entity's fields.
     */
    List<DlpInspectPlanDevice> queryResultProjectsByPlanId(DlpInspectPlanDevice dlpInspectPlanDevice);

    int deleteById(String id);
}
