package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProjectType;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpPointProjectTypeMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpPointProjectTypeService;

import org.springframework.stereotype.Service;

/**
 * 点检作业项目与类型关系关联
 */
@Service("dlpPointProjectTypeService")
public class DlpPointProjectTypeServiceImpl extends ServiceImpl<DlpPointProjectTypeMapper, DlpPointProjectType> implements DlpPointProjectTypeService {
}
