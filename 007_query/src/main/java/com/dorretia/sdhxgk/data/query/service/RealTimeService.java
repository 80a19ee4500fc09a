/*
 * Contract for reading point data: current values, raw values over a time range, values sampled at
 * an interval or as a fixed count of points, summaries of a given SummaryType, trend data, and
 * export of values to a stream the caller supplies. The single-point methods return lists, and the
 * multi-point methods return maps keyed by string.
 */
package com.dorretia.sdhxgk.data.query.service;

import com.dorretia.hbase.service.core.SummaryType;
import com.dorretia.sdhxgk.data.query.domain.TagValue;

import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 实时库测点数据查询
 */
public interface RealTimeService {

    Map<String, TagValue> getCurrentValues(List<String> kpiIds);

    Map<String, List<TagValue>> readRawValues(Date startTime, Date endTime, List<String> kpiIds);

    List<TagValue> getTagValue(Date startTime, Date endTime, int interval, String kpiId);

    List<TagValue> getTagValueCustomNum(Date startTime, Date endTime, int num, String kpiId);

    /**
     * This overload also takes codes; the next overload leaves them out.
     */
    Map<String, List<TagValue>> getTagValues(Date startTime, Date endTime, int interval, List<String> kpiIds, List<String> codes);

    Map<String, List<TagValue>> getTagValues(Date startTime, Date endTime, int interval, List<String> kpiIds);

    Map<String, List<TagValue>> getTagValuesCustomNum(Date startTime, Date endTime, int num, List<String> kpiIds);

    Map<String, TagValue> summary(Date startTime, Date endTime, SummaryType summaryType, List<String> kpiIds);

    Map<String, Object> getTrendData(String type, Integer interval, Date startTime, Date endTime, List<String> kpiIds, List<String> codes);

    void export(OutputStream out, Date startTime, Date endTime, Integer interval, List<String> kpiIds);
}
