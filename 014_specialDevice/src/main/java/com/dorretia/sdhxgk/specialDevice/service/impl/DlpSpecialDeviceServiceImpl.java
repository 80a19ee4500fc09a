/*
 * Manages special device records together with their check records and parameter rows. saveAll and
 * edit first derive the next check time from the last check time and the period via checkTime,
 * turn that date into a yearly cron with getCron, and write the device. They then write the child
 * lists linked by the device id, rejecting duplicate parameter names through checkParam, all in
 * one transaction that rolls back on a RuntimeException. The other methods pass queries, counts,
 * bulk deletes and single check-record inserts to the mappers.
 */
package com.dorretia.sdhxgk.specialDevice.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDevice;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceCenter;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDeviceParm;
import com.dorretia.sdhxgk.specialDevice.domain.dto.CheckDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.CronNowDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.DlpSpecialDeviceListDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.DlpSpecialDeviceSaveDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.LedgerNums;
import com.dorretia.sdhxgk.specialDevice.domain.dto.SpecialDeviceInfoDto;
import com.dorretia.sdhxgk.specialDevice.mapper.DlpSpecialDeviceCenterMapper;
import com.dorretia.sdhxgk.specialDevice.mapper.DlpSpecialDeviceMapper;
import com.dorretia.sdhxgk.specialDevice.mapper.DlpSpecialDeviceParmMapper;
import com.dorretia.sdhxgk.specialDevice.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.specialDevice.service.DlpSpecialDeviceService;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * DlpSpecialDeviceServiceImpl
 *
 */
@Service
public class DlpSpecialDeviceServiceImpl extends ServiceImpl<DlpSpecialDeviceMapper, DlpSpecialDevice> implements DlpSpecialDeviceService {
    @Autowired
    DlpSpecialDeviceMapper dlpSpecialDeviceMapper;

    @Autowired
    DlpSpecialDeviceCenterMapper dlpSpecialDeviceCenterMapper;

    @Autowired
    DlpSpecialDeviceParmMapper dlpSpecialDeviceParmMapper;
    @Autowired
    BusDeviceCopyService busDeviceCopyService;
    @Override
    public List<DlpSpecialDeviceListDto> queryAll(DlpSpecialDevice dlpSpecialDevice) {
        List<DlpSpecialDeviceListDto> list = dlpSpecialDeviceMapper.queryAll(dlpSpecialDevice);
        return list;
    }

