package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointOrg;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointOrgMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPointOrgService;

import org.springframework.stereotype.Service;

/**
 * @ClassName：点位巡检分发量
 * @description ：点位巡检分发量ServiceImpl
 */

@Service("dlpInspectPointOrgService")
public class DlpInspectPointOrgServiceImpl extends ServiceImpl<DlpInspectPointOrgMapper, DlpInspectPointOrg>
        implements DlpInspectPointOrgService {
}
