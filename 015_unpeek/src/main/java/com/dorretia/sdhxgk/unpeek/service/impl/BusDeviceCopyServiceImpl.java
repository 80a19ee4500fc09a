/*
 * Exposes the generic MyBatis-Plus service operations for BusDeviceCopy through its mapper, with
 * no methods of its own.
 */
package com.dorretia.sdhxgk.unpeek.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;
import com.dorretia.sdhxgk.unpeek.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.unpeek.service.BusDeviceCopyService;

import org.springframework.stereotype.Service;

@Service
public class BusDeviceCopyServiceImpl extends ServiceImpl<BusDeviceCopyMapper, BusDeviceCopy> implements BusDeviceCopyService {

}
