package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervisionFile;

/**
 * (DlpDeviceSupervisionFile)表数据库访问层
 *
 */
public interface DlpDeviceSupervisionFileMapper extends BaseMapper<DlpDeviceSupervisionFile> {

}
