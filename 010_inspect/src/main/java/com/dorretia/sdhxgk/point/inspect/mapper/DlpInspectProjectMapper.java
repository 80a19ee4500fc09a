package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProject;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>description : 巡检项目 mapper </p>
 * <p>className   : DlpInspectProjectMapper </p>
 *
 */
@Mapper
public interface DlpInspectProjectMapper extends BaseMapper<DlpInspectProject> {

    /**
     * 查询单位巡检项目集合
     *
     * @param dlpInspectProject 单位巡检项目
     * @return 单位巡检项目集合
     */
    List<DlpInspectProject> queryList(DlpInspectProject dlpInspectProject);


    /**
     * 根据计划id查询对应要完成的巡检项目
     *
     * @param planId 走表巡检计划ID
     * @return 单位巡检项目集合
     */
    List<DlpInspectProject> queryListByPlanId(@Param("planId") String planId);

    /**
     * 查询走表巡检计划 巡检要点-设备 一对多关系
     *
     * @param id 走表巡检计划id
     */
    List<DlpInspectProject> selectListByPlanId(@Param("planId") String id);

    /**
     * 根据设备ID查询对应设备的巡检项目信息
     * @param deviceId 设备ID
     */
    List<DlpInspectProject> selectProjectsByDeviceId(@Param("deviceId") String deviceId);

    /**
     * String-keyed delete declared next to the BaseMapper one.
     */
    int deleteById(String id);

    /**
     * 动态获取巡检项目code编号
     *
     */
    @Select("SELECT max(code) from dlp_inspect_project")
    String selectMaxCode();



}
