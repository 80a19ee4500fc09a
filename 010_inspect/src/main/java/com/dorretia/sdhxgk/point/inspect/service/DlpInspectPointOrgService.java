package com.dorretia.sdhxgk.point.inspect.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointOrg;

/**
 * 点位分配部门表(DlpInspectPointOrg)表服务接口
 *
 */
public interface DlpInspectPointOrgService extends IService<DlpInspectPointOrg> {

}
