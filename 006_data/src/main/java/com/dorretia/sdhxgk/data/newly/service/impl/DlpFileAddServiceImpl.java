/*
 * Service for file rows that adds a delete by primary key to the generic MyBatis-Plus service.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAddMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpFileAddService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (DlpFileAdd)表服务实现类
 *
 */
@Service
public class DlpFileAddServiceImpl extends ServiceImpl<DlpFileAddMapper, DlpFileAdd> implements DlpFileAddService {

    @Autowired
    DlpFileAddMapper mapper;

    /**
     * @param id
     * 删除file表中的数据
     */
    @Override
    public long delFile(long id) {
        // The int row count from deleteById is widened to long: 1 when the row existed, 0 when
        // none had that id.
        return mapper.deleteById(id);
    }
}
