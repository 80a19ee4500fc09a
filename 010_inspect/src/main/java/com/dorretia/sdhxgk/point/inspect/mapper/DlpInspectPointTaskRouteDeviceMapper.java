/*
 * MyBatis-Plus mapper for the devices on a task route, without @Mapper.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointTaskRouteDevice;

import java.util.List;

public interface DlpInspectPointTaskRouteDeviceMapper extends BaseMapper<DlpInspectPointTaskRouteDevice> {


	List<DlpInspectPointTaskRouteDevice> queryList(DlpInspectPointTaskRouteDevice dlpInspectPointTaskRouteDevice);

	/**
	 * Returns boolean rather than an affected-row count.
	 */
	boolean deleteById(String id);
}
