package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervisionFile;

/**
 * (DlpDeviceSupervisionFile)表服务接口
 *
 */
public interface DlpDeviceSupervisionFileService extends IService<DlpDeviceSupervisionFile> {

}
