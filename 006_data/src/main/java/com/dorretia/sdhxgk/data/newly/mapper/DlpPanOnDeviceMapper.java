/*
 * Adds two filtered DlpPanOnDevice list queries and a batch call over Integer ids to BaseMapper
 * CRUD.
 */
package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpPanOnDevice;

import java.util.List;

/**
 * (DlpPanOnDevice)表数据库访问层
 *
 */

public interface DlpPanOnDeviceMapper extends BaseMapper<DlpPanOnDevice> {

    List<DlpPanOnDevice> getCan(DlpPanOnDevice dto);

    /**
     * Takes the same filter type as getCan and also returns entities.
     */
    List<DlpPanOnDevice> getNoCan(DlpPanOnDevice dto);

    Integer dels(List<Integer> ids);

}
