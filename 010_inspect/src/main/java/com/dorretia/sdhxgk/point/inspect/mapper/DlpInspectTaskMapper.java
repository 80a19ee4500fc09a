/*
 * MyBatis-Plus mapper for inspection tasks, with list, Excel, count and numbering queries.
 * selectMaxTaskNumber casts number to UNSIGNED, so "10" outranks "9" numerically. Both max queries
 * are filtered by the Vo's inspectPoint and return null when no row matches.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTask;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectTaskExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectTaskVo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.ParamsVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

/**
 * <p>description : 巡检任务 mapper </p>
 * <p>className   : DlpInspectTaskMapper </p>
 *
 */
@Mapper
public interface DlpInspectTaskMapper extends BaseMapper<DlpInspectTask> {

    /**
     * 查询单位巡检任务集合
     *
     * @param dlpInspectTaskVo 单位巡检任务
     * @return 单位巡检任务集合
     */
    List<DlpInspectTask> queryList(DlpInspectTaskVo dlpInspectTaskVo);

    /**
     * 查询单位巡检任务集合（excel）
     *
     * @param dlpInspectTaskVo 单位巡检任务
     * @return 单位巡检任务集合
     */
    List<DlpInspectTaskExcel> queryExcelList(DlpInspectTaskVo dlpInspectTaskVo);

    /**
     * Deletes by a String task id.
     */
    int deleteById(String id);
    /**
     * 动态获取巡检任务code编号
     *
     */
    @Select("SELECT max(task_code) from dlp_inspect_task where inspect_point = #{inspectPoint}")
    String selectMaxCode(DlpInspectTaskVo dlpInspectTaskVo);

    /**
     * 动态获取巡检任务编号
     *
     */
    @Select("SELECT max(CAST(number AS UNSIGNED)) from dlp_inspect_task where inspect_point = #{inspectPoint}")
    String selectMaxTaskNumber(DlpInspectTaskVo dlpInspectTaskVo);


    /**
     * Each row comes back as a map keyed by the selected column names.
     */
    List<Map<String,Object>> queryNum(ParamsVo paramsVo);
}
