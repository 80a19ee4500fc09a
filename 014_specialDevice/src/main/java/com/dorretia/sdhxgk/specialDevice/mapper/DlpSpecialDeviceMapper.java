/*
 * MyBatis-Plus mapper for DlpSpecialDevice that adds custom statements beside the inherited CRUD
 * methods. They cover a filtered listing, a bulk delete and a bulk insert, one combined detail
 * view, counts per type and by type, device ids, and two cron lists.
 */
package com.dorretia.sdhxgk.specialDevice.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.specialDevice.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDevice;
import com.dorretia.sdhxgk.specialDevice.domain.dto.CountTypeDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.CronNowDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.DlpSpecialDeviceListDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.SpecialDeviceInfoDto;

import java.util.List;

public interface DlpSpecialDeviceMapper extends BaseMapper<DlpSpecialDevice> {


    List<DlpSpecialDeviceListDto> queryAll(DlpSpecialDevice dlpSpecialDevice);

    Integer dels(List<Long> ids);

    /**
     * Fills one SpecialDeviceInfoDto with the device and both of its related lists.
     */
    SpecialDeviceInfoDto getInfo(Long id);

    List<CountTypeDto> queryAllTypeCount();

    /**
     * Integer rather than int, so a query that finds no row gives null instead of failing on
     * unboxing.
     */
    Integer selectCountAll(Integer type);

    List<CronNowDto> getNowCron();

    List<String> getAllDeviceId();

    Integer insertAll(List<BusDeviceCopy> devices);

    List<CronNowDto> getAllDead();
}
