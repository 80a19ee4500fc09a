/*
 * Spring service for inbound association records. It passes list, insert, update and delete
 * straight to its mapper and returns affected row counts, with no transaction and no extra checks.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutAssociation;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpPutAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpPutAssociationService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("dlpPutAssociationService")
public class DlpPutAssociationServiceImpl extends ServiceImpl<DlpPutAssociationMapper, DlpPutAssociation> implements DlpPutAssociationService {
    @Autowired
    private DlpPutAssociationMapper dlpPutAssociationMapper;

    @Override
    public List<DlpPutAssociation> queryList(DlpPutAssociation dlpPutAssociation) {

        return dlpPutAssociationMapper.queryList(dlpPutAssociation);
    }

    @Override
    public int insert(DlpPutAssociation dlpPutAssociation) {
        int count = dlpPutAssociationMapper.insert(dlpPutAssociation);
        return count;
    }

    @Override
    public int update(DlpPutAssociation dlpPutAssociation) {
        int count = dlpPutAssociationMapper.updateById(dlpPutAssociation);
        return count;
    }

    /**
     * Splits comma-separated ids, so "a,b" becomes [a, b], and returns true if at least one row
     * was removed.
     */
    @Override
    public boolean deleteById(String id) {
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);
        return dlpPutAssociationMapper.deleteBatchIds(deleteList) > 0;
    }
}
