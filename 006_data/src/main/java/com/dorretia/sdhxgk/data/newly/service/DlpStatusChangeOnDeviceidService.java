package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.DlpStatusChangeOnDeviceid;

/**
 * (DlpStatusChangeOnDeviceid)表服务接口
 *
 */
public interface DlpStatusChangeOnDeviceidService extends IService<DlpStatusChangeOnDeviceid> {

}
