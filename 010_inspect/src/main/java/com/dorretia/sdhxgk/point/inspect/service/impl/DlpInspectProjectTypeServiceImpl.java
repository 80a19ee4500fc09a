/*
 * Provides the service for project result type rows. Every custom method delegates to the mapper
 * in one statement, and the generic save, batch and query methods are inherited from MyBatis-Plus
 * ServiceImpl.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProjectType;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectProjectTypeMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectProjectTypeService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 专项结果类型表 服务实现类
 * </p>
 *
 */
@Service("dlpInspectProjectTypeService")
public class DlpInspectProjectTypeServiceImpl extends ServiceImpl<DlpInspectProjectTypeMapper, DlpInspectProjectType> implements DlpInspectProjectTypeService {

    /**
     * The same mapper ServiceImpl uses, injected again for direct calls.
     */
    @Autowired
    private DlpInspectProjectTypeMapper dlpInspectProjectTypeMapper;

    @Override
    public List<DlpInspectProjectType> queryList(DlpInspectProjectType dlpInspectProjectType) {
        // Filtering by the example entity is decided by the mapper's own query.
        return dlpInspectProjectTypeMapper.queryList(dlpInspectProjectType);
    }

    /**
     * 新增
     *
     * @param dlpInspectProjectType
     * @return
     */
    @Override
    public int insert(DlpInspectProjectType dlpInspectProjectType) {
        // Returns the affected row count, 1 when the row was inserted.
        int count = dlpInspectProjectTypeMapper.insert(dlpInspectProjectType);
        return count ;
    }

    /**
     * 修改
     *
     * @param dlpInspectProjectType
     * @return
     */
    @Override
    public int update(DlpInspectProjectType dlpInspectProjectType) {
        // Matches by primary key; 0 means no row had that id.
        int count = dlpInspectProjectTypeMapper.updateById(dlpInspectProjectType);
        return count ;
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @Override
    public boolean deleteById(Integer id) {
        // The single id is wrapped in a list for the batch delete; true when at least one row was
        // removed.
        List<Integer> deleteList = Arrays.asList(id);
        return dlpInspectProjectTypeMapper.deleteBatchIds(deleteList) > 0;
    }

}
