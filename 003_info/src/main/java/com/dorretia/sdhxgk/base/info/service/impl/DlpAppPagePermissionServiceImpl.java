package com.dorretia.sdhxgk.base.info.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.base.info.service.DlpAppPagePermissionService;
import com.dorretia.sdhxgk.power.domain.DlpAppPagePermission;
import com.dorretia.sdhxgk.power.mapper.DlpAppPagePermissionMapper;

import org.springframework.stereotype.Service;

/**
 * app页面权限设置 服务实现类
 */
@Service
public class DlpAppPagePermissionServiceImpl extends ServiceImpl<DlpAppPagePermissionMapper, DlpAppPagePermission> implements DlpAppPagePermissionService {
}
