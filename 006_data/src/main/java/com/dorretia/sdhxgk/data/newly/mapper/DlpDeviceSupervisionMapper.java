/*
 * Adds one filtered list query to BaseMapper CRUD on DlpDeviceSupervision.
 */
package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervision;

import java.util.List;

/**
 * (DlpDeviceSupervision)表数据库访问层
 *
 */
public interface DlpDeviceSupervisionMapper extends BaseMapper<DlpDeviceSupervision> {

    /**
     * The passed entity serves as the filter object.
     */
    List<DlpDeviceSupervision> queryAll(DlpDeviceSupervision dlpDeviceSupervision);

}
