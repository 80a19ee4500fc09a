package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpStatusChangeOnDeviceid;

/**
 * (DlpStatusChangeOnDeviceid)表数据库访问层
 *
 */
public interface DlpStatusChangeOnDeviceidMapper extends BaseMapper<DlpStatusChangeOnDeviceid> {

}
