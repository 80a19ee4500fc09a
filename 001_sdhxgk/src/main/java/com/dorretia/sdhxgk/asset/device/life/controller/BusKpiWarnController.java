/*
 * Spring REST controller under /busKpiWarn that serves POST endpoints for warning-parameter
 * configuration and alarm records. Requests go to BusKpiWarnParamsService and
 * DlpAlarmRecordsService, and request VOs are first copied onto domain objects by matching
 * property names with Hutool BeanUtil. The paged endpoints call PageHelper.startPage just before
 * the service query, and PageHelperUtil wraps the resulting list into a DataGrid. queryMainKpi
 * also reads current values from RtdClient for the configured codes and writes each value onto its
 * matching parameter record.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.github.pagehelper.PageHelper;
import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmRecords;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiState;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiWarnParams;
import com.dorretia.sdhxgk.asset.device.life.service.BusKpiWarnParamsService;
import com.dorretia.sdhxgk.asset.device.life.service.DlpAlarmRecordsService;
import com.dorretia.sdhxgk.asset.device.life.vo.BusKpiVo;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmRecordsVo;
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
 * <p>
 * 故障预警 前端控制器
 * </p>
 *
 */
@Api(tags = "故障预警")
@RestController
@RequestMapping("/busKpiWarn")
public class BusKpiWarnController {

    private static final Logger log = LoggerFactory.getLogger(BusKpiWarnController.class);

    @Resource
    private BusKpiWarnParamsService busKpiWarnParamsService;
    @Resource
    private RtdClient rtdClient;
    @Resource
    private DlpAlarmRecordsService dlpAlarmRecordsService;

    /**
     * 批量新增或更新主要运行参数
     */
    @PostMapping("/saveOrUpdate")
    @ApiOperation("新增或更新主要运行参数")
    public RespObject saveOrUpdate(@RequestBody List<DlpBusKpiWarnParams> dlpBusKpiWarnParams) {
        return RespObject.of(busKpiWarnParamsService.saveOrUpdateBatchList(dlpBusKpiWarnParams));
    }

    /**
     * 分页查询参数配置指标
     */
    @PostMapping("/queryKpi")
    @ApiOperation("分页查询参数配置指标")
    public DataGrid<DlpBusKpiState> queryKpi(@RequestBody BusKpiVo busKpiVo) {
        // PageHelper paginates only the next query run on this thread, so startPage must stay
        // directly before queryAll with no other query in between.
        PageHelper.startPage(busKpiVo.getPage(), busKpiVo.getRows());
        DlpBusKpiWarnParams dlpBusKpiWarnParams = new DlpBusKpiWarnParams();
        // Only properties with the same name in BusKpiVo and DlpBusKpiWarnParams are copied, so
        // only those fields reach the query as filters.
        BeanUtil.copyProperties(busKpiVo, dlpBusKpiWarnParams);
        return PageHelperUtil.getDataGrid(busKpiWarnParamsService.queryAll(dlpBusKpiWarnParams));
    }

    /**
     * 删除测点
     */
    @PostMapping("/deleteById")
    @ApiOperation("删除测点")
    public RespObject<Boolean> deleteById(@RequestBody DlpBusKpiWarnParams dlpBusKpiWarnParams) {
        return RespObject.of(busKpiWarnParamsService.deleteByIds(dlpBusKpiWarnParams));
    }

    /**
     * 查询主要运行参数，并填入各测点的实时值
     */
    @PostMapping("/queryMainKpi")
    @ApiOperation("查询主要运行参数")
    public RespObject queryMainKpi(@RequestBody DlpBusKpiWarnParams dlpBusKpiWarnParams) {
        List<DlpBusKpiWarnParams> ret = new ArrayList<>();
        try {
            List<DlpBusKpiWarnParams> result = busKpiWarnParamsService.queryAll(dlpBusKpiWarnParams);
            // Keys each record by its code so that real-time results, which come back keyed by tag
            // name, can be matched to their records. If two records share a code, the later one
            // owns the map entry, while tagNames still lists the code twice.
            Map<String, DlpBusKpiWarnParams> map = new HashMap<>();
            List<String> tagNames = new ArrayList<>();
            result.forEach(obj -> {
                tagNames.add(obj.getCode());
                map.put(obj.getCode(), obj);
            });
            // Fetches the current values for all codes in a single call. The order of the results
            // does not matter because matching goes through the map.
            List<DataWrapper> dataWrappers = rtdClient.readCurrentValues(tagNames);
            dataWrappers.forEach(obj -> {
                String tagName = obj.getTagName();
                DlpBusKpiWarnParams dlpBusKpiWarnParamsRet = map.get(tagName);
                List<TEventData> dataList = obj.getDataList();
                // Only the first event is used as the current value, and a value of 12.5 is stored
                // as the string "12.5". An empty data list stores an empty string, so the record
                // still appears.
                if (CollectionUtil.isNotEmpty(dataList)) {
                    TEventData tEventData = dataList.get(0);
                    double val = tEventData.getValue();
                    dlpBusKpiWarnParamsRet.setVal(val + "");
                } else {
                    dlpBusKpiWarnParamsRet.setVal("");
                }

                // The result follows the order of the real-time response rather than the order of
                // the query, so a code that gets no wrapper back is left out.
                ret.add(dlpBusKpiWarnParamsRet);
            });

        } catch (Exception e) {
            // Exceptions are logged and swallowed, and the records gathered so far are returned,
            // so the caller sees a partial or empty list instead of an error.
            log.error("occur exception:" + e.getMessage());
            e.printStackTrace();
        }

        return RespObject.of(ret);
    }

    /**
     * 预警统计
     */
    @PostMapping("/alarmStatistics")
    @ApiOperation("查询预警统计")
    public RespObject alarmStatistics(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        DlpAlarmRecords dlpAlarmRecords = new DlpAlarmRecords();
        BeanUtil.copyProperties(dlpAlarmRecordsVo, dlpAlarmRecords);
        return RespObject.of(dlpAlarmRecordsService.alarmStatistics(dlpAlarmRecords));
    }

    /**
     * 预警信息
     */
    @PostMapping("/alarmInfo")
    @ApiOperation("查询预警信息")
    public DataGrid<DlpAlarmRecords> alarmInfo(@RequestBody DlpAlarmRecordsVo dlpAlarmRecordsVo) {
        // The paging must immediately precede the alarmInfo query, for the same reason as in
        // queryKpi.
        PageHelper.startPage(dlpAlarmRecordsVo.getPage(), dlpAlarmRecordsVo.getRows());
        DlpAlarmRecords dlpAlarmRecords = new DlpAlarmRecords();
        BeanUtil.copyProperties(dlpAlarmRecordsVo, dlpAlarmRecords);
        return PageHelperUtil.getDataGrid(dlpAlarmRecordsService.alarmInfo(dlpAlarmRecords));
    }

}
