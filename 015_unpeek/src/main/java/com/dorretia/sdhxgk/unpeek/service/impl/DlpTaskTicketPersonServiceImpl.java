package com.dorretia.sdhxgk.unpeek.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskTicketPersonMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskTicketPersonService;

import org.springframework.stereotype.Service;

/**
 * (DlpTaskTicketPerson)ServiceImpl
 *
 */
@Service
public class DlpTaskTicketPersonServiceImpl extends ServiceImpl<DlpTaskTicketPersonMapper, DlpTaskTicketPerson> implements DlpTaskTicketPersonService {

}
