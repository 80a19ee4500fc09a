/*
 * Gives MyBatis-Plus CRUD on BusDeviceCopy rows through BaseMapper, plus two custom queries bound
 * by method name.
 */
package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;

import java.util.List;

/**
 * (BusDeviceCopy)表数据库访问层
 *
 */
public interface
BusDeviceCopyMapper extends BaseMapper<BusDeviceCopy> {

    List<String> getAllName(List<String> nameList);

    /**
     * The passed entity serves as the filter object.
     */
    List<BusDeviceCopy> queryAll(BusDeviceCopy busDeviceCopy);

}
