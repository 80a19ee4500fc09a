package com.dorretia.sdhxgk.base.info.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.base.info.service.DlpPagePermissionService;
import com.dorretia.sdhxgk.power.domain.DlpPagePermission;
import com.dorretia.sdhxgk.power.mapper.DlpPagePermissionMapper;

import org.springframework.stereotype.Service;

/**
 * 页面权限设置 服务实现类
 */
@Service
public class DlpPagePermissionServiceImpl extends ServiceImpl<DlpPagePermissionMapper, DlpPagePermission> implements DlpPagePermissionService {
}
