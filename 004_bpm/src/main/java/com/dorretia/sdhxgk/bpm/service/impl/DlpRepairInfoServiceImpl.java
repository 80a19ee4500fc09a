/*
 * Serves repair and device-status statistics by passing each request straight to the repair-info
 * mapper. Only the 7-day and 30-day counts get a small map wrapper.
 */
package com.dorretia.sdhxgk.bpm.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.bpm.domain.DlpRepairInfo;
import com.dorretia.sdhxgk.bpm.domain.dto.ErrorTopDto;
import com.dorretia.sdhxgk.bpm.mapper.DlpRepairInfoMapper;
import com.dorretia.sdhxgk.bpm.service.DlpRepairInfoService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DlpRepairInfoServiceImpl extends ServiceImpl<DlpRepairInfoMapper, DlpRepairInfo> implements DlpRepairInfoService {

    @Autowired
    DlpRepairInfoMapper dlpRepairInfoMapper;

    @Override
    public Integer getAllDeviceStatus() {
        Integer count = dlpRepairInfoMapper.getAllDeviceStatusNow();
        return count;
    }

    /**
     * Runs the timed count twice, first with 7 and then with 30, and returns both under the string
     * keys "7" and "30". A null count from the mapper is stored as a null value.
     */
    @Override
    public Map<String, Integer> getSevenDeviceStatus() {
        Integer count = dlpRepairInfoMapper.getAllDeviceStatusTime(7);
        Integer count30 = dlpRepairInfoMapper.getAllDeviceStatusTime(30);
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        hashMap.put("7",count);
        hashMap.put("30",count30);

        return hashMap;
    }

    @Override
    public List<ErrorTopDto> getErrorTop() {
        List<ErrorTopDto> list = dlpRepairInfoMapper.getErrorTop();
        return list;
    }
}
