package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventoryHsitory;

/**
 * 设备隐患历史表(DlpDeviceInventoryHsitory)表数据库访问层
 *
 */
public interface DlpDeviceInventoryHsitoryMapper extends BaseMapper<DlpDeviceInventoryHsitory> {

}
