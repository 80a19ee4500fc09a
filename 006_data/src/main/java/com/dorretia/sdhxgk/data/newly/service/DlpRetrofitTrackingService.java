/*
 * Service for DlpRetrofitTracking on top of IService: a filtered listing, plus insert, detail read
 * and update that each go through their own DTO, and a batch delete over Integer ids.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.DlpRetrofitTracking;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.DlpRetrofitTrackingInfoDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.DlpRetrofitTrackingSaveDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.DlpRetrofitTrackingUpdateDto;

import java.util.List;

/**
 * 装备改造跟踪表(DlpRetrofitTracking)表服务接口
 *
 */
public interface DlpRetrofitTrackingService extends IService<DlpRetrofitTracking> {

    List<DlpRetrofitTracking> queryAll(DlpRetrofitTracking dlpRetrofitTracking);

    /**
     * Returns Integer rather than the saved entity, unlike some sibling inserts.
     */
    Integer insertOne(DlpRetrofitTrackingSaveDto saveDto);

    Integer delById(List<Integer> ids);

    /**
     * Takes an Integer id, matching the Integer list taken by delById.
     */
    DlpRetrofitTrackingInfoDto selcetInfo(Integer id);

    Integer upById(DlpRetrofitTrackingUpdateDto updateDto);
}
