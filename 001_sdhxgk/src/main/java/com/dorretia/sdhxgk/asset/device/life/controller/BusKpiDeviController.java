/*
 * Serves the indicators shown on the device main view: batch insert, paged query, delete, a query
 * that fills each stored indicator with its live reading, and two yearly statistics per device.
 * The live query uses each row's code as the tag name sent to RtdClient and matches readings back
 * by that name, so stored codes must equal tag names in the real-time store. The yearly figures
 * come straight from the service and are wrapped in AjaxResult. The other endpoints return
 * RespObject or DataGrid.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.github.pagehelper.PageHelper;
import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiDevi;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiDeviService;
import com.dorretia.sdhxgk.asset.device.life.vo.BusKpiVo;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;
import com.dorretia.sdhxgk.rtd.RtdClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 状态监测主图显示
 */
@Api(tags="状态监测-主图显示")
@RestController
@RequestMapping("/busKpiDevi")
public class BusKpiDeviController
{
	private static final Logger log = LoggerFactory.getLogger(BusKpiDeviController.class);

    @Resource
    BusKpiDeviService busKpiService;
	@Resource
	private RtdClient rtdClient;

	@PostMapping("/addKpi")
	@ApiOperation("新增主图显示指标")
	public RespObject addKpi(@RequestBody List<DlpBusKpiDevi> dlpBusKpiDevis) {
		return RespObject.of(busKpiService.saveBatch(dlpBusKpiDevis));
	}

	@PostMapping("/queryKpi")
	@ApiOperation("分页主图显示指标")
	public DataGrid<DlpBusKpiDevi> queryKpi(@RequestBody BusKpiVo busKpiVo) {
		// startPage affects only the next query on this thread, so nothing that queries may be
		// placed between it and queryAll.
		PageHelper.startPage(busKpiVo.getPage(), busKpiVo.getRows());
		DlpBusKpiDevi DlpBusKpiDevis = new DlpBusKpiDevi();
		BeanUtil.copyProperties(busKpiVo, DlpBusKpiDevis);
		return PageHelperUtil.getDataGrid(busKpiService.queryAll(DlpBusKpiDevis));
	}

	@PostMapping("/deleteById")
	@ApiOperation("删除测点")
	public RespObject<Boolean> deleteById(@RequestBody DlpBusKpiDevi dlpBusKpiDevis) {
		return RespObject.of(busKpiService.deleteByIds(dlpBusKpiDevis));
	}

	@PostMapping("/queryDeviceImportKpi")
	@ApiOperation("查询主图显示指标")
	public RespObject queryDeviceInfoBySelection(@RequestBody DlpBusKpiDevi dlpBusKpiDevis){
		// Lives outside the try so that a failure part-way through still returns the rows already
		// filled in; the exception is only logged.
		List<DlpBusKpiDevi> ret = new ArrayList<>();
		try {
			List<DlpBusKpiDevi> result = busKpiService.queryAll(dlpBusKpiDevis);
			Map<String,DlpBusKpiDevi> map = new HashMap<>();
			List<String> tagNames = new ArrayList<>();
			result.forEach(obj->{
				tagNames.add(obj.getCode());
				// A repeated code overwrites the earlier map entry, so readings for that code land
				// on the last row with it.
				map.put(obj.getCode(),obj);
			});
			List<DataWrapper> dataWrappers = rtdClient.readCurrentValues(tagNames);
			dataWrappers.forEach(obj->{
				String  tagName = obj.getTagName();
				DlpBusKpiDevi DlpBusKpiDeviRet = map.get(tagName);
				List<TEventData> dataList = obj.getDataList();
				// Only the first event counts; a double 12.5 becomes "12.5", and a tag with no
				// events gets an empty string.
				if(CollectionUtil.isNotEmpty(dataList)){
					TEventData tEventData = dataList.get(0);
					double val = tEventData.getValue();
					DlpBusKpiDeviRet.setVal(val+"");
				}else{
					DlpBusKpiDeviRet.setVal("");
				}
				ret.add(DlpBusKpiDeviRet);

			});
		} catch (Exception e) {
			log.error("occur exception:" + e.getMessage());
			e.printStackTrace();
		}
		return RespObject.of(ret);
	}

	@GetMapping(value = "/queryYearEventType", name = "年度事件统计")
	@ApiOperation("年度事件统计")
	public AjaxResult queryYearEventType(@ApiParam("deviceCode") String deviceCode) {
		Map<String, String> map = busKpiService.queryYearEventType(deviceCode);
		return AjaxResult.success(map);
	}

	@GetMapping(value = "/queryYearNum", name = "年度运维统计")
	@ApiOperation("年度运维统计")
	public AjaxResult queryYearNum(@ApiParam("deviceCode") @RequestParam("deviceCode")String deviceCode) {
		return AjaxResult.success(busKpiService.queryYearNum(deviceCode));
	}

}
