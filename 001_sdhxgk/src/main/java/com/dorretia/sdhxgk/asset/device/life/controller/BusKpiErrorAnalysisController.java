/*
 * Backs anomaly analysis of measuring points: paged alarm lists and alarm details are read
 * straight from DlpAlarmKpisMapper, and a separate detail view covers one point. That detail view
 * joins database rows, namely point info and alarm counts per type, with the real-time store,
 * where the point's code is the tag name. It reads max and min over the last five minutes to get
 * the swing, and the current value to judge health.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import com.github.pagehelper.PageHelper;
import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.SummaryType;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmKpis;
import com.dorretia.sdhxgk.asset.device.life.dto.KpiInfoDto;
import com.dorretia.sdhxgk.asset.device.life.dto.warn.Maps;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpAlarmKpiRecordsMapper;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpAlarmKpisMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpAlarmKpiRecordsService;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;
import com.dorretia.sdhxgk.rtd.RtdClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/analysis")
@Api(tags = "测点异常分析")
public class BusKpiErrorAnalysisController {
    @Resource
    private DlpAlarmKpiRecordsMapper dlpAlarmKpiRecordsMapper;
    @Resource
    DlpAlarmKpiRecordsService dlpAlarmKpiRecordsService;
    @Resource
    DlpAlarmKpisMapper dlpAlarmKpisMapper;
    @Resource
    RtdClient rtdClient;
    @PostMapping("warningList")
    @ApiOperation("分页查询+展示报警列表")
    public DataGrid<DlpAlarmKpis> listWarning(@RequestBody DlpAlarmKpis dlpAlarmKpis){
        // startPage pages only the next query on this thread, so queryAll must follow it directly;
        // page and rows come from the same request body as the filters.
        PageHelper.startPage(dlpAlarmKpis.getPage(), dlpAlarmKpis.getRows());
        return PageHelperUtil.getDataGrid(dlpAlarmKpisMapper.queryAll(dlpAlarmKpis));
    }


    @PostMapping("warningInfo")
    @ApiOperation("报警详情")
    public DataGrid<DlpAlarmKpis> listWarningInfo(@RequestBody DlpAlarmKpis dlpAlarmKpis){
        PageHelper.startPage(dlpAlarmKpis.getPage(), dlpAlarmKpis.getRows());
        // Same paging pattern as the alarm list, but the rows come from queryInfo instead of
        // queryAll.
        return PageHelperUtil.getDataGrid(dlpAlarmKpisMapper.queryInfo(dlpAlarmKpis));
    }


    @PostMapping("getInfo")
    @ApiOperation("测点详情")
    public RespObject getInfo(@RequestBody DlpAlarmKpis dlpAlarmKpis){
        String kpiCode = dlpAlarmKpis.getKpiCode();
        // At least one info row must exist for the code, otherwise get(0) throws; only the first
        // row is used.
        KpiInfoDto kpiInfoDto = dlpAlarmKpisMapper.getKpiInfo(kpiCode).get(0);
        List<String> list = new ArrayList<>();
        List<Maps> coll = dlpAlarmKpisMapper.getWarnType(kpiCode);
        // Collectors.toMap throws IllegalStateException when two rows carry the same warn type, so
        // the query must return one count per type.
        Map<String, String> collect = coll.stream().collect(Collectors.toMap(k -> k.getWarnType(), v -> v.getCount()));
        list.add(kpiCode);
        // Health defaults to 异常 and only turns to 正常 further down when a current reading exists.
        kpiInfoDto.setHealth("异常");
        BigDecimal bigDecimal = new BigDecimal(kpiInfoDto.getVal());
        kpiInfoDto.setVal(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        long time = new Date().getTime();
        // window of the last five minutes
        long endTime = time - 1000 * 60 * 5;
        // Summaries cover [now - 5 min, now]; max minus min, rounded half-up to two places,
        // becomes val, e.g. max 80.5 and min 75.375 give 5.125, stored as "5.13".
        List<DataWrapper> maxData = rtdClient.readSummaryValues(list, endTime, time, SummaryType.MAX);
        List<DataWrapper> minData = rtdClient.readSummaryValues(list, endTime, time, SummaryType.MIN);
        // Each null or empty level, from the result lists down to the first event, falls back to
        // "0", so val is always set by the end of this block.
        if (null != maxData && null != minData && !maxData.isEmpty() && !minData.isEmpty()){
            if (null != maxData.get(0) && null != minData.get(0)){
                if (null != maxData.get(0).getDataList() && null != minData.get(0).getDataList() && !maxData.get(0).getDataList().isEmpty() && !minData.get(0).getDataList().isEmpty()){
                    if (null != maxData.get(0).getDataList().get(0) && null != minData.get(0).getDataList().get(0)){
                        double value = maxData.get(0).getDataList().get(0).value - minData.get(0).getDataList().get(0).value;
                        BigDecimal bigDecimals = new BigDecimal(value);
                        String value1 = bigDecimals.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                        kpiInfoDto.setVal(value1);
                    }else {    kpiInfoDto.setVal("0");}
                }else {
                    kpiInfoDto.setVal("0");
                }
            }else {
                kpiInfoDto.setVal("0");
            }
        }else {
            kpiInfoDto.setVal("0");
        }

        List<DataWrapper> dataWrappers = rtdClient.readCurrentValues(list);
        // Any event in the current read counts as healthy; its value itself is not examined.
        if (null != dataWrappers && !dataWrappers.isEmpty() && null != dataWrappers.get(0)
                && null != dataWrappers.get(0).getDataList() && dataWrappers.get(0).getDataList().size()>0){
            kpiInfoDto.setHealth("正常");
        }
        // A missing upper-limit type yields "0", while missing lower-limit or rate-of-change types
        // below leave those counts null.
        if (!collect.containsKey("上限报警")){
            kpiInfoDto.setUpCount("0");
        }else {
            kpiInfoDto.setUpCount(collect.get("上限报警"));
        }
        kpiInfoDto.setLowCount(collect.get("下限报警"));
        kpiInfoDto.setChangeCount(collect.get("变化率报警"));
        return RespObject.of(kpiInfoDto);
    }

}
