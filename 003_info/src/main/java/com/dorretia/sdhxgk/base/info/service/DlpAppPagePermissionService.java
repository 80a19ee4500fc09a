package com.dorretia.sdhxgk.base.info.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.power.domain.DlpAppPagePermission;

/**
 * app页面权限设置 服务类
 */
public interface DlpAppPagePermissionService extends IService<DlpAppPagePermission> {
}
