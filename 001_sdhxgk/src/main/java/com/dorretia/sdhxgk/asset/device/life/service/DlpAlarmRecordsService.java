/*
 * Service contract for alarm records, adding listing, grouping, time-list queries, export,
 * statistics and run-state lookup to MyBatis-Plus CRUD. Most methods take a DlpAlarmRecords entity
 * as their filter. queryAlarmEndTimeIsNull instead takes a prebuilt LambdaQueryWrapper, so the
 * caller builds the conditions.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmRecords;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmRecordsVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * (DlpAlarmRecords)表服务接口
 */
public interface DlpAlarmRecordsService extends IService<DlpAlarmRecords> {

    List<DlpAlarmRecords> queryAll(DlpAlarmRecords dlpAlarmRecords);
    List<DlpAlarmRecords> queryAlarmEndTimeIsNull(LambdaQueryWrapper<DlpAlarmRecords> dlpAlarmRecordsQueryWrapper);

    List<DlpAlarmRecords> queryAlarmRecordsList(DlpAlarmRecords dlpAlarmRecordsVo);
    List<DlpAlarmRecords> queryAlarmListGroup(DlpAlarmRecords dlpAlarmRecords);

    /**
     * Returns bare Long values rather than records.
     */
    List<Long> queryAlarmList(DlpAlarmRecords dlpAlarmRecordsVo);

    List<Long> queryStartTimeList(DlpAlarmRecords dlpAlarmRecordsVo);

    /**
     * Single-value form of queryStartTimeList; it returns a boxed Long, so callers should check
     * for null before unboxing.
     */
    Long queryStartTimeOne(DlpAlarmRecords dlpAlarmRecordsVo);
    /**
     * Writes to the servlet response and returns nothing.
     */
    void exportAlarmRecords(HttpServletRequest request, HttpServletResponse response, DlpAlarmRecords dlpAlarmRecords);

    boolean updateByPrimaryKey(DlpAlarmRecords dlpAlarmRecords);

    List<DlpAlarmRecords> staticAlarmVal(DlpAlarmRecords dlpAlarmRecords);

    List<DlpAlarmRecords> queryDeviceInAlarm(DlpAlarmRecords dlpAlarmRecords);

    Map<String, Object> alarmStatistics(DlpAlarmRecords dlpAlarmRecords);
    List<DlpAlarmRecords> alarmInfo(DlpAlarmRecords dlpAlarmRecords);

    String queryRunState(String deviceId);

    /**
     * Takes a DlpAlarmRecordsVo and returns raw, untyped maps.
     */
    List<Map> getWarn(DlpAlarmRecordsVo vo);

}
