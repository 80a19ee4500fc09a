/*
 * Manages real-time trend KPI definitions: batch creation, paged listing, deletion, and lookups
 * that attach each definition's or tag's latest reading from the real-time client. The reading
 * lookups send codes to the client as tag names. They take the first event of each returned
 * wrapper as the current value and use an empty string when a tag has no events.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.github.pagehelper.PageHelper;
import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiState;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiStateService;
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
 * 代码描述：实时趋势分析
 */
@Api(tags = "状态监测-实时趋势分析")
@RestController
@RequestMapping(value = "/busKpiState")
public class BusKpiStateController {

    private static final Logger log = LoggerFactory.getLogger(BusKpiStateController.class);

    @Resource
    BusKpiStateService busKpiService;
    @Resource
    private RtdClient rtdClient;

    @PostMapping("/addKpi")
    @ApiOperation("新增实时趋势分析指标")
    public RespObject addKpi(@RequestBody List<DlpBusKpiState> dlpBusKpiStates) {
        // Saves all submitted definitions in one batch and wraps the service's result in the
        // response.
        return RespObject.of(busKpiService.saveBatch(dlpBusKpiStates));
    }

    @PostMapping("/queryKpi")
    @ApiOperation("分页实时趋势分析指标")
    public DataGrid<DlpBusKpiState> queryKpi(@RequestBody BusKpiVo busKpiVo) {
        // startPage must stay directly before queryAll, because PageHelper pages only the next
        // query run on this thread; any query placed between them would be paged instead.
        PageHelper.startPage(busKpiVo.getPage(), busKpiVo.getRows());
        DlpBusKpiState dlpBusKpiStates = new DlpBusKpiState();
        // Copies the matching filter fields from the paging request onto an entity that serves as
        // the query example.
        BeanUtil.copyProperties(busKpiVo, dlpBusKpiStates);
        return PageHelperUtil.getDataGrid(busKpiService.queryAll(dlpBusKpiStates));
    }

    @PostMapping("/deleteById")
    @ApiOperation("删除测点")
    public RespObject<Boolean> deleteById(@RequestBody DlpBusKpiState dlpBusKpiStates) {
        // Passes the whole entity to deleteByIds, so which records go is decided by the service
        // from the fields it reads.
        return RespObject.of(busKpiService.deleteByIds(dlpBusKpiStates));
    }

    @PostMapping("/queryDeviceImportKpi")
    @ApiOperation("查询实时趋势分析指标")
    public RespObject queryDeviceInfoBySelection(@RequestBody DlpBusKpiState dlpBusKpiStates) {
        List<DlpBusKpiState> ret = new ArrayList<>();
        try {
            List<DlpBusKpiState> result = busKpiService.queryAll(dlpBusKpiStates);
            // Keyed by code, which doubles as the tag name; unlike the run-status variant, only
            // the value is set and no collect time.
            Map<String, DlpBusKpiState> map = new HashMap<>();
            List<String> tagNames = new ArrayList<>();
            result.forEach(obj -> {
                tagNames.add(obj.getCode());
                map.put(obj.getCode(), obj);
            });
            List<DataWrapper> dataWrappers = rtdClient.readCurrentValues(tagNames);
            dataWrappers.forEach(obj -> {
                String tagName = obj.getTagName();
                DlpBusKpiState DlpBusKpiStateRet = map.get(tagName);
                List<TEventData> dataList = obj.getDataList();
                if (CollectionUtil.isNotEmpty(dataList)) {
                    TEventData tEventData = dataList.get(0);
                    double val = tEventData.getValue();
                    DlpBusKpiStateRet.setVal(val + "");
                } else {
                    DlpBusKpiStateRet.setVal("");
                }
                // Output order follows the client's wrappers; an exception part-way returns the
                // rows added so far.
                ret.add(DlpBusKpiStateRet);
            });
        } catch (Exception e) {
            log.error("occur exception:" + e.getMessage());
            e.printStackTrace();
        }
        return RespObject.of(ret);
    }

    @PostMapping("/queryPointInfoByCode")
    @ApiOperation("查询测点实时值")
    public RespObject queryPointInfoByCode(@RequestBody List<String> codes) {
        // Each entry is a single-pair map from tag name to its reading as text, or to an empty
        // string when the tag has no events.
        List<Map<String, String>> res = new ArrayList<>(codes.size());
        try {
            List<DataWrapper> dataWrappers = rtdClient.readCurrentValues(codes);
            dataWrappers.forEach(obj -> {
                String tagName = obj.getTagName();
                List<TEventData> dataList = obj.getDataList();
                Map<String, String> one = new HashMap<>();
                if (CollectionUtil.isNotEmpty(dataList)) {
                    TEventData tEventData = dataList.get(0);
                    double val = tEventData.getValue();
                    one.put(tagName, val + "");
                } else {
                    one.put(tagName, "");
                }
                res.add(one);
            });
            // no data returned at all: answer every requested code with an empty value
            if (CollectionUtil.isEmpty(res)) {
                codes.forEach(code -> {
                    Map<String, String> one = new HashMap<>();
                    one.put(code, "");
                    res.add(one);
                });
            }
        } catch (Exception e) {
            // The fallback sits inside the try, so if the client call throws, an empty list is
            // returned without the per-code blanks.
            log.error("occur exception:" + e.getMessage());
            e.printStackTrace();
        }
        return RespObject.of(res);
    }
}
