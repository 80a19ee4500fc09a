/*
 * Spring service bean that gives application association records the generic MyBatis-Plus create,
 * read, update and delete operations through their mapper, and adds no methods of its own.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyAssociation;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpApplyAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpApplyAssociationService;

import org.springframework.stereotype.Service;

@Service
public class DlpApplyAssociationServiceImpl extends ServiceImpl<DlpApplyAssociationMapper, DlpApplyAssociation> implements DlpApplyAssociationService {
}
