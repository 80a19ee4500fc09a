package com.dorretia.sdhxgk.spare.manage.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.BusDeviceCopy;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * (BusDeviceCopy)表数据库访问层
 *
 */
public interface BusDeviceCopyMapper extends BaseMapper<BusDeviceCopy> {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    BusDeviceCopy queryById(String id);

    /**
     * 查询指定行数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<BusDeviceCopy> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * 查询数据列表
     *
     * @param busDeviceCopy 查询条件
     * @return 对象列表
     */
    List<BusDeviceCopy> queryAll(BusDeviceCopy busDeviceCopy);

    /**
     * 新增
     *
     * @param busDeviceCopy 实例对象
     * @return 影响行数
     */
    @Override
    int insert(BusDeviceCopy busDeviceCopy);

    /**
     * 批量新增
     *
     * @param busDeviceCopyList 实例对象列表
     */
    void saveBatch(List<BusDeviceCopy> busDeviceCopyList);

    /**
     * 修改
     *
     * @param busDeviceCopy 实例对象
     * @return 影响行数
     */
    int update(BusDeviceCopy busDeviceCopy);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(String id);

    /**
     * 删除所有数据
     *
     */
    void clear();

}
