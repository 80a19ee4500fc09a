/*
 * Reads current, raw, interpolated and summary tag data from a remote Thrift HbaseService and
 * turns it into TagValue objects, chart data and XLSX exports. Each query first resolves KPI ids
 * (or codes) to BusKpi rows through the mapper, keyed by tag code. It then sends those codes to
 * the client over a new TSocket opened for that call, and maps each returned DataWrapper back to
 * its BusKpi through tagToTagValue. getTrendData and export build on the interpolated queries,
 * reshaping each series into value and time arrays with numbers rounded to two decimals. A
 * TException is printed, and whatever was collected so far is returned, usually an empty map.
 */
package com.dorretia.sdhxgk.data.query.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.google.common.collect.Maps;
import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.SummaryType;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.hbase.service.light.server.HbaseService;
import com.dorretia.sdhxgk.data.query.domain.BusKpi;
import com.dorretia.sdhxgk.data.query.domain.TagValue;
import com.dorretia.sdhxgk.data.query.mapper.BusKpiMapper;
import com.dorretia.sdhxgk.data.query.service.RealTimeService;
import com.dorretia.sdhxgk.data.query.util.DateUtils;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.thrift.TConfiguration;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class RealTimeServiceImpl implements RealTimeService {

    private Logger logger = LoggerFactory.getLogger(RealTimeServiceImpl.class);

    /**
     * Host of the remote data service; used with rtdPort to open a new socket in every query
     * method.
     */
    @Value("${rtd-url}")
    private String rtdUrl;
    
    /**
     * Kept as a string and parsed with Integer.valueOf on each call, so a non-numeric value throws
     * NumberFormatException, which the TException handlers do not catch.
     */
    @Value("${rtd-port}")
    private String rtdPort;

    /**
     * Source of BusKpi rows; every query resolves ids or codes through it first, and an empty
     * lookup ends the call before any connection is made.
     */
    @Resource
    private BusKpiMapper busKpiMapper;

    /**
     * Passed to TSocket as the read timeout in milliseconds, so a call may wait up to 100 seconds
     * for the server.
     */
    private static final int SOCKET_TIMEOUT = 100000;

    /**
     * Connect timeout in milliseconds (100 seconds) for opening the socket.
     */
    private static final int CONNECT_TIMEOUT = 100000;

    /**
     * Returns the latest value per tag, keyed by tag code rather than by KPI id. Only the first
     * event of each DataWrapper is used, and the transport is closed whether the call succeeds or
     * fails.
     */
    @Override
    public Map<String, TagValue> getCurrentValues(List<String> kpiIds) {

        Map<String, TagValue> resultMap = Maps.newHashMap();

        Map<String, BusKpi> busKpiMap = this.getBusKpiMap(kpiIds);

        if (busKpiMap.size() == 0) {
            return resultMap;
        }
        // The server receives the codes in the lookup map's key order.
        List<String> tagCodeList = busKpiMap.keySet().stream().collect(Collectors.toList());

        TTransport transport = null;
        HbaseService.Client client = null;

        try {
            transport = new TSocket(new TConfiguration(), rtdUrl, Integer.valueOf(rtdPort), SOCKET_TIMEOUT, CONNECT_TIMEOUT);
            // A failure to connect raises a TException, so it lands in the catch below and returns
            // the still-empty map.
            transport.open();
            TProtocol protocol = new TBinaryProtocol(transport);
            client = new HbaseService.Client(protocol);

            long t1 = System.currentTimeMillis();
            List<DataWrapper> datas = client.readCurrentValues(tagCodeList);
            logger.debug("调用RTD接口readCurrentValues耗时{}ms.", System.currentTimeMillis() - t1);

            for (DataWrapper data : datas) {
                // Each wrapper is expected to carry at least one event, and only index 0 is read.
                TEventData eventData = data.getDataList().get(0);
                // The BusKpi is found again by the returned tag name, so the server must echo back
                // the same codes it was sent.
                resultMap.put(data.getTagName(),
                        tagToTagValue(busKpiMap.get(data.getTagName()), eventData, data.getErrorcode()));
            }

        } catch (TException e) {
            e.printStackTrace();
            return resultMap;
        } finally {
            client = null;
            // Runs on success, on TException and on any other exception, so no socket is left open
            // by this call.
            if (transport != null)
                transport.close();
        }
        return resultMap;
    }

    /**
     * Returns every stored event per tag between the two dates, sent as epoch milliseconds,
     * without interpolation; the LinkedHashMap keeps tags in the order the server returns them.
     */
    @Override
    public Map<String, List<TagValue>> readRawValues(Date startTime, Date endTime, List<String> kpiIds) {

        Map<String, List<TagValue>> resultMap = Maps.newLinkedHashMap();
        Map<String, BusKpi> busKpiMap = this.getBusKpiMap(kpiIds);
        if (busKpiMap.size() == 0) {
            return resultMap;
        }
        List<String> tagCodeList = busKpiMap.keySet().stream().collect(Collectors.toList());

        TTransport transport = null;
        HbaseService.Client client = null;
        try {
            transport = new TSocket(new TConfiguration(), rtdUrl, Integer.valueOf(rtdPort), SOCKET_TIMEOUT, CONNECT_TIMEOUT);
            transport.open();
            TProtocol protocol = new TBinaryProtocol(transport);
            client = new HbaseService.Client(protocol);

            long t1 = System.currentTimeMillis();
            List<DataWrapper> datas = client.readRawValues(tagCodeList,startTime.getTime(),endTime.getTime());
            logger.debug("调用Light接口readRawValues查询原始测点耗时{}ms.", System.currentTimeMillis() - t1);

            for (DataWrapper data : datas) {
                List<TEventData> eventDataList = data.getDataList();

                // All events of a wrapper share its error code, so one nonzero code turns every
                // value of that tag into N/A.
                List<TagValue> tagValueList = new ArrayList<TagValue>();
                for (TEventData eventData : eventDataList) {
                    tagValueList
                            .add(tagToTagValue(busKpiMap.get(data.getTagName()), eventData, data.getErrorcode()));

                }
                resultMap.put(data.getTagName(), tagValueList);
            }

        } catch (TException e) {
            e.printStackTrace();
            return resultMap;
        } finally {
            client = null;
            if (transport != null)
                transport.close();
        }

        return resultMap;

    }

    /**
     * Wraps one KPI id in a list, delegates to the four-argument getTagValues and returns the
     * series of the first and only tag.
     */
    @Override
    public List<TagValue> getTagValue(Date startTime, Date endTime, int interval, String kpiId) {

        List<String> kpiIds = new ArrayList<String>();
        kpiIds.add(kpiId);
        Map<String, List<TagValue>> resultMap = this.getTagValues(startTime, endTime, interval, kpiIds);
        // If the id matches no BusKpi, or the remote call fails, the map is empty and an empty
        // list is returned.
        List<TagValue> tagValueList = resultMap.values().stream().findFirst().orElse(new ArrayList<TagValue>());
        return tagValueList;
    }

    @Override
    public List<TagValue> getTagValueCustomNum(Date startTime, Date endTime, int num, String kpiId) {
        List<String> kpiIds = new ArrayList<String>();
        kpiIds.add(kpiId);
        Map<String, List<TagValue>> resultMap = this.getTagValuesCustomNum(startTime, endTime, num, kpiIds);
        // Same as getTagValue: an unknown id or a failed call leaves the map empty, and an empty
        // list is returned.
        List<TagValue> tagValueList = resultMap.values().stream().findFirst().orElse(new ArrayList<TagValue>());
        return tagValueList;
    }

    /**
     * Interpolated series at a fixed interval, like the four-argument form, except that a
     * non-empty codes list selects BusKpi rows by code and kpiIds is then not used for the lookup.
     */
    @Override
    public Map<String, List<TagValue>> getTagValues(Date startTime, Date endTime, int interval, List<String> kpiIds, List<String> codes) {

        Map<String, List<TagValue>> resultMap = Maps.newLinkedHashMap();
        Map<String, BusKpi> busKpiMap = this.getBusKpiMap(kpiIds,codes);
        if (busKpiMap.size() == 0) {
            return resultMap;
        }
        List<String> tagCodeList = busKpiMap.keySet().stream().collect(Collectors.toList());

        TTransport transport = null;
        HbaseService.Client client = null;
        try {
            transport = new TSocket(new TConfiguration(), rtdUrl, Integer.valueOf(rtdPort), SOCKET_TIMEOUT, CONNECT_TIMEOUT);
            transport.open();
            TProtocol protocol = new TBinaryProtocol(transport);
            client = new HbaseService.Client(protocol);

            long t1 = System.currentTimeMillis();
            // The interval goes to the server unchanged; getTagValuesCustomNum derives it in
            // milliseconds from the window.
            List<DataWrapper> datas = client.readInterpValues(tagCodeList, startTime.getTime(), endTime.getTime(),
                    interval);
            logger.debug("调用RTD接口readPlotValues查询原始测点耗时{}ms.", System.currentTimeMillis() - t1);

            for (DataWrapper data : datas) {
                List<TEventData> eventDataList = data.getDataList();

                List<TagValue> tagValueList = new ArrayList<TagValue>();
                for (TEventData eventData : eventDataList) {
                    tagValueList
                            .add(tagToTagValue(busKpiMap.get(data.getTagName()), eventData, data.getErrorcode()));

                }
                resultMap.put(data.getTagName(), tagValueList);
            }

        } catch (TException e) {
            e.printStackTrace();
            return resultMap;
        } finally {
            client = null;
            if (transport != null)
                transport.close();
        }

        return resultMap;
    }

    /**
     * Interpolated series per tag, looked up by KPI id only; getTagValue, getTagValuesCustomNum
     * and export all reach the server through here.
     */
    @Override
    public Map<String, List<TagValue>> getTagValues(Date startTime, Date endTime, int interval, List<String> kpiIds) {
        Map<String, List<TagValue>> resultMap = Maps.newLinkedHashMap();
        Map<String, BusKpi> busKpiMap = this.getBusKpiMap(kpiIds);
        if (busKpiMap.size() == 0) {
            return resultMap;
        }
        List<String> tagCodeList = busKpiMap.keySet().stream().collect(Collectors.toList());

        TTransport transport = null;
        HbaseService.Client client = null;
        try {
            transport = new TSocket(new TConfiguration(), rtdUrl, Integer.valueOf(rtdPort), SOCKET_TIMEOUT, CONNECT_TIMEOUT);
            transport.open();
            TProtocol protocol = new TBinaryProtocol(transport);
            client = new HbaseService.Client(protocol);

            long t1 = System.currentTimeMillis();
            List<DataWrapper> datas = client.readInterpValues(tagCodeList, startTime.getTime(), endTime.getTime(),
                    interval);
            logger.debug("调用RTD接口readPlotValues查询原始测点耗时{}ms.", System.currentTimeMillis() - t1);

            for (DataWrapper data : datas) {
                List<TEventData> eventDataList = data.getDataList();

                List<TagValue> tagValueList = new ArrayList<TagValue>();
                for (TEventData eventData : eventDataList) {
                    tagValueList
                            .add(tagToTagValue(busKpiMap.get(data.getTagName()), eventData, data.getErrorcode()));

                }
                resultMap.put(data.getTagName(), tagValueList);
            }

        } catch (TException e) {
            e.printStackTrace();
            return resultMap;
        } finally {
            client = null;
            if (transport != null)
                transport.close();
        }

        return resultMap;
    }

    @Override
    public Map<String, List<TagValue>> getTagValuesCustomNum(Date startTime, Date endTime, int num, List<String> kpiIds) {
        // Splits the window into num equal steps in milliseconds: one hour, 3,600,000 ms, with num
        // 60 gives 60,000. Integer division drops any remainder, and a num of zero throws
        // ArithmeticException.
        int interval = (int)((endTime.getTime()-startTime.getTime())/num);
        Map<String, List<TagValue>> resultMap=getTagValues(startTime,endTime,interval,kpiIds);
        return resultMap;
    }

    @Override
    public Map<String, TagValue> summary(Date startTime, Date endTime, SummaryType summaryType, List<String> kpiIds) {
        Map<String, TagValue> resultMap = Maps.newHashMap();
        Map<String, BusKpi> busKpiMap = this.getBusKpiMap(kpiIds);
        if (busKpiMap.size() == 0) {
            return resultMap;
        }
        List<String> tagCodeList = busKpiMap.keySet().stream().collect(Collectors.toList());

        TTransport transport = null;
        HbaseService.Client client = null;
        try {
            transport = new TSocket(new TConfiguration(), rtdUrl, Integer.valueOf(rtdPort), SOCKET_TIMEOUT, CONNECT_TIMEOUT);
            transport.open();
            TProtocol protocol = new TBinaryProtocol(transport);
            client = new HbaseService.Client(protocol);

            long t1 = System.currentTimeMillis();
            List<DataWrapper> datas = client.summary(tagCodeList, startTime.getTime(), endTime.getTime(), summaryType);
            logger.debug("调用RTD接口summary耗时{}ms.", System.currentTimeMillis() - t1);

            for (DataWrapper data : datas) {
                TEventData eventData = data.getDataList().get(0);
                resultMap.put(data.getTagName(),
                        tagToTagValue(busKpiMap.get(data.getTagName()), eventData, data.getErrorcode()));
            }

        } catch (TException e) {
            e.printStackTrace();
            return resultMap;
        } finally {
            client = null;
            if (transport != null)
                transport.close();
        }
        return resultMap;
    }

    /**
     * Copies the BusKpi metadata onto a new TagValue, then, when an event is present, its
     * timestamp, a quality flag and its value. With a null event only metadata is set. A nonzero
     * errorCode replaces the value with N/A and is logged; getTrendData and the export later show
     * N/A as --.
     */
    private TagValue tagToTagValue(BusKpi busKpi, TEventData eventData, int errorCode) {
        TagValue tagValue = new TagValue();
        tagValue.setId(busKpi.getId());
        tagValue.setDevCode(busKpi.getDeviceCode());
        tagValue.setDevName(busKpi.getDeviceName());
        tagValue.setCode(busKpi.getCode());
        tagValue.setName(busKpi.getName());
        tagValue.setUnit(busKpi.getUnit());
        if (eventData != null) {
            tagValue.setTimestamp(eventData.getTimestamp());
            // Only status 255 counts as good quality; any other status sets qsGood to false.
            tagValue.setQsGood(eventData.getStatus() == 255 ? true : false);
            if (errorCode == 0) {
            	tagValue.setValue(eventData.getValue());
            } else {
            	tagValue.setValue("N/A");
            	logger.error("查询测点["+busKpi.getCode()+"]的错误信息:ErrorCode:"+errorCode);
            }
        }
        return tagValue;
    }

    /**
     * Builds chart data: a list of per-tag maps with id, code, name and a value array, plus one
     * time array under t. Tags with no values are logged and skipped, so the list can be shorter
     * than the tags requested.
     */
    @Override
    public Map<String, Object> getTrendData(String type, Integer interval, Date startTime, Date endTime,
            List<String> kpiIds, List<String> codes) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        List<LinkedHashMap<String, Object>> list = new ArrayList<LinkedHashMap<String, Object>>();
        Map<String, List<TagValue>> valuesMap = this.getTagValues(startTime, endTime, interval, kpiIds, codes);
        // Counts only tags that produced data, so the time axis comes from the first tag that has
        // values.
        int index = 0;
        for (Map.Entry<String, List<TagValue>> entry : valuesMap.entrySet()) {
            List<TagValue> valueList = entry.getValue();
            if(CollectionUtil.isNotEmpty(valueList)) {
                logger.info("测点：" + entry.getKey() + ",数据：" + valueList);
                TagValue firstTagValue = valueList.get(0);
                LinkedHashMap<String, Object> tagData = new LinkedHashMap<>();
                tagData.put("cdId", firstTagValue.getId());
                tagData.put("cdCode", firstTagValue.getCode());
                tagData.put("fzbname", firstTagValue.getName());
                int size = valueList.size();
                Object[] values = new Object[size];
                String[] times = new String[size];
                for(int i = 0; i < size; i++) {
                    TagValue tagValue = valueList.get(i);
                    // Timestamps are epoch milliseconds, turned into datetime strings by
                    // DateUtils.
                    times[i] = DateUtils.formatToDatetime(new Date(tagValue.getTimestamp()));
                    // Missing values and N/A from a failed tag both become --; every other value
                    // is rounded by formatValue.
                    if (null == tagValue.getValue() || tagValue.getValue().toString().equals("N/A")) {
                        values[i] = "--";
                    } else {
                        Object value = this.formatValue(tagValue.getValue());
                        values[i] = value;
                    }
                }
                tagData.put("list", values);
                tagData.put("t", times);
                // the time axis is shared and only taken from the first tag
                if(index == 0) {
                    resultMap.put("t", tagData.get("t"));
                }
                // Dropped from each tag map once copied, so the shared axis is stored only once,
                // at the top level.
                tagData.remove("t");
                list.add(tagData);
                index++;
            } else {
                logger.info("测点无数据：" + entry.getKey());
            }
        }
        resultMap.put("list", list);
        return resultMap;
    }

    /**
     * Resolves tags by code through an IN query when codes is non-empty, and by primary key
     * otherwise. The map is keyed by tag code in the order the mapper returns rows; a repeated
     * code keeps the last row.
     */
    private Map<String, BusKpi> getBusKpiMap(List<String> kpiIds, List<String> codes) {
        Map<String, BusKpi> busKpiMap = Maps.newLinkedHashMap();
        List<BusKpi> busKpiList = null;
        if(CollectionUtil.isNotEmpty(codes)) {
            LambdaQueryWrapper<BusKpi> queryBusKpiWrapper = Wrappers.lambdaQuery(BusKpi.class);
            queryBusKpiWrapper.in((SFunction<BusKpi, ?>) BusKpi::getCode, codes);
            busKpiList = busKpiMapper.selectList(queryBusKpiWrapper);
        } else {
            busKpiList = busKpiMapper.selectBatchIds(kpiIds);
        }

        if (busKpiList == null || busKpiList.isEmpty()) {
            return busKpiMap;
        }
        for (BusKpi busKpi : busKpiList) {
            busKpiMap.put(busKpi.getCode(), busKpi);
        }
        return busKpiMap;
    }

    /**
     * Looks up BusKpi rows by primary key and keys them by tag code in the order the rows are
     * returned. A null or empty result gives an empty map, which callers treat as nothing to
     * query.
     */
    private Map<String, BusKpi> getBusKpiMap(List<String> kpiIds) {

        Map<String, BusKpi> busKpiMap = Maps.newLinkedHashMap();
        Map<String, BusKpi> busKpiMapTmp = Maps.newHashMap();
        List<BusKpi> busKpiList = busKpiMapper.selectBatchIds(kpiIds);

        if (busKpiList == null || busKpiList.isEmpty()) {
            return busKpiMap;
        }
        for (BusKpi busKpi : busKpiList) {
            busKpiMap.put(busKpi.getCode(), busKpi);
        }

        for (String kpiId : kpiIds) {
            BusKpi busKpi = busKpiMapTmp.get(kpiId);
            if (busKpi != null) {
                busKpiMap.put(busKpi.getCode(), busKpiMapTmp.get(kpiId));
            }

        }

        return busKpiMap;
    }
    
    /**
     * Parses the value's string form, rounds half up to two places and formats it with #.00,
     * returning a String: 3.14159 becomes 3.14 and 12 becomes 12.00. Because of the # before the
     * point, 0.5 prints as .50. Text that is not a number makes BigDecimal throw
     * NumberFormatException.
     */
    private Object formatValue(Object value) {
        BigDecimal v = new BigDecimal(value.toString());
        double dValue = v.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat format = new DecimalFormat("#.00");
        return format.format(dValue);
    }

    /**
     * Writes an XLSX sheet with a header row, then one row per timestamp: column 0 holds the time
     * and column i+1 holds the value of the i-th KPI. Rows are created from the first KPI's time
     * array, and later KPIs only fill cells in those rows. Any exception is printed, and out is
     * closed in every case, so the stream cannot be written to afterwards.
     */
    @Override
    public void export(OutputStream out, Date startTime, Date endTime, Integer interval, List<String> kpiIds) {
        try {
            XSSFWorkbook workbook = new XSSFWorkbook();
            CellStyle dataStyle = this.createDataCellStyle(workbook);
            XSSFSheet sheet = workbook.createSheet("曲线数据");
            List<LinkedHashMap<String, Object>> dataList = this.getExportData(startTime, endTime, interval, kpiIds);
            // The header takes row 0, so data rows start at index 1, hence j+1 below.
            this.createHeader(workbook, sheet, dataList);
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                LinkedHashMap<String, Object> dataMap = dataList.get(i);
                Object[] values = (Object[])dataMap.get("list");
                // Only the first KPI creates rows and fills the time column, so its times decide
                // the row count.
                if(i == 0) {
                    String[] times = (String[])dataMap.get("t");
                    for(int j = 0; j < times.length; j++) {
                        String time = times[j];
                        XSSFRow row = sheet.createRow(j+1);
                        XSSFCell timeCell = this.createCell(row, 0, dataStyle);
                        timeCell.setCellValue(time);
                        XSSFCell dataCell = this.createCell(row, 1, dataStyle);
                        dataCell.setCellValue(values[j].toString());
                    }
                } else {
                    for(int j = 0; j < values.length; j++) {
                        String value = values[j].toString();
                        // Fetches the row that the first KPI created at the same position.
                        XSSFRow row = sheet.getRow(j+1);
                        XSSFCell dataCell = this.createCell(row, i+1, dataStyle);
                        dataCell.setCellValue(value);
                    }
                }
                
            }
            workbook.write(out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(null != out) {
                IOUtils.closeQuietly(out);
            }
        }
    }
    
    /**
     * Builds one export map per KPI id, in the order of kpiIds, with a separate remote call for
     * each.
     */
    private List<LinkedHashMap<String, Object>> getExportData(Date startTime, Date endTime, Integer interval, List<String> kpiIds) {
        List<LinkedHashMap<String, Object>> list = new ArrayList<LinkedHashMap<String, Object>>();
        for(String kpiId : kpiIds) {
            LinkedHashMap<String, Object> tagData = this.getExportTagValues(kpiId, startTime, endTime, interval);
            list.add(tagData);
        }
        return list;
    }
    
    /**
     * Combines the BusKpi header fields with its interpolated series, formatted as in
     * getTrendData, storing values under list and times under t.
     */
    private LinkedHashMap<String, Object> getExportTagValues(String kpiId, Date startTime, Date endTime, Integer interval) {
        LinkedHashMap<String, Object> tagData = new LinkedHashMap<>();
        BusKpi busKpi = busKpiMapper.selectById(kpiId);
        tagData.put("unitCode", busKpi.getDeviceCode());
        tagData.put("unitName", busKpi.getDeviceName());
        tagData.put("tagCode", busKpi.getCode());
        tagData.put("tagName", busKpi.getName());
        tagData.put("unit", busKpi.getUnit());
        
        List<TagValue> valueList = this.getTagValue(startTime, endTime, interval, kpiId);
        
        int size = valueList.size();
        Object[] values = new Object[size];
        String[] times = new String[size];
        for(int i = 0; i < size; i++) {
            TagValue tagValue = valueList.get(i);
            times[i] = DateUtils.formatToDatetime(new Date(tagValue.getTimestamp()));
            if (null == tagValue.getValue() || tagValue.getValue().toString().equals("N/A")) {
                values[i] = "--";
            } else {
                Object value = this.formatValue(tagValue.getValue());
                values[i] = value;
            }
        }
        tagData.put("list", values);
        tagData.put("t", times);
        return tagData;
    }
    
    /**
     * Bold, centered and locked; the lock only takes effect in Excel once the sheet is protected.
     */
    private CellStyle createHeaderCellStyle(XSSFWorkbook workbook) {
        CellStyle style = workbook.createCellStyle();
        style.setAlignment(HorizontalAlignment.CENTER); // 水平居中
        style.setVerticalAlignment(VerticalAlignment.CENTER); // 垂直居中
        style.setFont(this.createHeaderFont(workbook));
        style.setLocked(true); // 单元格加锁
        return style;
    }
    
    /**
     * Starts from the bordered text-format base style, then aligns left and unlocks the cells.
     */
    private CellStyle createDataCellStyle(XSSFWorkbook workbook) {
        CellStyle style = this.createCellStyle(workbook);
        style.setAlignment(HorizontalAlignment.LEFT); // 水平居左
        style.setFont(this.createDataFont(workbook));
        style.setLocked(false); // 解锁单元格
        return style;
    }
    
    /**
     * Fills row 0 with a time label in column 0, then one label per KPI as
     * unitName-tagName[tagCode]: device A, name B and code C give A-B[C].
     */
    private void createHeader(XSSFWorkbook workbook, XSSFSheet sheet, List<LinkedHashMap<String, Object>> dataList) {
        CellStyle headerStyle = this.createHeaderCellStyle(workbook);
        XSSFRow row = sheet.createRow(0);
        XSSFCell cell = this.createCell(row, 0, headerStyle);
        // POI column widths are in 1/256 of a character: 70*80 = 5600 is about 21 characters, and
        // 100*100 = 10000 below is about 39.
        sheet.setColumnWidth(0, 70 * 80);
        cell.setCellValue("时间");
        int size = dataList.size();
        for(int i = 0; i < size; i++) {
            sheet.setColumnWidth(i+1, 100 * 100);
            cell = this.createCell(row, i+1, headerStyle);
            LinkedHashMap<String, Object> tagData = dataList.get(i);
            StringBuilder cellValue = new StringBuilder();
            cellValue.append(tagData.get("unitName").toString()).append("-").append(tagData.get("tagName").toString()).append("[").append(tagData.get("tagCode").toString()).append("]");
            cell.setCellValue(cellValue.toString());
        }
    }
    
    private XSSFCell createCell(XSSFRow row, int index, CellStyle style) {
        XSSFCell cell = row.createCell(index);
        cell.setCellStyle(style);
        return cell;
    }
    
    private CellStyle createCellStyle(XSSFWorkbook workbook) {
        CellStyle style = workbook.createCellStyle();
        /**
         * 设置格式为文本格式
         */
        DataFormat format = workbook.createDataFormat();
        // @ is the built-in Text format, so values written as strings stay text in Excel and are
        // not read as numbers or dates.
        style.setDataFormat(format.getFormat("@"));
        
        style.setVerticalAlignment(VerticalAlignment.CENTER); // 垂直居中
        style.setBottomBorderColor(IndexedColors.RED.index);
        style.setBorderBottom(BorderStyle.THIN); // 下边框
        style.setBorderLeft(BorderStyle.THIN);// 左边框
        style.setBorderRight(BorderStyle.THIN);// 右边框
        style.setBorderTop(BorderStyle.THIN);// 上边框
        return style;
    }
    
    private Font createHeaderFont(XSSFWorkbook workbook) {
        Font font = workbook.createFont();
        font.setBold(true); // 加粗
        font.setFontName("宋体"); // 字体样式
        // Font height is in twentieths of a point, so 200 means 10 point.
        font.setFontHeight((short) 200); // 字体大小
        return font;
    }
    
    private Font createDataFont(XSSFWorkbook workbook) {
        Font font = workbook.createFont();
        font.setFontName("宋体"); // 字体样式
        font.setFontHeight((short) 200); // 字体大小
        return font;
    }

}
