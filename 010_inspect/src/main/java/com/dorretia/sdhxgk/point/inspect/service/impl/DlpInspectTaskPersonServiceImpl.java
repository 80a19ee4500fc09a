/*
 * Provides the service for the persons assigned to inspection tasks. The custom query, insert and
 * update each hand the entity to the mapper and return its result, and batch and generic
 * operations come from ServiceImpl.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPerson;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskPersonMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskPersonService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 巡检任务指定巡检人员表 服务实现类
 * </p>
 *
 */
@Service("dlpInspectTaskPersonService")
public class DlpInspectTaskPersonServiceImpl extends ServiceImpl<DlpInspectTaskPersonMapper, DlpInspectTaskPerson> implements DlpInspectTaskPersonService {

    /**
     * Called directly below in addition to the inherited operations.
     */
    @Autowired
    private DlpInspectTaskPersonMapper dlpInspectTaskPersonMapper;

    @Override
    public List<DlpInspectTaskPerson> queryList(DlpInspectTaskPerson dlpInspectTaskPerson) {
        // Filtering depends on the mapper's queryList for the example entity.
        return dlpInspectTaskPersonMapper.queryList(dlpInspectTaskPerson);
    }

    /**
     * 新增
     *
     * @param dlpInspectTaskPerson
     * @return
     */
    @Override
    public int insert(DlpInspectTaskPerson dlpInspectTaskPerson) {
        // Returns the inserted row count.
        int count = dlpInspectTaskPersonMapper.insert(dlpInspectTaskPerson);
        return count ;
    }

    /**
     * 修改
     *
     * @param dlpInspectTaskPerson
     * @return
     */
    @Override
    public int update(DlpInspectTaskPerson dlpInspectTaskPerson) {
        // Updates by primary key; a count of 0 means no row had that id.
        int count = dlpInspectTaskPersonMapper.updateById(dlpInspectTaskPerson);
        return count ;
    }

}
