/*
 * Service for special-tool records that forwards list and delete calls to its mapper and inherits
 * the generic MyBatis-Plus CRUD methods.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpSpecTool;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpSpecToolMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpSpecToolService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DlpSpecToolServiceImpl extends ServiceImpl<DlpSpecToolMapper,DlpSpecTool> implements DlpSpecToolService {

    @Resource
    DlpSpecToolMapper dlpSpecToolMapper;
    @Override
    public List<DlpSpecTool> queryAll(DlpSpecTool dlpSpecTool) {
        // The entity is handed over unchanged; the mapper decides which of its fields filter the
        // result.
        return dlpSpecToolMapper.queryAll(dlpSpecTool);
    }

    @Override
    public boolean deleteByIds(DlpSpecTool dlpSpecTool) {
        // The deletion criteria come from the argument's fields, and the mapper's boolean is
        // returned directly.
        return dlpSpecToolMapper.deleteByIds(dlpSpecTool);
    }
}
