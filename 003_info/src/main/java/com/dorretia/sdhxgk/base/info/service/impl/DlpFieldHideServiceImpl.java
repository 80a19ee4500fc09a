/*
 * Implements field visibility over its mapper: settings are looked up by page code, created with
 * the id filled back into the given object, and updated by id.
 */
package com.dorretia.sdhxgk.base.info.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dorretia.sdhxgk.base.info.domain.DlpFieldHide;
import com.dorretia.sdhxgk.base.info.mapper.DlpFieldHideMapper;
import com.dorretia.sdhxgk.base.info.service.DlpFieldHideService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 字段显隐 服务实现类
 */
@Service
public class DlpFieldHideServiceImpl implements DlpFieldHideService {

    @Autowired
    private DlpFieldHideMapper dlpFieldHideMapper;

    /**
     * 按页面编码查询
     */
    @Override
    public DlpFieldHide queryInfo(DlpFieldHide fieldHide) {
        // Returns null when no row has this page code; MyBatis-Plus selectOne fails if more than
        // one row does.
        return dlpFieldHideMapper.selectOne(new LambdaQueryWrapper<DlpFieldHide>()
                .eq(DlpFieldHide::getPageCode, fieldHide.getPageCode()));
    }

    @Override
    public DlpFieldHide addInfo(DlpFieldHide fieldHide) {
        // MyBatis-Plus writes the generated id back into fieldHide, which is why returning the
        // argument gives the caller the new id.
        dlpFieldHideMapper.insert(fieldHide);
        return fieldHide;
    }

    @Override
    public boolean updateInfo(DlpFieldHide fieldHide) {
        return dlpFieldHideMapper.updateById(fieldHide) > 0;
    }
}
