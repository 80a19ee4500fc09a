/*
 * Removes purchase association rows by splitting a comma-separated id string and passing the parts
 * to the inherited batch delete.
 */
package com.dorretia.sdhxgk.spare.manage.buy.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.spare.manage.buy.mapper.DlpBuyAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.buy.service.DlpBuyAssociationService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyAssociation;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("dlpBuyAssociationService")
public class DlpBuyAssociationServiceImpl extends ServiceImpl<DlpBuyAssociationMapper, DlpBuyAssociation> implements DlpBuyAssociationService{
    @Autowired
    private DlpBuyAssociationMapper dlpBuyAssociationMapper;
    @Override
    public boolean deleteById(String id) {
        // "7" yields one id and "7,9" yields two. Parts are not trimmed, so "7, 9" passes " 9".
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);
        // Returns true when at least one row was removed. Ids that match no row are ignored.
        return dlpBuyAssociationMapper.deleteBatchIds(deleteList)>0;
    }
}