    /**
     * 设备、检查记录和参数一起保存
     * @param dlpSpecialDevice
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer saveAll(DlpSpecialDeviceSaveDto dlpSpecialDevice) {

        DlpSpecialDevice device = dlpSpecialDevice.getDlpSpecialDevice();
        // The next check time is recomputed only when check time, period and period type are all
        // present; otherwise the nextCheckTime in the request is kept, and it must not be null
        // because getCron reads it.
        if(device.getCheckTime() != null && device.getPeriod() != null && device.getPeriodType() != null){
            checkTime(device);
        }
        Date nextCheckTime = device.getNextCheckTime();
        // The current user's admin org becomes the owning department, and the creation time is
        // stamped here, overwriting any value in the request.
        SysUser sysUser = AuthUtil.currentUser();
        String cron =getCron(nextCheckTime);
        device.setCron(cron);
        device.setCreatTime(new Date());
        device.setMaindeparment(sysUser.getAdminOrg());
        int insert = dlpSpecialDeviceMapper.insert(device);
        // Read after the insert so the child rows below point at the id the insert gave the new
        // device.
        Long id = device.getId();
        List<DlpSpecialDeviceCenter> list = dlpSpecialDevice.getDlpSpecialDeviceCenterList();
        // Check records are optional; a null or empty list simply skips their insert.
        if(list != null && list.size()>0 ) {
            dlpSpecialDeviceCenterMapper.insertAll(list,id);
        }
        if(ArrayUtil.isNotEmpty(dlpSpecialDevice.getDlpSpecialDeviceParmList()) && dlpSpecialDevice.getDlpSpecialDeviceParmList().size() > 0){
                // Any failure in the duplicate check, including a null parameter name, is rethrown
                // as a RuntimeException, so the transaction rolls back the device and check-record
                // inserts made above.
                try {
                    checkParam(dlpSpecialDevice.getDlpSpecialDeviceParmList());
                } catch (Exception e) {
                    throw new RuntimeException("校验错误");
                }
            dlpSpecialDeviceParmMapper.insertAll(dlpSpecialDevice.getDlpSpecialDeviceParmList(),id);
        }
        return insert;

    }

    /**
     * 修改设备，按下次检查时间重新生成cron
     * @param dlpSpecialDevice
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer edit(DlpSpecialDeviceSaveDto dlpSpecialDevice) {
        DlpSpecialDevice device = dlpSpecialDevice.getDlpSpecialDevice();
        // Same recomputation rule as in saveAll.
        if(device.getCheckTime() != null && device.getPeriod() != null && device.getPeriodType() != null){
            checkTime(device);
        }
        String cron =getCron(device.getNextCheckTime());
        device.setCron(cron);
        SysUser user = AuthUtil.currentUser();
        // On edit, the creator id and name are overwritten with the current user's.
        device.setCreatPersonId(user.getUserId());
        device.setCreatPersonName(user.getNickName());
        Long id = device.getId();
        int insert = dlpSpecialDeviceMapper.updateById(device);
        // Each child list is replaced only when the request sends a non-empty one: stored rows
        // whose idx equals the device id are deleted, then the new list is inserted; a null or
        // empty list leaves the stored rows untouched.
        if(CollUtil.isNotEmpty(dlpSpecialDevice.getDlpSpecialDeviceCenterList())) {
            List<DlpSpecialDeviceCenter> dlpSpecialDeviceCenterList = dlpSpecialDevice.getDlpSpecialDeviceCenterList();
            LambdaQueryWrapper<DlpSpecialDeviceCenter> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(DlpSpecialDeviceCenter::getIdx, id);
            dlpSpecialDeviceCenterMapper.delete(wrapper);
            if (dlpSpecialDeviceCenterList.size() > 0) {
                dlpSpecialDeviceCenterMapper.insertAll(dlpSpecialDeviceCenterList, id);
            }
        }
        //先删在依次添加
         if(CollUtil.isNotEmpty(dlpSpecialDevice.getDlpSpecialDeviceParmList())){
            List<DlpSpecialDeviceParm> dlpSpecialDeviceParmList = dlpSpecialDevice.getDlpSpecialDeviceParmList();
             LambdaQueryWrapper<DlpSpecialDeviceParm> dlpSpecialDeviceParmLambdaQueryWrapper = new LambdaQueryWrapper<>();
             dlpSpecialDeviceParmLambdaQueryWrapper.eq(DlpSpecialDeviceParm::getIdx,id);
             dlpSpecialDeviceParmMapper.delete(dlpSpecialDeviceParmLambdaQueryWrapper);
            if(dlpSpecialDeviceParmList.size()>0){
                // Duplicates are checked after the old parameters were deleted; a failure here
                // throws, so the transaction rolls back that delete and the device update too.
                checkParam(dlpSpecialDeviceParmList);
                dlpSpecialDeviceParmMapper.insertAll(dlpSpecialDeviceParmList,id);
            }
        }

        return insert;
    }


    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer dels(List<Long> idx) {
        // Returns the row count reported by the mapper's dels statement for the whole id list.
        Integer nums = dlpSpecialDeviceMapper.dels(idx);
        return nums;
    }

    @Override
    public SpecialDeviceInfoDto info(Long id) {
        SpecialDeviceInfoDto dlpSpecialDeviceMapperInfod = dlpSpecialDeviceMapper.getInfo(id);
        return dlpSpecialDeviceMapperInfod;
    }

    @Override
    public LedgerNums getALlNums() {
        // The same selectCountAll query runs three times: with null for the total, with 1 for the
        // will-expire count and with 2 for the expired count, next to the per-type breakdown.
        LedgerNums ledgerNums = new LedgerNums();
        ledgerNums.setLedgerListDtos(dlpSpecialDeviceMapper.queryAllTypeCount());
        ledgerNums.setNumAll(dlpSpecialDeviceMapper.selectCountAll(null));
        ledgerNums.setWillExpireNums(dlpSpecialDeviceMapper.selectCountAll(1));
        ledgerNums.setExpireNums(dlpSpecialDeviceMapper.selectCountAll(2));
        return ledgerNums;
    }

    @Override
    public Integer insertCheck(CheckDto checkDto) {
        DlpSpecialDeviceCenter dlpSpecialDeviceCenter = checkDto.getDlpSpecialDeviceCenter();
        // The check record is linked to its device by copying the DTO id into idx, the same column
        // edit uses to find a device's check records.
        dlpSpecialDeviceCenter.setIdx(checkDto.getId());
        int insert = dlpSpecialDeviceCenterMapper.insert(dlpSpecialDeviceCenter);
        return insert;
    }

    @Override
    public List<CronNowDto> getNowCron() {

        List<CronNowDto> list = dlpSpecialDeviceMapper.getNowCron();
        return list;
    }

    @Override
    public List<CronNowDto> getAllDead() {
        List<CronNowDto> list = dlpSpecialDeviceMapper.getAllDead();
        return list;
    }

    /**
     * 根据期限计算下次检查时间
     * 期限一月 add 一个月  例如： 2023年1月20号 add 1个月 2023年2月20号
     * 期限一日 add 一天    例如:  2023年1月20号 add 1天 2023年1月21号
     * 期限为年 add 一年    例如: 2023年1月20号 add 1年 2024年1月20号
     *
     * @param dlpSpecialDevice
     * @return
     */
    public DlpSpecialDevice checkTime(DlpSpecialDevice dlpSpecialDevice) {
        String period = dlpSpecialDevice.getPeriod();
        String periodType= dlpSpecialDevice.getPeriodType();//期限类型字段：1为月 2为日 3为年
        Date offset = new Date();
        // Period type "1" adds months, "2" adds days, and any other value falls to the year
        // branch; period must be an integer string. Example: check time 20 January with period 3
        // and type 1 gives 20 April.
        switch (periodType){
            case "1":
                // Month offsets clamp to the last day of the month, so 31 January plus one month
                // gives the end of February.
                offset = DateUtil.offset(dlpSpecialDevice.getCheckTime(), DateField.MONTH, Integer.parseInt(period));
                dlpSpecialDevice.setNextCheckTime(offset);
                return dlpSpecialDevice;
            case "2":
                offset = DateUtil.offsetDay(dlpSpecialDevice.getCheckTime(), Integer.parseInt(period));
                dlpSpecialDevice.setNextCheckTime(offset);
                return dlpSpecialDevice;
            default:
                offset = DateUtil.offset(dlpSpecialDevice.getCheckTime(), DateField.YEAR, Integer.parseInt(period));
                dlpSpecialDevice.setNextCheckTime(offset);
                return dlpSpecialDevice;
        }

    }

