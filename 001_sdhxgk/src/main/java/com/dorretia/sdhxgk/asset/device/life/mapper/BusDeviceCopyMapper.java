package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.dto.warn.Maps;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 设备表 Mapper 接口
 *
 */
public interface BusDeviceCopyMapper extends BaseMapper<BusDeviceCopy> {

    /**
     * 通过主键id查询
     * @param id 主键
     * @return 实例对象
     */
    BusDeviceCopy queryById(String id);

    /**
     * Returns only ID strings, not entities, so callers must load full rows separately if needed.
     */
    List<String> alreadyDelete();

    /**
     * Returns full BusDeviceCopy entities, unlike alreadyDelete which returns only IDs.
     */
    List<BusDeviceCopy> allExist();

    /**
     * 分页查询
     * @param offset 偏移量
     * @param limit  每页数量
     * @return 对象列表
     */
    List<BusDeviceCopy> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * 通过自定义查询分页
     * @param busDeviceCopy 查询条件
     * @return 对象列表
     */
    List<BusDeviceCopy> queryAll(BusDeviceCopy busDeviceCopy);

    /**
     * 新增数据
     * @param busDeviceCopy 实例对象
     * @return 影响行数
     */
    int insert(BusDeviceCopy busDeviceCopy);

    /**
     * Returns nothing, so callers cannot tell how many rows were written.
     */
    void saveBatchs(List<BusDeviceCopy> list);

    /**
     * 更新设备表
     * @param busDeviceCopy 修改条件
     * @return 影响行数
     */
    int update(BusDeviceCopy busDeviceCopy);

    /**
     * 根据id删除设备表
     * @param id 删除数据
     * @return 影响行数
     */
    int deleteById(String id);

    /**
     * Takes no arguments and returns nothing, so no filter can narrow what it acts on.
     */
    void clear();

    /**
     * 根据id删除设备表
     * @param busDeviceCopy 查询条件
     * @return 影响行数
     */
    boolean deleteByIds(BusDeviceCopy busDeviceCopy);

    /**
     * Filters by the fields of the given entity and returns grouped rows as Maps.
     */
    List<Maps> selectRatio(BusDeviceCopy busDeviceCopy);

    /**
     * Returns only child ID strings for the given parentId.
     */
    List<String> getChildren(String parentId);

    Integer selectStop(String id, Date startTime, Date endTime);

    List<Maps> selectTime(String id, Date startTime, Date endTime);

    List<Maps> selectDeviceType(BusDeviceCopy busDeviceCopy);

    /**
     * startTime is passed as a String, so its format must match what the SQL compares against.
     */
    Long allDeviceRunTime(@Param("startTime") String startTime);

    /**
     * 设备类型占比
     * @return
     */
    List<Map<String,Object>> deviceTypeStatistics(List<String> deviceTypeList);

    /**
     * The year, month and week trend queries share one signature, and countArr is bound as
     * "countArr" for iteration in the SQL.
     */
    List<Map<String,Object>> queryYearGoodRateTrend(@Param("date") String dateTime,
                                                           @Param("deviceType") String deviceType,@Param("countArr") String[] countArr);

    List<Map<String,Object>> queryMonthGoodRateTrend(@Param("date") String date,
                                                           @Param("deviceType") String deviceType,@Param("countArr") String[] countArr);

    List<Map<String,Object>> queryWeekGoodRateTrend(@Param("date") String date,
                                                           @Param("deviceType") String deviceType,@Param("countArr") String[] countArr);
}
