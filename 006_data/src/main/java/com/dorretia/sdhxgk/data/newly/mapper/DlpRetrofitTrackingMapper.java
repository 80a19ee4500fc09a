/*
 * Adds a filtered listing, a batch call over Integer ids and a no-argument String query to
 * BaseMapper CRUD on DlpRetrofitTracking.
 */
package com.dorretia.sdhxgk.data.newly.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.data.newly.domain.DlpRetrofitTracking;

import java.util.List;

/**
 * 装备改造跟踪表(DLP_RETROFIT_TRACKING)表数据库访问层
 *
 */
public interface DlpRetrofitTrackingMapper extends BaseMapper<DlpRetrofitTracking> {

    List<DlpRetrofitTracking> queryAll(DlpRetrofitTracking dlpRetrofitTracking);

    Integer dels(List<Integer> ids);

    String selectBigOrders();
}
