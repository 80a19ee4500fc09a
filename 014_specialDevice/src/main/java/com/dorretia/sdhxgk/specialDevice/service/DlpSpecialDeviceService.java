/*
 * Service contract for special devices built on IService<DlpSpecialDevice>. It returns ledger
 * totals and lists devices, loads one device, saves, edits and deletes devices, records checks and
 * returns two cron lists. Saving and editing both take the same DlpSpecialDeviceSaveDto.
 */
package com.dorretia.sdhxgk.specialDevice.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDevice;
import com.dorretia.sdhxgk.specialDevice.domain.dto.CheckDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.CronNowDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.DlpSpecialDeviceListDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.DlpSpecialDeviceSaveDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.LedgerNums;
import com.dorretia.sdhxgk.specialDevice.domain.dto.SpecialDeviceInfoDto;

import java.util.List;

public interface DlpSpecialDeviceService extends IService<DlpSpecialDevice> {


    LedgerNums getALlNums();

    Integer dels(List<Long> ids);

    List<CronNowDto> getNowCron();

    List<CronNowDto> getAllDead();

    /**
     * Returns the device with its center and parameter lists, the same result type as the mapper's
     * getInfo.
     */
    SpecialDeviceInfoDto info(Long id);

    Integer insertCheck(CheckDto checkDto);

    /**
     * Saving takes the same DTO as edit.
     */
    Integer saveAll(DlpSpecialDeviceSaveDto dlpSpecialDeviceSaveDto);

    Integer edit(DlpSpecialDeviceSaveDto dlpSpecialDeviceSaveDto);

    List<DlpSpecialDeviceListDto> queryAll(DlpSpecialDevice dlpSpecialDevice);
}
