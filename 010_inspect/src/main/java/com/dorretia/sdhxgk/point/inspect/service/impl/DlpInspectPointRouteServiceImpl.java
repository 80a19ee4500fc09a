/*
 * Manages inspection routes together with their child records: the devices or points on a route,
 * each device's points, and its linked check projects. Saving a route writes the route row first
 * so its generated id can be stamped on each device, then writes each device so its generated id
 * can be stamped on that device's points and projects. Updating replaces the children wholesale:
 * deleteAllAssociationData clears every record keyed by the route id, and then the insert path is
 * repeated. Deleting routes clears those children before removing the route rows, and queryInfo
 * reads a route back with its device or point rows.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevicePoints;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDeviceProject;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRoute;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPointRouteVo;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDeviceMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDevicePointsMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDeviceProjectMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointRouteDeviceMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointRouteMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanDevicePointsService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanDeviceProjectService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPointRouteService;
import com.dorretia.sdhxgk.point.inspect.utils.CodeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @ClassName：点（设）位巡检路线表
 * @description ：点（设）位巡检路线表ServiceImpl
 */
@Service("dlpInspectPointRouteService")
public class DlpInspectPointRouteServiceImpl
                extends ServiceImpl<DlpInspectPointRouteMapper, DlpInspectPointRoute>
        implements DlpInspectPointRouteService {

    @Autowired
    private DlpInspectPointRouteMapper dlpInspectPointRouteMapper;

    @Autowired
    private DlpInspectPlanDeviceMapper dlpInspectPlanDeviceMapper;

    @Autowired
    private DlpInspectPointRouteDeviceMapper dlpInspectPointRouteDeviceMapper;

    @Autowired
    private DlpInspectPlanDevicePointsMapper dlpInspectPlanDevicePointsMapper;

    @Autowired
    private DlpInspectPlanDeviceProjectMapper dlpInspectPlanDeviceProjectMapper;

    /**
     * These two services are used only for saveBatch on points and projects. The mappers handle
     * the single-row inserts, lookups and route-scoped deletes.
     */
    @Autowired
    private DlpInspectPlanDevicePointsService dlpInspectPlanDevicePointsService;

    @Autowired
    private DlpInspectPlanDeviceProjectService dlpInspectPlanDeviceProjectService;

    @Override
    public List<DlpInspectPointRoute> queryList(DlpInspectPointRouteVo dlpInspectPointRouteVo) {
        // The filtering rules for the VO live in the mapper's queryList; routes are returned as
        // found.
        List<DlpInspectPointRoute> routes = dlpInspectPointRouteMapper.queryList(dlpInspectPointRouteVo);
        return routes;
    }

    @Override
    public Map<String, Object> queryInfo(String routeId) {
        // The result map holds two keys: "routeInfo" with the route row and "deviceInfo" with its
        // child rows. The route is looked up first because its routeDiff decides which child query
        // runs.
        Map<String, Object> result = new HashMap<>();
        // 先查询路线基础信息
        LambdaQueryWrapper<DlpInspectPointRoute> routeWrapper = new LambdaQueryWrapper<>();
        routeWrapper.eq(DlpInspectPointRoute::getId, routeId);
        DlpInspectPointRoute routeInfo = dlpInspectPointRouteMapper.selectOne(routeWrapper);
        result.put("routeInfo", routeInfo);

        DlpInspectPointRouteDevice device = new DlpInspectPointRouteDevice();
        // Only the route id is set on this probe object, so it is the sole filter handed to both
        // child queries.
        device.setRouteId(routeId);
        // 根据 routeDiff 执行不同的sql: "0" 查询设备, 其他查询点位
        String routeDiff = routeInfo.getRouteDiff();
        // A null routeDiff also falls to the point query, because "0".equals(null) is false.
        List<DlpInspectPointRouteDevice> deviceInfo =
                ("0".equals(routeDiff)) ? dlpInspectPointRouteDeviceMapper.queryList(device)
                        : dlpInspectPointRouteDeviceMapper.queryPointList(device);
        result.put("deviceInfo", deviceInfo);
        return result;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String insert(DlpInspectPointRouteVo dlpInspectPointRouteVo) {
        DlpInspectPointRoute dlpInspectPointRoute = new DlpInspectPointRoute();
        // If the VO carries a devices list, copyProperties hands over the same list reference. The
        // device and point objects the caller sent are therefore the ones filled in with ids by
        // the loop below.
        BeanUtils.copyProperties(dlpInspectPointRouteVo, dlpInspectPointRoute);
        SysUser sysUser = AuthUtil.currentUser();
        // 生成路线编号
        String maxCode = dlpInspectPointRouteMapper.selectMaxCode(dlpInspectPointRouteVo);
        // The new code is derived from the highest existing code the mapper reports for this VO,
        // with "XDLX" as the prefix; CodeUtil decides the exact format.
        String code = CodeUtil.createUniqueCode("XDLX", maxCode);
        // Every new route starts with review status "0" and takes the creating user's nick name
        // and admin org. Any values copied from the VO for these fields are overwritten.
        dlpInspectPointRoute.setCreateUser(sysUser.getNickName()).setCreateTime(new Date())
                .setRouteCode(code)
                .setReviewStatus("0")
                .setMaindeparment(sysUser.getAdminOrg());
        // 添加记录, 获取主键id routeId
        dlpInspectPointRouteMapper.insert(dlpInspectPointRoute);
        // The route id is only known after the insert, which is why the route row must be written
        // before any child row.
        String routeId = dlpInspectPointRoute.getId();

        // 新增路线下设备信息
        List<DlpInspectPointRouteDevice> devices = dlpInspectPointRoute.getDevices();
        if (devices == null || devices.isEmpty()) return routeId; // 巡检设备为空, 直接返回
        for (DlpInspectPointRouteDevice device : devices) {
            device.setRouteId(routeId);
            // Each device is inserted on its own so that its generated id is available for the
            // points and projects that follow.
            dlpInspectPointRouteDeviceMapper.insert(device);
            String deviceId = device.getId();
            List<DlpInspectPlanDevicePoints> points = device.getPoints();
            if (points != null && !points.isEmpty()) {
                // 批量保存关联的点位信息
                points.forEach(value -> value.setRouteId(routeId).setDeviceId(deviceId).setUpdateTime(new Date()));
                // Each point is tied to both the route and this device, and is stamped with the
                // current time, before the batch insert.
                dlpInspectPlanDevicePointsService.saveBatch(points);
            }
            // 新增设备关联项目信息
            List<DlpInspectPlanDeviceProject> projects = new ArrayList<>();
            List<DlpInspectTaskProject> taskProjects = device.getProjects();
            // Each task project's id becomes the projectId of a new link row. For example, three
            // projects on one device yield three rows carrying the same route and device ids.
            for (DlpInspectTaskProject taskProject : taskProjects) {
                DlpInspectPlanDeviceProject deviceProject = new DlpInspectPlanDeviceProject();
                deviceProject.setProjectId(taskProject.getId()).setRouteId(routeId).setDeviceId(deviceId);
                projects.add(deviceProject);
            }
            if (projects != null && !projects.isEmpty()) {
                dlpInspectPlanDeviceProjectService.saveBatch(projects);
            }
        }

        // All writes share this method's transaction, so a runtime exception at any step rolls
        // back the route row and every child written before it.
        return routeId;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String update(DlpInspectPointRouteVo dlpInspectPointRouteVo) {
        DlpInspectPointRoute dlpInspectPointRoute = new DlpInspectPointRoute();
        BeanUtils.copyProperties(dlpInspectPointRouteVo, dlpInspectPointRoute);
        SysUser sysUser = AuthUtil.currentUser();
        // Only the update time and user are stamped here. Creation fields, route code and review
        // status keep whatever the VO copied in, and updateById writes by the route's id.
        dlpInspectPointRoute.setUpdateTime(new Date()).setUpdateUser(sysUser.getNickName());
        dlpInspectPointRouteMapper.updateById(dlpInspectPointRoute);
        // The id comes from the request. Every child record keyed by it is then deleted, and the
        // devices, points and projects in the request are inserted again. Children are therefore
        // replaced rather than merged, and a device left out of the request disappears from the
        // route.
        String routeId = dlpInspectPointRoute.getId();

        // 删除与该路线相关的关联记录
        deleteAllAssociationData(routeId);

        // 新增路线下设备信息
        List<DlpInspectPointRouteDevice> devices = dlpInspectPointRoute.getDevices();
        // With no devices in the request, the route ends up with no children at all, because the
        // delete above has already run.
        if (devices == null || devices.isEmpty()) return routeId; // 巡检设备为空, 直接返回
        for (DlpInspectPointRouteDevice device : devices) {
            device.setRouteId(routeId);
            dlpInspectPointRouteDeviceMapper.insert(device);
            String deviceId = device.getId();
            List<DlpInspectPlanDevicePoints> points = device.getPoints();
            if (points != null && !points.isEmpty()) {
                // 批量保存关联的点位信息
                points.forEach(value -> value.setRouteId(routeId).setDeviceId(deviceId).setUpdateTime(new Date()));
                dlpInspectPlanDevicePointsService.saveBatch(points);
            }
            // 新增设备关联项目信息
            List<DlpInspectPlanDeviceProject> projects = new ArrayList<>();
            List<DlpInspectTaskProject> taskProjects = device.getProjects();
            for (DlpInspectTaskProject project : taskProjects) {
                DlpInspectPlanDeviceProject deviceProject = new DlpInspectPlanDeviceProject();
                deviceProject.setProjectId(project.getId()).setRouteId(routeId).setDeviceId(deviceId);
                projects.add(deviceProject);
            }
            if (projects != null && !projects.isEmpty()) {
                projects.forEach(value -> value.setRouteId(routeId).setDeviceId(deviceId));
                dlpInspectPlanDeviceProjectService.saveBatch(projects);
            }
        }

        return routeId;
    }

    @Override
    public String updateReviewStatus(Map<String, String> map) {
        // "ids" holds comma-separated route ids, and "reviewStatus" holds the status to set on all
        // of them.
        String foreignId = map.get("ids");
        String reviewStatus = map.get("reviewStatus");
        // A null or empty id string returns the message text without touching the database. In
        // every case the caller gets a message string rather than a boolean.
        if (foreignId == null || foreignId.isEmpty()) return "id为空, 请检查!";
        List<String> ids = Arrays.stream(foreignId.split(",")).collect(Collectors.toList());
        // 批量处理修改
        List<DlpInspectPointRoute> list = new ArrayList<>();
        for (String id : ids) {
            // Each object carries only an id and the new status. For example, ids "r1,r2" with
            // status "1" give two objects that are updated by id in one batch call.
            DlpInspectPointRoute route = new DlpInspectPointRoute();
            route.setId(id).setReviewStatus(reviewStatus);
            list.add(route);
        }
        return updateBatchById(list) ? "修改成功!" : "修改失败!";
    }

    /**
     * 删除所有关联的数据, 作为一个方法使用
     * @param routeId
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public void deleteAllAssociationData(String routeId) {
        // 删除与该路线关联的计划设备
        LambdaUpdateWrapper<DlpInspectPlanDevice> deviceWrapper = new LambdaUpdateWrapper<>();
        // Issues four deletes keyed by the route id: plan devices, device points, device projects
        // and route-device links. The route row itself is left for the caller to remove. Because
        // update and deleteById call this method from within the class, the call does not pass
        // through the Spring proxy, so it runs inside the caller's transaction.
        deviceWrapper.eq(DlpInspectPlanDevice::getRouteId, routeId);
        dlpInspectPlanDeviceMapper.delete(deviceWrapper);
        // 删除与该路线关联的设备关联点位
        LambdaUpdateWrapper<DlpInspectPlanDevicePoints> pointWrapper = new LambdaUpdateWrapper<>();
        pointWrapper.eq(DlpInspectPlanDevicePoints::getRouteId, routeId);
        dlpInspectPlanDevicePointsMapper.delete(pointWrapper);
        // 删除与该路线关联的设备关联项目
        LambdaUpdateWrapper<DlpInspectPlanDeviceProject> deviceProjectWrapper = new LambdaUpdateWrapper<>();
        deviceProjectWrapper.eq(DlpInspectPlanDeviceProject::getRouteId, routeId);
        dlpInspectPlanDeviceProjectMapper.delete(deviceProjectWrapper);
        // 删除于该路线关联的设备关联
        LambdaUpdateWrapper<DlpInspectPointRouteDevice> deleteRouteDevice = Wrappers.lambdaUpdate();
        deleteRouteDevice.eq(DlpInspectPointRouteDevice::getRouteId, routeId);
        dlpInspectPointRouteDeviceMapper.delete(deleteRouteDevice);
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean deleteById(String ids) {
        // The string "r1,r2" yields two ids. Each id has its children cleared in turn, then both
        // route rows are removed in one batch. The result is true if at least one route row was
        // deleted.
        String[] split = ids.split(",");
        List<String> deleteList = Arrays.asList(split);
        // Children are cleared before the routes themselves. A runtime failure on any id rolls
        // back the deletes already made for earlier ids, since all of them share one transaction.
        deleteList.forEach(id -> deleteAllAssociationData(id));
        // 删除自身的记录.
        return dlpInspectPointRouteMapper.deleteBatchIds(deleteList) > 0;
    }
}
