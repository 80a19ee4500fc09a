/*
 * Reads and deletes task-result KPI rows through MyBatis-Plus, and counts one device's events
 * since a given date. Each annotated query counts rows in a different table whose time column
 * falls between that date and the database's now(). The count comes back as a String.
 */
package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpBusKpiDevi;
import com.dorretia.sdhxgk.asset.device.life.dto.TimeChainDto;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 任务结果库表（bus_kpi_device） Mapper 接口
 *
 */
public interface BusKpiDeviMapper extends BaseMapper<DlpBusKpiDevi> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpBusKpiDevi 查询条件
     * @return 对象列表
     */
    List<DlpBusKpiDevi> queryAll(DlpBusKpiDevi dlpBusKpiDevi);

    /**
     * 通过主键id删除
     *
     * @param dlpBusKpiDevi 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpBusKpiDevi dlpBusKpiDevi);

    /**
     * Counts tickets created between the date and now() for the device, skipping rows whose
     * del_status is 1.
     */
    @Select("select count(*) from dlp_task_ticket where creat_time between #{date} and now() and  del_status!=1  and device_id=#{deviceCode}")
    String queryYearEventTypeTicket(@Param("date") Date date,@Param("deviceCode") String deviceCode);

    /**
     * Runs the same count against dlp_task_tickets instead of dlp_task_ticket.
     */
    @Select("select count(*) from dlp_task_tickets where creat_time between #{date} and now() and  del_status!=1 and device_id=#{deviceCode}")
    String queryYearEventTypeTickets(@Param("date") Date date,@Param("deviceCode") String deviceCode);

    /**
     * Counts repair records by repair_time. There is no deletion filter here, so every matching
     * row counts.
     */
    @Select("select count(*) from dlp_repair_info where repair_time between #{date} and now() and "
            +"device_id=#{deviceCode}")
    String queryYearEventTypeRepair( Date date,@Param("deviceCode") String deviceCode);

    @Select("select count(*) from dlp_main_order where create_time between #{date} and now() and device_code=#{deviceCode}")
    String queryYearEventTypeWarning( Date date,@Param("deviceCode") String deviceCode);

    /**
     * Matches shutdown as either the number 1 or the text '是', so rows stored in either form are
     * counted.
     */
    @Select("select count(*) from dlp_main_order where create_time between #{date} and now() and (shutdown=1 or shutdown='是') and device_code=#{deviceCode} ")
    String queryYearEventTypeStop(Date date,@Param("deviceCode") String deviceCode);

    /**
     * Takes the same date and device code as the counts above, but returns TimeChainDto rows.
     */
    List<TimeChainDto> queryYearNum(@Param("date") Date date, @Param("deviceCode") String deviceCode);
}
