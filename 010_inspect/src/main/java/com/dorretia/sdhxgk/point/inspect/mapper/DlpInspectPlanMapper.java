/*
 * MyBatis-Plus mapper for inspection plans: filtered and Excel-shaped list queries plus a code
 * lookup. selectMaxCode reads inspectPoint from the Vo and returns the highest code for that plan
 * kind, or null when no plan of that kind exists, since SQL MAX over no rows yields NULL.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlan;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectPlanExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPlanVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * <p>description : 巡检方案 mapper </p>
 * <p>className   : DlpInspectPlanMapper </p>
 *
 */
@Mapper
public interface DlpInspectPlanMapper extends BaseMapper<DlpInspectPlan> {

    /**
     * 查询编码巡检方案集合
     *
     * @param dlpInspectPlanVo 编码巡检方案
     * @return 编码巡检方案集合
     */
    List<DlpInspectPlan> queryList(DlpInspectPlanVo dlpInspectPlanVo);

    /**
     * 查询编码巡检方案集合（excel）
     *
     * @param dlpInspectPlan 编码巡检方案
     * @return 编码巡检方案集合
     */
    List<DlpInspectPlanExcel> queryExcelList(DlpInspectPlan dlpInspectPlan);

    /**
     * Deletes by a String plan id.
     */
    int deleteById(String id);
    /**
     * 动态获取巡检方案code编号
     *
     */
    @Select("SELECT max(code) from dlp_inspect_plan where inspect_point = #{inspectPoint}")
    String selectMaxCode(DlpInspectPlanVo dlpInspectPlanVo);
}
