/*
 * Spring service bean that gives outbound association records the generic MyBatis-Plus create,
 * read, update and delete operations through their mapper, and adds no methods of its own.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOutAssociation;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpOutAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpOutAssociationService;

import org.springframework.stereotype.Service;

@Service
public class DlpOutAssociationServiceImpl extends ServiceImpl<DlpOutAssociationMapper, DlpOutAssociation> implements DlpOutAssociationService {
}
