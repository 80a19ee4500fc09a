/*
 * Manages the devices on an inspection task route and the inspection projects attached to each
 * device. Insert stores the device, reads back its generated id, saves its projects under that id,
 * then applies a JSON sort list to device rows on the same task and route. Update writes who
 * changed a row and when into the row and returns that record. Delete removes one device row
 * matched by id, task and route, then that device's projects for the task.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointTaskRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointTaskRouteDeviceMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskProjectMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPointTaskRouteDeviceService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskProjectService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DlpInspectPointTaskRouteDeviceServiceImpl extends ServiceImpl<DlpInspectPointTaskRouteDeviceMapper, DlpInspectPointTaskRouteDevice> implements DlpInspectPointTaskRouteDeviceService {

    @Autowired
    private DlpInspectPointTaskRouteDeviceMapper dlpInspectPointTaskRouteDeviceMapper;

    /**
     * Used only for saveBatch of a new device's projects.
     */
    @Autowired
    private DlpInspectTaskProjectService dlpInspectTaskProjectService;

    /**
     * Used only to delete the projects of a removed device.
     */
    @Autowired
    private DlpInspectTaskProjectMapper dlpInspectTaskProjectMapper;

    @Override
    public List<DlpInspectPointTaskRouteDevice> queryList(DlpInspectPointTaskRouteDevice dlpInspectPointTaskRouteDevice) {
        return dlpInspectPointTaskRouteDeviceMapper.queryList(dlpInspectPointTaskRouteDevice);
    }

    /**
     * A RuntimeException from the project batch or the sort updates also rolls back the device
     * insert.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public String insert(DlpInspectPointTaskRouteDevice dlpInspectPointTaskRouteDevice) {

        // Save device info.
        dlpInspectPointTaskRouteDeviceMapper.insert(dlpInspectPointTaskRouteDevice);

        // Save the new device id.
        String deviceId = dlpInspectPointTaskRouteDevice.getId();

        // Save projects.
        List<DlpInspectTaskProject> projects = dlpInspectPointTaskRouteDevice.getProjects();
        // MyBatis-Plus fills the generated id into the entity on insert, which is why deviceId is
        // read afterwards. Each project is tied to that id and has its result index cleared. A
        // null project list throws here and undoes the insert.
        projects.forEach(k -> k.setDeviceId(deviceId).setResultIndex(null));
        dlpInspectTaskProjectService.saveBatch(projects);

        // Save result sort.
        String sortJson = dlpInspectPointTaskRouteDevice.getSortJson();
        // sortJson must be a JSON array of device objects. Each element becomes a device bean
        // whose fields are the values set by one update.
        JSONArray array = JSONUtil.parseArray(sortJson);
        array.forEach(k -> {
            DlpInspectPointTaskRouteDevice taskRouteDevice = JSONUtil.toBean(k.toString(), DlpInspectPointTaskRouteDevice.class);
            // An entry without id refers to the device just inserted.
            if (taskRouteDevice.getId() == null || taskRouteDevice.getId().isEmpty()){
                taskRouteDevice.setId(deviceId);
            }
            LambdaUpdateWrapper<DlpInspectPointTaskRouteDevice> deviceUpdate = Wrappers.lambdaUpdate();
            // Matching task and route as well as id limits each entry to devices on the new
            // device's route, and an id from elsewhere updates nothing. Example: [{}, {"id":"d7"}]
            // updates the new device and device d7 on this task route.
            deviceUpdate.eq(DlpInspectPointTaskRouteDevice::getId, taskRouteDevice.getId())
                    .eq(DlpInspectPointTaskRouteDevice::getTaskId, dlpInspectPointTaskRouteDevice.getTaskId())
                    .eq(DlpInspectPointTaskRouteDevice::getRouteId, dlpInspectPointTaskRouteDevice.getRouteId());
            dlpInspectPointTaskRouteDeviceMapper.update(taskRouteDevice, deviceUpdate);
        });

        // Returns the new device's id, not a row count.
        return deviceId;
    }

    @Override
    public JSONObject update(DlpInspectPointTaskRouteDevice dlpInspectPointTaskRouteDevice) {
        SysUser sysUser = AuthUtil.currentUser();
        JSONObject result = new JSONObject();
        // SimpleDateFormat keeps mutable state, so one is built per call rather than shared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The record holds the login number, nickname and a yyyy-MM-dd HH:mm:ss time. Its JSON
        // text becomes skipInfo, and the same object is returned.
        result.put("userId",sysUser.getLoginno());
        result.put("userName",sysUser.getNickName());
        result.put("updateTime", format.format(new Date()));
        dlpInspectPointTaskRouteDevice.setSkipInfo(result.toString());

        LambdaUpdateWrapper<DlpInspectPointTaskRouteDevice> update = Wrappers.lambdaUpdate();
        // Id, route and task must all match. The update count is ignored, so the caller gets the
        // record even when no row changed.
        update.eq(DlpInspectPointTaskRouteDevice::getId, dlpInspectPointTaskRouteDevice.getId())
                .eq(DlpInspectPointTaskRouteDevice::getRouteId, dlpInspectPointTaskRouteDevice.getRouteId())
                .eq(DlpInspectPointTaskRouteDevice::getTaskId, dlpInspectPointTaskRouteDevice.getTaskId());
        dlpInspectPointTaskRouteDeviceMapper.update(dlpInspectPointTaskRouteDevice, update);
        return result;
    }

    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public boolean deleteByMoreId(String id,String taskId, String routeId) {

        // Delete device info.
        LambdaUpdateWrapper<DlpInspectPointTaskRouteDevice> deleteDeviceWrapper = Wrappers.lambdaUpdate();
        // The wrapper serves only as the delete condition.
        deleteDeviceWrapper.eq(DlpInspectPointTaskRouteDevice::getId, id)
                .eq(DlpInspectPointTaskRouteDevice::getTaskId, taskId)
                .eq(DlpInspectPointTaskRouteDevice::getRouteId, routeId);
        int deviceDelete = dlpInspectPointTaskRouteDeviceMapper.delete(deleteDeviceWrapper);

        // Delete associated projects.
        LambdaUpdateWrapper<DlpInspectTaskProject> deleteProjectsWrapper = Wrappers.lambdaUpdate();
        // Projects are matched by task and device id only, not by route.
        deleteProjectsWrapper.eq(DlpInspectTaskProject::getTaskId, taskId)
                .eq(DlpInspectTaskProject::getDeviceId,id);
        // This runs only when a device row was removed, so projects of a device under another
        // route are kept.
        if (deviceDelete > 0) {
            dlpInspectTaskProjectMapper.delete(deleteProjectsWrapper);
        }

        // Example: an id not on this task route deletes 0 rows, leaves its projects and returns
        // false.
        return deviceDelete > 0;
    }

}
