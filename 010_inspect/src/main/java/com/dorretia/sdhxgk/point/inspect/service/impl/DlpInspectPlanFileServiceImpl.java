/*
 * Provides list, insert and update-by-id for plan file records. Each is a single call on the plan
 * file mapper, and its result is returned unchanged; the other operations are inherited from the
 * MyBatis-Plus ServiceImpl base.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanFile;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanFileMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanFileService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description ：巡检计划文件Serviceimpl
 */
@Service("dlpInspectPlanFileService")
public class DlpInspectPlanFileServiceImpl extends ServiceImpl<DlpInspectPlanFileMapper, DlpInspectPlanFile> implements DlpInspectPlanFileService {

    @Autowired
    private DlpInspectPlanFileMapper dlpInspectPlanFileMapper;

    @Override
    public List<DlpInspectPlanFile> queryList(DlpInspectPlanFile dlpInspectPlanFile) {
        return dlpInspectPlanFileMapper.queryList(dlpInspectPlanFile);
    }

    @Override
    public int insert(DlpInspectPlanFile dlpInspectPlanFile) {
        // The returned count is the number of rows the mapper inserted.
        int count = dlpInspectPlanFileMapper.insert(dlpInspectPlanFile);
        return count;
    }

    @Override
    public int update(DlpInspectPlanFile dlpInspectPlanFile) {
        // The row is chosen by the entity's primary key, which must be set; the returned count
        // shows whether any row changed.
        int count = dlpInspectPlanFileMapper.updateById(dlpInspectPlanFile);
        return count;
    }
}
