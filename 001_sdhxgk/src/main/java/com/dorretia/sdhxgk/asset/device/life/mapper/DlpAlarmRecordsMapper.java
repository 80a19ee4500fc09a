/*
 * Queries alarm records with either an example entity or a view-object filter. It gives grouped
 * lists, lists of Long values, a single start time, devices currently in alarm and warning
 * summaries. It also updates a record by primary key, skipping fields that are null.
 */
package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmRecords;
import com.dorretia.sdhxgk.asset.device.life.dto.WarningCountType;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmRecordsVo;

import java.util.List;
import java.util.Map;

/**
 * 预警数据记录表（dlp_alarm_records） Mapper 接口
 *
 */
public interface DlpAlarmRecordsMapper extends BaseMapper<DlpAlarmRecords> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpAlarmRecords 查询条件
     * @return 对象列表
     */
    List<DlpAlarmRecords> queryAll(DlpAlarmRecords dlpAlarmRecords);



   public  List<DlpAlarmRecords> queryAlarmListGroup(DlpAlarmRecords dlpAlarmRecords);
   /**
    * Returns a single column of Long values rather than whole rows. queryStartTimeList works the
    * same way.
    */
   public  List<Long> queryAlarmList(DlpAlarmRecords dlpAlarmRecords);
   public List<DlpAlarmRecords> queryAlarmRecordsList(DlpAlarmRecords dlpAlarmRecords);
   public  List<Long> queryStartTimeList(DlpAlarmRecords dlpAlarmRecords);
    /**
     * Yields one Long. It is null when the query matches no row.
     */
    Long queryStartTimeOne(DlpAlarmRecords dlpAlarmRecords);

    /**
     * 根据主键修改（预警数据记录表（dlp_alarm_records）） null 不修改
     * @param dlpAlarmRecords 预警数据记录表（dlp_alarm_records）
     * @return 是否成功
     */
    boolean updateByPrimaryKey(DlpAlarmRecords dlpAlarmRecords);

    List<DlpAlarmRecords> staticAlarmVal(DlpAlarmRecords dlpAlarmRecords);

    public List<DlpAlarmRecords> queryDeviceInAlarm(DlpAlarmRecords dlpAlarmRecords);

    /**
     * getWarn and getFactory return raw Map rows keyed by column name. getWarnDeviceType maps its
     * rows to WarningCountType.
     */
    List<Map> getWarn(DlpAlarmRecordsVo dlpAlarmRecordsVo);

    List<WarningCountType> getWarnDeviceType(DlpAlarmRecordsVo dlpAlarmRecordsVo);

    List<DlpAlarmRecords> selectInfo(DlpAlarmRecordsVo dlpAlarmRecordsVo);
    List<Map> getFactory(DlpAlarmRecordsVo dlpAlarmRecordsVo);
}
