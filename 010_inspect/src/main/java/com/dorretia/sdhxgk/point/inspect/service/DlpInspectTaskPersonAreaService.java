package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPersonArea;

/**
 * (DlpInspectTaskPersonArea)表服务接口
 *
 */
public interface DlpInspectTaskPersonAreaService extends IService<DlpInspectTaskPersonArea> {
}
