package com.dorretia.sdhxgk.bpm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.bpm.domain.DlpMainOrder;
import com.dorretia.sdhxgk.bpm.domain.dto.DlpMainOrderDto;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Select;

/**
 * 维修主工单 Mapper 接口
 */
public interface DlpMainOrderMapper extends BaseMapper<DlpMainOrder> {
    /**
     * 查询一段时间的维修数量
     * @return
     */
    List<DlpMainOrderDto> getRePairNum();

    /**
     * 查询各类设备维修数量
     * @return
     */
    List<DlpMainOrderDto> getRePairType();

    /**
     * 查询最近一天的小时数据
     * @return
     */
    @Select("SELECT\n" +
            "\t COUNT( device_type ) AS count,\n" +
            "\t device_type AS type,\n" +
            "\t DATE_FORMAT( main_begin_time, '%m-%d %H' ) AS timeScope \n" +
            " FROM\n" +
            "\t dlp_main_order \n" +
            " WHERE\n" +
            "\t DATE ( main_begin_time ) >= CURRENT_DATE ()- INTERVAL 1 DAY \n" +
            " GROUP BY\n" +
            "\t device_type,\n" +
            "\t DATE_FORMAT( main_begin_time, '%m-%d %H' ) \n" +
            " ORDER BY\n" +
            "\t timeScope DESC")
    List<DlpMainOrderDto> getRePairNumOnHour();

    /**
     * 查询最近维修的设备数据
     * @return
     */
    @MapKey("getNowRepair")
    List<Map<String,Object>> getNowRepair();

    /**
     * 查询最近一个月的维修比例及其总数
     * @return
     */
    List<DlpMainOrderDto> getRepairProPortion();

    /**
     * 查询最近一年的维修比例及其总数
     * @return
     */
    List<DlpMainOrderDto> getRepairProPortionOnYear();
}
