/*
 * MyBatis-Plus mapper for BusDeviceCopy rows, adding a name lookup over a list of codes and an
 * entity-filtered query to the inherited CRUD.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;

import java.util.List;

public interface BusDeviceCopyMapper extends BaseMapper<BusDeviceCopy> {

    List<String> getAllName(List<String> codes);

    List<BusDeviceCopy> queryAll(BusDeviceCopy code);


}
