/*
 * Copies special device records from the bus device copy service into the special device table,
 * skipping ids already present and inserting in batches of at most 500 rows within one
 * transaction.
 */
package com.dorretia.sdhxgk.specialDevice.task;

import com.dorretia.sdhxgk.specialDevice.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.specialDevice.mapper.DlpSpecialDeviceMapper;
import com.dorretia.sdhxgk.specialDevice.service.BusDeviceCopyService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TaskDemo {
    private static final Logger log = LoggerFactory.getLogger(TaskDemo.class);


    @Autowired
    BusDeviceCopyService busDeviceCopyService;

    @Autowired
    DlpSpecialDeviceMapper dlpSpecialDeviceMapper;

    /**
     * 将busDevice中的特种设备数据复制到特种设备表中，按设备id跳过已存在的设备
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public void runDevice() {
        //先去获取 现有的数据
        List<String> deviceIdList = dlpSpecialDeviceMapper.getAllDeviceId();
        //获取全部的特种设备数据
        List<BusDeviceCopy> list =busDeviceCopyService.getAllSpecialDevice();
        // Null entries are dropped; a null id list means no device exists yet, so every record is
        // kept. contains is a linear scan run once per record.
        List<BusDeviceCopy> collect = list.stream().filter(Objects::nonNull).filter(key->(deviceIdList==null || !deviceIdList.contains(key.getId()))).collect(Collectors.toList());
        if(collect.size()<=500 && collect.size()!=0){
            dlpSpecialDeviceMapper.insertAll(collect);
        }else if(collect.size()==0){
            log.info("暂无数据更新");
        }else{
            //每批最多500条分批插入
            int count = (int) Math.ceil(collect.size()*1.0/500);
            for(int i=0;i<count;i++){
                dlpSpecialDeviceMapper.insertAll(collect.subList(500*i,Math.min(500*(i+1),collect.size())));

            }

        }

    }





}