    /**
     * 参数校验
     * 存在重复参数时抛出异常
     * @param dlpSpecialDeviceParmList
     */
    private void checkParam(List<DlpSpecialDeviceParm> dlpSpecialDeviceParmList) {

        boolean flag=false;

        // Counts each deviceParm value and keeps those seen more than once; for names a, b, a the
        // counts are a=2 and b=1, so a is kept and the check fails. A null name makes groupingBy
        // throw NullPointerException.
        List<String> collect = dlpSpecialDeviceParmList.stream()
                .map(DlpSpecialDeviceParm::getDeviceParm)
                .collect(
                        Collectors.groupingBy(l -> l, Collectors.counting()))
                .entrySet()
                .stream()
                .filter(k -> k.getValue() > 1)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
        if(!collect.isEmpty()){
            throw new  RuntimeException("校验错误");
        }

    }


    /**
     * 获取cron
     * @param date
     * @return
     */
    public String getCron(Date date){
        // Date.getMonth is zero-based, hence the +1. Only day and month are used, so the cron
        // fires at midnight on that date every year; a next check on 20 February gives 0 0 0 20 2
        // ?.
        int month = date.getMonth()+1;
        int day = date.getDate();
        String cron = "0 0 0 {} {} ?";
        String format = StrUtil.format(cron, day, month);
        return format;
    }
}
