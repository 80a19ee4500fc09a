package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.RepairInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 维修记录表（repair_info） Mapper 接口
 *
 */
public interface RepairInfoMapper extends BaseMapper<RepairInfo> {

    /**
     * 通过自定义查询分页
     *
     * @param repairInfo 查询条件
     * @return 对象列表
     */
    List<RepairInfo> queryAll(RepairInfo repairInfo);

    /**
     * 通过主键id删除
     *
     * @param repairInfo 主键
     * @return 影响行数
     */
    boolean deleteByIds(RepairInfo repairInfo);

    /**
     * 故障类型分析
     * @param repairInfo
     * @return
     */
    List<Map<String,String>> issueTypeAnaly(RepairInfo repairInfo);

    /**
     * 故障发生率
     * @param date 年或月或周
     * @return 故障率
     */
    List<Map<String,String>> issueRateAnaly(@Param("date") String date,
                                                   @Param("countArr") String[] countArr,
                                                   @Param("deviceId") String deviceId);

    /**
     * 停台次数
     * @param date 年或月或周[2 值班 3 班]...
     * @return 停台次数
     */
    List<Map<String,BigDecimal>> mainOderIssueRateAnaly(@Param("date") String date,
                                           @Param("countArr") String[] countArr,
                                           @Param("deviceId") String deviceId);
    /**
     * 停台次数
     * @param date 年或月或周[2 值班 3 班]...
     * @return 停台次数List
     */
    List<Map<String,BigDecimal>> mainOderIssueCount(@Param("date") String date,
                                                        @Param("countArr") String[] countArr,
                                                        @Param("deviceId") String deviceId);

    /**
     * 故障率
     * @param date 年或月或周[2 值班 3 班]...
     * @return 停台次数
     */
    List<Map<String,BigDecimal>> ticketsIssueRateAnaly(@Param("date") String date,
                                                      @Param("countArr") String[] countArr,
                                                      @Param("deviceId") String deviceId);
    /**
     * 故障率
     * @param date 年或月或周[2 值班 3 班]...
     * @return 停台次数List
     */
    List<Map<String,BigDecimal>> ticketsIssueCount(@Param("date") String date,
                                                   @Param("countArr") String[] countArr,
                                                   @Param("deviceId") String deviceId);

    /**
     * 年缺陷率
     * @param date 年或月或周[2 值班 3 班]...
     * @return 停台次数
     */
    List<Map<String,BigDecimal>> mainOderIssueYearNum(@Param("date") String date,
                                                              @Param("countArr") String[] countArr,
                                                              @Param("deviceId") String deviceId);

    /**
     * 缺陷率
     * @param date 年或月或周[2 值班 3 班]...
     * @return 停台次数
     */
    List<Map<String,BigDecimal>> ticketsIssueYearNum(@Param("date") String date,
                                                              @Param("countArr") String[] countArr,
                                                              @Param("deviceId") String deviceId);

    /**
     * 故障发现情况分析（类别）
     * @param date 年或月或周[2 值班 3 班]...
     * @return 故障发现情况
     */
    List<Map<String,String>> issueSituAnaly(@Param("date") String date,
                                                   @Param("countArr") String[] countArr,
                                                   @Param("deviceId") String deviceId);

    /**
     * 故障处理完成情况分析（类别）
     * @param date 年或月或周[2 值班 3 班]...
     * @return 故障处理完成情况
     */
    List<Map<String,String>> issueRepaired(@Param("date") String date,
                                                   @Param("countArr") String[] countArr,
                                                   @Param("deviceId") String deviceId);
}
