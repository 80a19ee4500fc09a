/*
 * MyBatis-Plus mapper for inspection routes, with queries for planned, to-execute and
 * already-executed routes and for their devices. selectMaxCode returns the highest route_code for
 * the Vo's routeDiff.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRoute;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointTaskRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.dto.TaskRouteDeviceDto;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPointRouteVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface DlpInspectPointRouteMapper extends BaseMapper<DlpInspectPointRoute> {


	List<DlpInspectPointRoute> queryList(DlpInspectPointRouteVo dlpInspectPointRouteVo);

	List<DlpInspectPointRoute> queryToExecuteRouteList(DlpInspectPointRouteVo dlpInspectPointRouteVo);

	List<DlpInspectPointRoute> queryTaskRouteList(DlpInspectPointRouteVo dlpInspectPointRouteVo);

	DlpInspectPointRoute queryTaskRoute(DlpInspectPointRouteVo dlpInspectPointRouteVo);

	/**
	 * 查询走表巡检计划 巡检要点-线路-设备 一对多信息
	 * @param id 巡检要点-线路id
	 * @return 巡检要点-线路-设备信息
	 */
	List<DlpInspectPointRouteDevice> selectDeviceByRouteId(String id);
	/**
	 * 查询走表巡检计划 任务巡检要点-线路-设备 一对多信息
	 * @param taskRouteDeviceDto 走表任务线路id
	 * @return 走表任务巡检要点-线路-设备信息
	 */
	List<DlpInspectPointTaskRouteDevice> selectTaskDeviceByRouteIdAndTaskId(TaskRouteDeviceDto taskRouteDeviceDto);

	/**
	 * 查询走表巡检计划 巡检要点-线路 对应设备信息
	 * @param point 巡检要点
	 * @param routeId 线路id
	 * @return 巡检要点-线路-设备信息
	 */
	List<DlpInspectPlanDevice> selectDeviceByRouteIdPoint(String point, String routeId);

	List<DlpInspectPointRoute> queryPointList(DlpInspectPointRouteVo dlpInspectPointRouteVo);

	List<DlpInspectPointRoute> queryAlreadyExecuteInspectList(DlpInspectPointRouteVo dlpInspectPointRouteVo);

	List<DlpInspectPointRoute> queryAlreadyExecutePointList(DlpInspectPointRouteVo dlpInspectPointRouteVo);

	List<DlpInspectPlanDevice> queryAlreadyExecutePointDeviceList(String reviewStatus, String id);

	List<DlpInspectPlanDevice> queryAlreadyExecuteInspectDeviceList(String reviewStatus, String id);

	/**
	 * 动态获取线路编号
	 *
	 */
	@Select("SELECT max(route_code) from dlp_inspect_point_route where route_diff = #{routeDiff}")
	String selectMaxCode(DlpInspectPointRouteVo dlpInspectPointRouteVo);
}
