/*
 * Exposes the generic MyBatis-Plus service operations for DlpTaskExpAndBak through its mapper,
 * with no methods of its own.
 */
package com.dorretia.sdhxgk.unpeek.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskExpAndBakMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskExpAndBakService;

import org.springframework.stereotype.Service;

@Service
public class DlpTaskExpAndBakServiceImpl extends ServiceImpl<DlpTaskExpAndBakMapper, DlpTaskExpAndBak> implements DlpTaskExpAndBakService {


}
