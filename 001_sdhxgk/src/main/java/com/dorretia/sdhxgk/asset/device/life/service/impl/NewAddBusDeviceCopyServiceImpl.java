/*
 * Rebuilds the device tree and stores it as JSON. syncDeviceModel loads device copy rows through
 * the inherited queryAllByLimit, passes them with "HXGK" to deviceTree.buildTree, serializes the
 * result, and writes it with state 1 and the current time through updateByState. It is registered
 * under its own bean name and overrides only this method of BusDeviceCopyServiceImpl.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import cn.hutool.json.JSONUtil;

import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceModel;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceModelService;

import org.springframework.stereotype.Service;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

/**
 * 同步设备表到设备树数据库表
 */
@Service("newAddBusDeviceCopyService")
public class NewAddBusDeviceCopyServiceImpl extends BusDeviceCopyServiceImpl {

    @Resource
    private BusDeviceModelService busDeviceModelService;

    /**
     * 同步设备树数据
     * @return 始终返回 true
     */
    @Override
    public boolean syncDeviceModel() {
        List<BusDeviceCopy> busDeviceCopies = this.queryAllByLimit(-1, -1);
        List<BusDeviceCopy> busDeviceCopyTree = deviceTree.buildTree(busDeviceCopies, "HXGK");
        String tree = JSONUtil.toJsonStr(busDeviceCopyTree);
        BusDeviceModel busDeviceModel = new BusDeviceModel();
        // The whole tree is stored as one JSON string, so a reader gets the full structure from a
        // single field.
        busDeviceModel.setTree(tree);
        busDeviceModel.setState(1);
        busDeviceModel.setUpdateTime(new Date());
        // Only tree, state and update time are set on the model; updateByState decides which
        // stored row receives them.
        busDeviceModelService.updateByState(busDeviceModel);
        return true;
    }
}
