package com.dorretia.sdhxgk.base.info.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.power.domain.DlpPagePermission;

/**
 * 页面权限设置 服务类
 */
public interface DlpPagePermissionService extends IService<DlpPagePermission> {
}
