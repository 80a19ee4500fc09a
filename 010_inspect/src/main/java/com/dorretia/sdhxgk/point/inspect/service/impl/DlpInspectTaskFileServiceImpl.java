/*
 * Provides the service for task attachment rows. Each custom method is a one-line mapper call
 * returning rows or a count, and batch and generic operations come from ServiceImpl.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskFile;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskFileMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskFileService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 巡检任务关联附件表 服务实现类
 * </p>
 *
 */
@Service("dlpInspectTaskFileService")
public class DlpInspectTaskFileServiceImpl extends ServiceImpl<DlpInspectTaskFileMapper, DlpInspectTaskFile> implements DlpInspectTaskFileService {

    /**
     * Used directly by the methods below alongside the inherited ServiceImpl operations.
     */
    @Autowired
    private DlpInspectTaskFileMapper dlpInspectTaskFileMapper;

    @Override
    public List<DlpInspectTaskFile> queryList(DlpInspectTaskFile dlpInspectTaskFile) {
        // Which fields filter is decided by the mapper's queryList.
        return dlpInspectTaskFileMapper.queryList(dlpInspectTaskFile);
    }

    /**
     * 新增
     *
     * @param dlpInspectTaskFile
     * @return
     */
    @Override
    public int insert(DlpInspectTaskFile dlpInspectTaskFile) {
        // Returns the number of inserted rows.
        int count = dlpInspectTaskFileMapper.insert(dlpInspectTaskFile);
        return count ;
    }

    /**
     * 修改
     *
     * @param dlpInspectTaskFile
     * @return
     */
    @Override
    public int update(DlpInspectTaskFile dlpInspectTaskFile) {
        // Updates by primary key and returns the count, 0 if no row matched the id.
        int count = dlpInspectTaskFileMapper.updateById(dlpInspectTaskFile);
        return count ;
    }

}
