package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProjectType;

/**
 * 巡检类别表(DlpPointProjectType)表服务接口
 *
 */
public interface DlpPointProjectTypeService extends IService<DlpPointProjectType> {

}
