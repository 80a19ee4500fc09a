/*
 * Serves measuring point (kpi) data over JSON: current values, raw values in a time range, values
 * sampled at an interval or to a chosen count, statistics and trend data, plus an xlsx export of
 * the trend. Handlers read fields from the request map, turn any epoch-millisecond times into
 * Date, split comma-separated kpi ids where several are accepted, and pass the values to
 * RealTimeService. Most wrap the service result in AjaxResult. The trend query returns its own
 * TrendResult, and the export writes a file straight to the response.
 */
package com.dorretia.sdhxgk.data.query.controller;

import static com.dorretia.sdhxgk.data.query.constant.Constants.IDS_SEPARATOR;
import static com.dorretia.sdhxgk.data.query.constant.Constants.SUFFIX_XLSX;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.dorretia.hbase.service.core.SummaryType;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.data.query.domain.TagValue;
import com.dorretia.sdhxgk.data.query.domain.TrendResult;
import com.dorretia.sdhxgk.data.query.service.RealTimeService;
import com.dorretia.sdhxgk.data.query.util.MimeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/data/realtime")
public class RealTimeController {
    @Resource
    private RealTimeService realTimeService;

    /**
     * 获取KPI实时数据
     * @param requestMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping("/getCurrentValues.do")
    public AjaxResult getCurrentValues(@RequestBody Map<String,Object> requestMap){
        // Every key read with get(...).toString() is required, and a missing one throws
        // NullPointerException. The split keeps duplicates and order, so "a,a" sends the id twice,
        // and Arrays.asList gives a fixed-size list backed by the array.
        String kpiIds = requestMap.get("kpiIds").toString();
        String[] kpiIdArray = kpiIds.split(IDS_SEPARATOR);
        List<String> kpiIdList = Arrays.asList(kpiIdArray);
        Map<String, TagValue> resultMap = realTimeService.getCurrentValues(kpiIdList);
        return AjaxResult.success(resultMap);
    }

    /**
     * 获取KPI时段内原始数据
     * @param requestMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping("/readRawValues.do")
    public AjaxResult readRawValues(@RequestBody Map<String,Object> requestMap){
        // Times are epoch milliseconds because they go straight into new Date(long); a non-numeric
        // value throws NumberFormatException.
        Long startTime = Long.valueOf(requestMap.get("startTime").toString());
        Long endTime = Long.valueOf(requestMap.get("endTime").toString());
        String kpiIds = requestMap.get("kpiIds").toString();

        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);
        String[] kpiIdArray = kpiIds.split(IDS_SEPARATOR);
        List<String> kpiIdList = Arrays.asList(kpiIdArray);
        Map<String, List<TagValue>> resultMap = realTimeService.readRawValues(startDate, endDate, kpiIdList);
        return AjaxResult.success(resultMap);
    }

    /**
     * 获取KPI多个时间点数据
     * @param requestMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping("/getTagValue.do")
    public AjaxResult getTagValue(@RequestBody Map<String,Object> requestMap){
        Long startTime = Long.valueOf(requestMap.get("startTime").toString());
        Long endTime = Long.valueOf(requestMap.get("endTime").toString());
        // interval is passed unchanged to the service, which decides its unit; Integer.valueOf
        // rejects a decimal such as "1.5" with NumberFormatException.
        Integer interval = Integer.valueOf(requestMap.get("interval").toString());
        // Unlike getTagValues, this endpoint takes a single kpiId and does no splitting, so a
        // comma-separated value reaches the service as one id.
        String kpiId = requestMap.get("kpiId").toString();

        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);
        List<TagValue> valueList = realTimeService.getTagValue(startDate, endDate, interval, kpiId);
        return AjaxResult.success(valueList);
    }

    /**
     * 获取KPI时段内自定义个数的数据
     * @param requestMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping("/getTagValueCustomNum.do")
    public AjaxResult getTagValueCustomNum(@RequestBody Map<String,Object> requestMap){
        Long startTime = Long.valueOf(requestMap.get("startTime").toString());
        Long endTime = Long.valueOf(requestMap.get("endTime").toString());
        // num is the requested count of values for the period and is handed to the service
        // unchanged.
        Integer num = Integer.valueOf(requestMap.get("num").toString());
        String kpiId = requestMap.get("kpiId").toString();

        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);
        List<TagValue> valueList = realTimeService.getTagValueCustomNum(startDate, endDate, num, kpiId);
        return AjaxResult.success(valueList);
    }

    /**
     * 获取多个KPI时段内按时间间隔的数据
     * @param requestMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping("/getTagValues.do")
    public AjaxResult getTagValues(@RequestBody Map<String,Object> requestMap){
        Long startTime = Long.valueOf(requestMap.get("startTime").toString());
        Long endTime = Long.valueOf(requestMap.get("endTime").toString());
        Integer interval = Integer.valueOf(requestMap.get("interval").toString());
        String kpiIds = requestMap.get("kpiIds").toString();

        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);
        String[] kpiIdArray = kpiIds.split(IDS_SEPARATOR);
        List<String> kpiIdList = Arrays.asList(kpiIdArray);
        Map<String, List<TagValue>> resultMap = realTimeService.getTagValues(startDate, endDate, interval, kpiIdList);
        return AjaxResult.success(resultMap);
    }

    /**
     * 获取KPI时段内自定义个数的数据
     * @param requestMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping("/getTagValuesCustomNum.do")
    public AjaxResult getTagValuesCustomNum(@RequestBody Map<String,Object> requestMap){
        Long startTime = Long.valueOf(requestMap.get("startTime").toString());
        Long endTime = Long.valueOf(requestMap.get("endTime").toString());
        Integer num = Integer.valueOf(requestMap.get("num").toString());
        String kpiIds = requestMap.get("kpiIds").toString();

        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);
        String[] kpiIdArray = kpiIds.split(IDS_SEPARATOR);
        List<String> kpiIdList = Arrays.asList(kpiIdArray);
        Map<String, List<TagValue>> resultMap = realTimeService.getTagValuesCustomNum(startDate, endDate, num, kpiIdList);
        return AjaxResult.success(resultMap);
    }

    /**
     * 获取KPI时段内的统计数据
     * @param requestMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping("/summary.do")
    public AjaxResult summary(@RequestBody Map<String,Object> requestMap){
        Long startTime = Long.valueOf(requestMap.get("startTime").toString());
        Long endTime = Long.valueOf(requestMap.get("endTime").toString());
        String summaryType = requestMap.get("summaryType").toString();
        String kpiIds = requestMap.get("kpiIds").toString();

        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);
        String[] kpiIdArray = kpiIds.split(IDS_SEPARATOR);
        List<String> kpiIdList = Arrays.asList(kpiIdArray);
        // SummaryType.valueOf needs the exact, case-sensitive name of an enum constant, and any
        // other string throws IllegalArgumentException before the service is called.
        Map<String, TagValue> resultMap = realTimeService.summary(startDate, endDate, SummaryType.valueOf(summaryType), kpiIdList);
        return AjaxResult.success(resultMap);
    }

    /**
     * 电网分析-趋势查询
     * interval 时间间隔
     * startTime、endTime时间
     * kpiIds 电网测点的id 的字符串
     * codes 实验测点的Code 的字符串
     * @param requestMap
     * @return TrendResult
     */
    @ResponseBody
    @RequestMapping("/getTrendData.do")
    public TrendResult getTrendData(@RequestBody Map<String,Object> requestMap){
        // type is handed to getTrendData unchanged; this controller gives it no meaning of its
        // own.
        String type = requestMap.get("type").toString();
        Integer interval = Integer.valueOf(requestMap.get("interval").toString());
        Long startTime = Long.valueOf(requestMap.get("startTime").toString());
        Long endTime = Long.valueOf(requestMap.get("endTime").toString());
        String kpiIds = requestMap.get("kpiIds").toString();
        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);
        String[] kpiIdArray = kpiIds.split(IDS_SEPARATOR);
        List<String> kpiIdList = Arrays.asList(kpiIdArray);
        // codes is optional: when the key is missing or its value is empty, the list stays empty;
        // otherwise it is split on commas like kpiIds.
        List<String> codes = new ArrayList<>();
        Object obj = requestMap.get("codes");
        if(ObjectUtil.isNotEmpty(obj)){
            codes = Arrays.asList(obj.toString().split(IDS_SEPARATOR));
        }
        // The service therefore always receives a non-null codes list, which is empty when none
        // were sent.
        Map<String, Object> dataMap = realTimeService.getTrendData(type, interval, startDate, endDate, kpiIdList, CollectionUtil.isNotEmpty(codes)?codes:new ArrayList<>());
        // This endpoint answers with TrendResult instead of AjaxResult, marked successful with
        // message 正常 once the service returns; an exception from the service propagates instead of
        // producing a failure result.
        TrendResult result = new TrendResult();
        result.setSuccess(true);
        result.setMsg("正常");
        result.setData(dataMap);
        return result;
    }

    /**
     * 电网分析-趋势导出
     * interval 时间间隔
     * startTime、endTime时间
     * kpiIds 电网测点的id 的字符串
     * @param requestMap
     */
    @ResponseBody
    @RequestMapping("/export.do")
    public void export(HttpServletRequest request, HttpServletResponse response, @RequestBody Map<String,Object> requestMap){
        String type = requestMap.get("type").toString();
        Integer interval = Integer.valueOf(requestMap.get("interval").toString());
        Long startTime = Long.valueOf(requestMap.get("startTime").toString());
        Long endTime = Long.valueOf(requestMap.get("endTime").toString());
        String kpiIds = requestMap.get("kpiIds").toString();

        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);
        String[] kpiIdArray = kpiIds.split(IDS_SEPARATOR);
        List<String> kpiIdList = Arrays.asList(kpiIdArray);

        // process response
        processResponse(response, SUFFIX_XLSX);
        try {
            // The service writes the workbook directly to the servlet stream, and the handler
            // returns nothing, so the body is only what export writes.
            realTimeService.export(response.getOutputStream(), startDate, endDate, interval, kpiIdList);
        } catch (IOException e) {
            // An IOException is printed and swallowed, so the request still ends normally with
            // whatever bytes were already written.
            e.printStackTrace();
        }
    }

    /**
     * reset clears the status, headers and buffer. The content type then comes from MimeUtil for
     * the given suffix, and the file is named after the current time in milliseconds, such as
     * 1234567890123.xlsx, so repeated exports get different names unless they fall in the same
     * millisecond.
     */
    private void processResponse(HttpServletResponse response, String type) {
        response.reset();
        response.setContentType(MimeUtil.setContentType(type));
        String fileName = System.currentTimeMillis()+"." + type;
        response.addHeader("Content-Disposition", "attachment;filename=" + fileName);
    }
}
