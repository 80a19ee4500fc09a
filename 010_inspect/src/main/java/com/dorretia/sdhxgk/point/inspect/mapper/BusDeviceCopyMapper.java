package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.BusDeviceCopy;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>description : 设备副本 mapper </p>
 * <p>className   : BusDeviceCopyMapper </p>
 *
 */
@Mapper
public interface BusDeviceCopyMapper extends BaseMapper<BusDeviceCopy> {

    /**
     * 通过ID查询单条数据
     *
     */
    BusDeviceCopy queryById(String id);

    /**
     * 分页查询
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<BusDeviceCopy> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * 查询所有数据
     *
     */
    List<BusDeviceCopy> queryAll(BusDeviceCopy busDeviceCopy);

    /**
     * 新增数据
     *
     * @return 影响行数
     */
    @Override
    int insert(BusDeviceCopy busDeviceCopy);
    /**
     * 批量新增数据
     *
     */
    void saveBatch(List<BusDeviceCopy> busDeviceCopys);

    /**
     * 修改数据
     *
     * @return 影响行数
     */
    int update(BusDeviceCopy busDeviceCopy);

    /**
     * 通过主键删除数据
     *
     * @return 影响行数
     */
    int deleteById(String id);

    /**
     * 清空数据
     *
     */
    void clear();

}
