/*
 * Exposes REST endpoints for key running parameters of devices: batch insert, paged query, delete,
 * and a query that joins stored parameter rows with their live readings. Paging goes through
 * PageHelper. The live lookup uses each row's code as the tag name for RtdClient, so stored codes
 * must match tag names in the real-time store.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.github.pagehelper.PageHelper;
import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpi;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiService;
import com.dorretia.sdhxgk.asset.device.life.vo.BusKpiVo;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;
import com.dorretia.sdhxgk.rtd.RtdClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 设备可靠性
 */
@Api(tags="设备可靠性")
@RestController
@RequestMapping("/busKpi")
public class BusKpiController
{
	private static final Logger log = LoggerFactory.getLogger(BusKpiController.class);

    @Resource
    BusKpiService busKpiService;



	@Resource
	private RtdClient rtdClient;

	@PostMapping("/addKpi")
	@ApiOperation("新增运行关键参数")
	public RespObject addKpi(@RequestBody List<DlpBusKpi> dlpBusKpis) {
		return RespObject.of(busKpiService.saveBatch(dlpBusKpis));
	}

	@PostMapping("/queryKpi")
	@ApiOperation("分页查询关键运行参数")
	public DataGrid<DlpBusKpi> queryKpi(@RequestBody BusKpiVo busKpiVo) {
		// PageHelper pages only the next query run on this thread, so startPage must stay right
		// before queryAll; the property copy in between runs no query.
		PageHelper.startPage(busKpiVo.getPage(), busKpiVo.getRows());
		DlpBusKpi dlpBusKpi = new DlpBusKpi();
		BeanUtil.copyProperties(busKpiVo, dlpBusKpi);
		return PageHelperUtil.getDataGrid(busKpiService.queryAll(dlpBusKpi));
	}

	@PostMapping("/deleteById")
	@ApiOperation("删除测点")
	public RespObject<Boolean> deleteById(@RequestBody DlpBusKpi dlpBusKpi) {
		return RespObject.of(busKpiService.deleteByIds(dlpBusKpi));
	}
	@PostMapping("/queryDeviceImportKpi")
	@ApiOperation("查询设备关键运行参数")
	public RespObject queryDeviceInfoBySelection(@RequestBody DlpBusKpi dlpBusKpi){
		// Created outside the try so that, if any step throws, the rows gathered before the
		// failure are still returned rather than an error.
		List<DlpBusKpi> ret = new ArrayList<>();
		try {
			List<DlpBusKpi> result = busKpiService.queryAll(dlpBusKpi);
			Map<String,DlpBusKpi> map = new HashMap<>();
			List<String> tagNames = new ArrayList<>();
			// If two rows share a code, the map keeps the later row, so any reading for that code
			// fills in that row.
			result.forEach(obj->{
				tagNames.add(obj.getCode());
				map.put(obj.getCode(),obj);
			});
			List<DataWrapper> dataWrappers = rtdClient.readCurrentValues(tagNames);
			dataWrappers.forEach(obj->{
				String  tagName = obj.getTagName();
				DlpBusKpi dlpBusKpiRet = map.get(tagName);
				List<TEventData> dataList = obj.getDataList();
				// The first event is taken as the current value and turned into text by string
				// concatenation, e.g. 3.0 becomes "3.0"; with no event the value is an empty
				// string.
				if(CollectionUtil.isNotEmpty(dataList)){
					TEventData tEventData = dataList.get(0);
					double val = tEventData.getValue();
					dlpBusKpiRet.setVal(val+"");
				}else{
					dlpBusKpiRet.setVal("");
				}
				ret.add(dlpBusKpiRet);

			});
		} catch (Exception e) {
			log.error("occur exception:" + e.getMessage());
			e.printStackTrace();
		}
		return RespObject.of(ret);
	}
}
