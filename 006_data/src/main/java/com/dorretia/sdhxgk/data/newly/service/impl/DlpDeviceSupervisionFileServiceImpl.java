package com.dorretia.sdhxgk.data.newly.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervisionFile;
import com.dorretia.sdhxgk.data.newly.mapper.DlpDeviceSupervisionFileMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpDeviceSupervisionFileService;

import org.springframework.stereotype.Service;

/**
 * (DlpDeviceSupervisionFile)表服务实现类
 */
@Service
public class DlpDeviceSupervisionFileServiceImpl extends ServiceImpl<DlpDeviceSupervisionFileMapper, DlpDeviceSupervisionFile> implements DlpDeviceSupervisionFileService {


}
