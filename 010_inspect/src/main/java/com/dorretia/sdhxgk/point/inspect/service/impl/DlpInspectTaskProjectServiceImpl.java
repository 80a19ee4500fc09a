/*
 * Provides the service for the projects attached to a task device. The inherited saveBatch is what
 * stores a new route device's projects, and the custom methods pass single rows straight to the
 * mapper.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskProjectMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskProjectService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 点巡检计划专项表 服务实现类
 * </p>
 *
 */
@Service("dlpInspectTaskProjectService")
public class DlpInspectTaskProjectServiceImpl extends ServiceImpl<DlpInspectTaskProjectMapper, DlpInspectTaskProject> implements DlpInspectTaskProjectService {

    /**
     * Used by the custom methods; inherited batch operations go through ServiceImpl.
     */
    @Autowired
    private DlpInspectTaskProjectMapper dlpInspectTaskProjectMapper;

    @Override
    public List<DlpInspectTaskProject> queryList(DlpInspectTaskProject dlpInspectTaskProject) {
        // Filtering is decided by the mapper's queryList.
        return dlpInspectTaskProjectMapper.queryList(dlpInspectTaskProject);
    }

    /**
     * 新增
     *
     * @param dlpInspectTaskProject
     * @return
     */
    @Override
    public int insert(DlpInspectTaskProject dlpInspectTaskProject) {
        // Returns the inserted row count.
        int count = dlpInspectTaskProjectMapper.insert(dlpInspectTaskProject);
        return count ;
    }

    /**
     * 修改
     *
     * @param dlpInspectTaskProject
     * @return
     */
    @Override
    public int update(DlpInspectTaskProject dlpInspectTaskProject) {
        // Updates by primary key and returns the count, 0 when no row matched.
        int count = dlpInspectTaskProjectMapper.updateById(dlpInspectTaskProject);
        return count ;
    }

}
