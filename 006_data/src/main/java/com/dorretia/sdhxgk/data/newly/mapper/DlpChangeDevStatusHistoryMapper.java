package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatusHistory;

/**
 * (DlpChangeDevStatusHistory)表数据库访问层
 *
 */
public interface DlpChangeDevStatusHistoryMapper extends BaseMapper<DlpChangeDevStatusHistory> {

}
