/*
 * Spring service bean with generic MyBatis-Plus operations on pending inventory records; the
 * outbound order service writes these rows through the mapper directly instead.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.spare.manage.domain.DlpInventoryWait;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpInventoryWaitMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpInventoryWaitService;

import org.springframework.stereotype.Service;

@Service
public class DlpInventoryWaitServiceImpl extends ServiceImpl<DlpInventoryWaitMapper, DlpInventoryWait> implements DlpInventoryWaitService {
}
