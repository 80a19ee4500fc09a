/*
 * Service over DlpPanOnDevice that adds a status change by string id, an update from the entity,
 * and batch calls over Integer ids.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.DlpPanOnDevice;

import java.util.List;

/**
 * (DlpPanOnDevice)表服务接口
 *
 */
public interface DlpPanOnDeviceService extends IService<DlpPanOnDevice> {
    Integer changeStatus(String id, String status);
    Integer changeYinKui(DlpPanOnDevice dto);

    Integer dels(List<Integer> ids);

}
