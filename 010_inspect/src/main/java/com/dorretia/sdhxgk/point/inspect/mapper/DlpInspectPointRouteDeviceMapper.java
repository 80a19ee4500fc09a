/*
 * MyBatis-Plus mapper for route devices. The two batch methods take a list of device ids and
 * return inspection or point projects for all of them in one call.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProject;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProject;

import java.util.List;

public interface DlpInspectPointRouteDeviceMapper extends BaseMapper<DlpInspectPointRouteDevice> {

	List<DlpInspectPointRouteDevice> queryList(DlpInspectPointRouteDevice dlpInspectPointRouteDevice);

	List<DlpInspectPointRouteDevice> queryPointList(DlpInspectPointRouteDevice dlpInspectPointRouteDevice);

	/**
	 * 根据设备 ID 列表批量查询项目
	 */
	List<DlpInspectProject> selectProjectsByDeviceIds(List<String> deviceIds);
	/**
	 * 根据设备 ID 列表批量查询点巡检项目
	 */
	List<DlpPointProject> selectPointProjectsByDeviceIds(List<String> deviceIds);


}
