/*
 * Service contract for DlpDeviceGloableCron records: it lists every entry, edits one and saves
 * one, alongside the generic IService operations.
 */
package com.dorretia.sdhxgk.specialDevice.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.specialDevice.domain.DlpDeviceGloableCron;

import java.util.List;

public interface DlpDeviceGloableCronService extends IService<DlpDeviceGloableCron> {
    List<DlpDeviceGloableCron> getAll();

    /**
     * Edit and saveCron both take a whole entity and report an Integer result.
     */
    Integer edit(DlpDeviceGloableCron dlpDeviceGloableCron);

    Integer saveCron(DlpDeviceGloableCron dlpDeviceGloableCron);
}
