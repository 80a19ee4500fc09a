/*
 * Builds a workload dashboard by running the same mapper query four times with different start
 * dates. The four result lists go into one new map per call, so nothing is shared between
 * requests.
 */
package com.dorretia.sdhxgk.bpm.service.impl;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.bpm.domain.DlpMainWorkload;
import com.dorretia.sdhxgk.bpm.domain.dto.DlpMainWorkloadDto;
import com.dorretia.sdhxgk.bpm.mapper.DlpMainWorkloadMapper;
import com.dorretia.sdhxgk.bpm.mapper.DlpRepairInfoMapper;
import com.dorretia.sdhxgk.bpm.service.DlpMainWorkloadService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DlpMainWorkloadServiceImpl extends ServiceImpl<DlpMainWorkloadMapper, DlpMainWorkload> implements DlpMainWorkloadService {

    @Autowired
    DlpMainWorkloadMapper dlpMainWorkloadMapper;

    @Autowired
    DlpRepairInfoMapper dlpRepairInfoMapper;


    /**
     * Queries four windows: from midnight today, from this exact time seven days ago, from this
     * exact time thirty days ago, and with no start date at all. The weekly and monthly bounds
     * keep the current time of day, so at 15:00 the weekly window starts at 15:00 seven days
     * earlier rather than at midnight.
     */
    @Override
    public HashMap<String, List<DlpMainWorkloadDto>> getRePairInfo() {

        //创建返回列表
        HashMap<String, List<DlpMainWorkloadDto>> map = new HashMap<String, List<DlpMainWorkloadDto>>();

        //当前时间
        Date date = new Date();

        //当天开始日期
        Date beginOfDay = DateUtil.beginOfDay(date).toJdkDate();

        //当天数据
        List<DlpMainWorkloadDto> day = dlpMainWorkloadMapper.getRePairInfo(beginOfDay);

        //七天数据
        List<DlpMainWorkloadDto> week = dlpMainWorkloadMapper.getRePairInfo(DateUtil.offsetDay(date, -7).toJdkDate());

        //30天数据
        List<DlpMainWorkloadDto> month = dlpMainWorkloadMapper.getRePairInfo(DateUtil.offsetDay(date, -30).toJdkDate());

        //全部数据
        List<DlpMainWorkloadDto> list = dlpMainWorkloadMapper.getRePairInfo(null);

        // Callers read these fixed keys: 'now' holds today, 'seven' the seven-day window and
        // 'month' the thirty-day window.
        map.put("all", list);

        map.put("now",day);

        map.put("seven",week);

        map.put("month",month);

        return map;
    }
}
