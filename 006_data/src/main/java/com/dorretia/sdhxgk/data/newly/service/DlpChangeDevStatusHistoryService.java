/*
 * Service over DlpChangeDevStatusHistory rows: IService supplies generic save, list and lookup,
 * and this interface adds one query keyed by a string log id.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatusHistory;

import java.util.List;

/**
 * (DlpChangeDevStatusHistory)表服务接口
 *
 */
public interface DlpChangeDevStatusHistoryService extends IService<DlpChangeDevStatusHistory> {

    List<DlpChangeDevStatusHistory> getAllLog(String logId);

}
