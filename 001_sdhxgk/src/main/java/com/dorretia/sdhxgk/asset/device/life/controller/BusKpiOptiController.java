/*
 * Manages the running-optimisation recommendation indicators: batch insert, two kinds of batch
 * update, paged query, delete, and a query that attaches live readings. The live query sends each
 * row's code to RtdClient as a tag name and matches results back by tag name, so codes must equal
 * tag names in the real-time store.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.github.pagehelper.PageHelper;
import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiOpti;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiOptiService;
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
 * @Description: 状态监测-运行优化推荐
 */
@Api(tags="状态监测-运行优化推荐")
@RestController
@RequestMapping("/busKpiOpti")
public class BusKpiOptiController
{
	private static final Logger log = LoggerFactory.getLogger(BusKpiOptiController.class);

    @Resource
    BusKpiOptiService busKpiService;
	@Resource
	private RtdClient rtdClient;

	@PostMapping("/addKpi")
	@ApiOperation("新增运行优化推荐指标")
	public RespObject addKpi(@RequestBody List<DlpBusKpiOpti> dlpBusKpiOptis) {
		return RespObject.of(busKpiService.saveBatch(dlpBusKpiOptis));
	}

	@PostMapping("/updateKpi")
	@ApiOperation("修改运行优化推荐指标")
	public RespObject updateKpi(@RequestBody List<DlpBusKpiOpti> dlpBusKpiOptis) {
		// Hands the whole list to the service's updateBatchById in one call.
		return RespObject.of(busKpiService.updateBatchById(dlpBusKpiOptis));
	}

	@PostMapping("/updateOptiValById")
	@ApiOperation("修改运行优化推荐指标值")
	public RespObject updateOptiValById(@RequestBody List<DlpBusKpiOpti> dlpBusKpiOptis) {
		// Routed to updateOptiValById rather than the batch update used by updateKpi; what it
		// writes is decided in the service.
		return RespObject.of(busKpiService.updateOptiValById(dlpBusKpiOptis));
	}

	@PostMapping("/queryKpi")
	@ApiOperation("分页运行优化推荐指标")
	public DataGrid<DlpBusKpiOpti> queryKpi(@RequestBody BusKpiVo busKpiVo) {
		// startPage binds to the next query on this thread, so queryAll has to be the first query
		// after it.
		PageHelper.startPage(busKpiVo.getPage(), busKpiVo.getRows());
		DlpBusKpiOpti DlpBusKpiOptis = new DlpBusKpiOpti();
		BeanUtil.copyProperties(busKpiVo, DlpBusKpiOptis);
		return PageHelperUtil.getDataGrid(busKpiService.queryAll(DlpBusKpiOptis));
	}

	@PostMapping("/deleteById")
	@ApiOperation("删除测点")
	public RespObject<Boolean> deleteById(@RequestBody DlpBusKpiOpti dlpBusKpiOptis) {
		return RespObject.of(busKpiService.deleteByIds(dlpBusKpiOptis));
	}
	@PostMapping("/queryDeviceImportKpi")
	@ApiOperation("查询运行优化推荐指标")
	public RespObject queryDeviceInfoBySelection(@RequestBody DlpBusKpiOpti dlpBusKpiOptis){
		// Kept outside the try: if a lookup or read fails, the exception is logged and the rows
		// filled so far are returned.
		List<DlpBusKpiOpti> ret = new ArrayList<>();
		try {
			List<DlpBusKpiOpti> result = busKpiService.queryAll(dlpBusKpiOptis);
			Map<String,DlpBusKpiOpti> map = new HashMap<>();
			List<String> tagNames = new ArrayList<>();
			// A code seen twice keeps only its last row in the map.
			result.forEach(obj->{
				tagNames.add(obj.getCode());
				map.put(obj.getCode(),obj);
			});
			List<DataWrapper> dataWrappers = rtdClient.readCurrentValues(tagNames);
			dataWrappers.forEach(obj->{
				String  tagName = obj.getTagName();
				DlpBusKpiOpti DlpBusKpiOptiRet = map.get(tagName);
				List<TEventData> dataList = obj.getDataList();
				// The first event gives the value, rendered by string concatenation (7.25 becomes
				// "7.25"); no events means an empty string.
				if(CollectionUtil.isNotEmpty(dataList)){
					TEventData tEventData = dataList.get(0);
					double val = tEventData.getValue();
					DlpBusKpiOptiRet.setVal(val+"");
				}else{
					DlpBusKpiOptiRet.setVal("");
				}
				ret.add(DlpBusKpiOptiRet);

			});
		} catch (Exception e) {
			log.error("occur exception:" + e.getMessage());
			e.printStackTrace();
		}
		return RespObject.of(ret);
	}
}
