/*
 * Exposes only the generic MyBatis-Plus service operations inherited from ServiceImpl for task
 * person area rows, through its mapper, with no logic of its own.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPersonArea;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskPersonAreaMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskPersonAreaService;

import org.springframework.stereotype.Service;

@Service
public class DlpInspectTaskPersonAreaServiceImpl extends ServiceImpl<DlpInspectTaskPersonAreaMapper, DlpInspectTaskPersonArea> implements DlpInspectTaskPersonAreaService {
}
