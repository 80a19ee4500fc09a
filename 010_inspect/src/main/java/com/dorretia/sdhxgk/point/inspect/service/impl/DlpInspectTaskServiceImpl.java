/*
 * Service behind inspection tasks: paged and filtered task queries, a task detail assembled from
 * several tables, task execution, saving inspection items together with the executors' tracks,
 * task adjustment and deletion, and two statistics reports. Methods work through MyBatis-Plus
 * mappers and services bound to the task, person, file, project, route, plan-device, point-org,
 * device-copy and track tables, and keep no state of their own beyond the injected beans. The
 * current user from AuthUtil limits which tasks queryList returns and records who changed a task
 * or an item. Paged queries call PageHelper.startPage directly before the one mapper query it
 * should page. Write methods are transactional, so a RuntimeException in any step rolls back the
 * earlier writes of that call.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.point.inspect.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointOrg;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRoute;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointTaskRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTask;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskFile;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPerson;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPersonArea;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;
import com.dorretia.sdhxgk.point.inspect.domain.dto.TaskRouteDeviceDto;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectTaskExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPointRouteVo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectTaskVo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.ParamsVo;
import com.dorretia.sdhxgk.point.inspect.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDeviceMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointOrgMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointRouteMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointTaskRouteDeviceMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskFileMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskPersonAreaMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskPersonMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskProjectMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskFileService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskPersonAreaService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskPersonService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskProjectService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskService;
import com.dorretia.sdhxgk.point.inspect.utils.PersonAreaRemoteCallConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 任务服务实现类
 */
@Service("dlpInspectTaskService")
public class DlpInspectTaskServiceImpl extends ServiceImpl<DlpInspectTaskMapper, DlpInspectTask> implements DlpInspectTaskService {
    @Autowired
    private DlpInspectTaskMapper dlpInspectTaskMapper;
    @Autowired
    private DlpInspectPointRouteMapper dlpInspectPointRouteMapper;
    @Autowired
    private DlpInspectTaskProjectMapper dlpInspectTaskProjectMapper;

    @Autowired
    private DlpInspectTaskFileMapper dlpInspectTaskFileMapper;

    @Autowired
    private DlpInspectTaskProjectService dlpInspectTaskProjectService;

    @Autowired
    private DlpInspectTaskFileService dlpInspectTaskFileService;

    @Autowired
    private DlpInspectTaskPersonMapper dlpInspectTaskPersonMapper;
    @Autowired
    private DlpInspectTaskPersonService dlpInspectTaskPersonService;

    @Autowired
    private DlpInspectPlanDeviceMapper dlpInspectPlanDeviceMapper;

    @Autowired
    private DlpInspectPointOrgMapper dlpInspectPointOrgMapper;
    /**
     * Source of the person track records that saveProject filters and stores for the task's
     * executors.
     */
    @Autowired
    private PersonAreaRemoteCallConfig personAreaRemoteCallConfig;

    @Autowired
    private DlpInspectTaskPersonAreaService dlpInspectTaskPersonAreaService;
    @Autowired
    private DlpInspectTaskPersonAreaMapper dlpInspectTaskPersonAreaMapper;

    /**
     * Device hierarchy that deviceInspectStatistics walks to find the devices under each workshop
     * code.
     */
    @Autowired
    private BusDeviceCopyMapper busDeviceCopyMapper;

    /**
     * Route-device rows that deviceInspectStatistics counts by type.
     */
    @Autowired
    private DlpInspectPointTaskRouteDeviceMapper dlpInspectPointTaskRouteDeviceMapper;

    @Override
    public List<DlpInspectTask> queryList(DlpInspectTaskVo dlpInspectTaskVo) {
        // inspectPoint is overwritten with "0" regardless of what the caller passed.
        dlpInspectTaskVo.setInspectPoint("0");
        String taskId = dlpInspectTaskVo.getId();
        SysUser sysUser = AuthUtil.currentUser();
        String userId = sysUser.getLoginno();
        // The "admin" login number is the only one exempt from the user filter, and a request that
        // names a task id gets no user filter either.
        if ((taskId == null || taskId.isEmpty())
                && !"admin".equals(userId)) {
            // 非管理员且未指定任务时，只查询当前登录人的任务
            dlpInspectTaskVo.setUserId(userId);
        }
        // startPage applies to the next query run on this thread, so it must stay directly before
        // the mapper call; the returned list carries the paging totals.
        PageHelper.startPage(dlpInspectTaskVo.getPageNum(), dlpInspectTaskVo.getPageSize());
        return dlpInspectTaskMapper.queryList(dlpInspectTaskVo);
    }

    @Override
    public List<DlpInspectTask> queryTasksByDeviceId(String deviceId, String inspectPoint, String reviewStatus, Integer pageSize, Integer pageNum){
        // The device id is matched against the orgId of point-org links to find the plans that
        // include it; the Set drops a plan that is linked more than once.
        LambdaQueryWrapper<DlpInspectPointOrg> queryPlanId = new LambdaQueryWrapper<>();
        queryPlanId.eq(DlpInspectPointOrg::getOrgId,deviceId);
        List<DlpInspectPointOrg> inspectPointOrgs = dlpInspectPointOrgMapper.selectList(queryPlanId);
        Set<String> planIds = new HashSet<>();
        inspectPointOrgs.forEach(v ->planIds.add(v.getPlanId()));
        // With no plans the method returns an empty list and never builds an IN condition with
        // nothing in it.
        if(CollectionUtil.isEmpty(planIds)){
            return new ArrayList<>();
        }
        LambdaQueryWrapper<DlpInspectTask> queryTaskByPlanIds = new LambdaQueryWrapper<>();
        // reviewStatus filters only when it is non-empty, while inspectPoint is always compared.
        queryTaskByPlanIds.in(DlpInspectTask::getPlanId,planIds).eq(StringUtil.isNotEmpty(reviewStatus),DlpInspectTask::getReviewStatus,reviewStatus).eq(DlpInspectTask::getInspectPoint,inspectPoint);
        // Paging must be set right before selectList; note the argument order is pageNum first,
        // then pageSize.
        PageHelper.startPage(pageNum,pageSize);
        List<DlpInspectTask> inspectTasks = dlpInspectTaskMapper.selectList(queryTaskByPlanIds);
        return inspectTasks;
    }

    @Override
    public List<DlpInspectTaskExcel> queryExcelList(DlpInspectTaskVo dlpInspectTaskVo) {
        // Unlike queryList, no paging and no user filter are applied, so every row the mapper
        // query matches for the vo's filters is returned.
        return dlpInspectTaskMapper.queryExcelList(dlpInspectTaskVo);
    }

    /**
     * 查询任务详情
     * @param taskId
     * @return
     */
    @Override
    public Map<String, Object> queryInfo(String taskId){
        // The result map uses fixed keys: taskInfo, personInfo, pictureInfo, fileInfo and
        // projectInfo.
        Map<String, Object> result = new HashMap<>();

        // 任务信息
        LambdaQueryWrapper<DlpInspectTask> taskWrapper = new LambdaQueryWrapper<>();
        taskWrapper.eq(DlpInspectTask::getId, taskId);
        DlpInspectTask taskInfo = dlpInspectTaskMapper.selectOne(taskWrapper);
        result.put("taskInfo", taskInfo);

        // 人员信息
        LambdaQueryWrapper<DlpInspectTaskPerson> personWrapper = new LambdaQueryWrapper<>();
        personWrapper.eq(DlpInspectTaskPerson::getTaskId, taskId);
        List<DlpInspectTaskPerson> personInfo = dlpInspectTaskPersonMapper.selectList(personWrapper);
        result.put("personInfo", personInfo);

        // 图片清单
        LambdaQueryWrapper<DlpInspectTaskFile> pictureWrapper = new LambdaQueryWrapper<>();
        pictureWrapper.eq(DlpInspectTaskFile::getTaskId, taskId);
        // Files of type "0" go under pictureInfo and type "1" under fileInfo; files of any other
        // type appear in neither list.
        pictureWrapper.eq(DlpInspectTaskFile::getFileType, "0");
        List<DlpInspectTaskFile> pictureInfo = dlpInspectTaskFileMapper.selectList(pictureWrapper);
        result.put("pictureInfo", pictureInfo);

        // 附件清单
        LambdaQueryWrapper<DlpInspectTaskFile> fileWrapper = new LambdaQueryWrapper<>();
        fileWrapper.eq(DlpInspectTaskFile::getTaskId, taskId);
        fileWrapper.eq(DlpInspectTaskFile::getFileType, "1");
        List<DlpInspectTaskFile> fileInfo = dlpInspectTaskFileMapper.selectList(fileWrapper);
        result.put("fileInfo", fileInfo);

        // 巡检路线及各路线下本任务的设备
        DlpInspectPointRouteVo routeVo = new DlpInspectPointRouteVo();
        // Route ids are taken from the task's routeIds field as stored, and the mapper resolves
        // them into the route list.
        routeVo.setIds(taskInfo.getRouteIds());
        List<DlpInspectPointRoute> routes = dlpInspectPointRouteMapper.queryTaskRouteList(routeVo);

        // Each route gets its own device query keyed by task and route, so a task with N routes
        // costs N extra queries; the devices are attached to the route objects before the routes
        // go under projectInfo.
        routes.forEach(k ->{
            String routeId = k.getId();
            TaskRouteDeviceDto  routeDeviceDto =  new  TaskRouteDeviceDto();
            routeDeviceDto.setTaskId(taskId).setRouteId(routeId);
            List<DlpInspectPointTaskRouteDevice> taskRouteDevices =  dlpInspectPointRouteMapper.selectTaskDeviceByRouteIdAndTaskId(routeDeviceDto);
            k.setDevices(taskRouteDevices);
        });
        result.put("projectInfo", routes);

        return result;
    }

    @Override
    public List<DlpInspectTaskPersonArea> queryTrackByTaskId(String taskId) {
        LambdaQueryWrapper<DlpInspectTaskPersonArea> queryAreaInfo = Wrappers.lambdaQuery(DlpInspectTaskPersonArea.class);
        // Track points come back oldest first by createTime, which saveProject sets when it stores
        // them.
        queryAreaInfo.eq(DlpInspectTaskPersonArea::getTaskId, taskId).orderByAsc(DlpInspectTaskPersonArea::getCreateTime);
        List<DlpInspectTaskPersonArea> dlpInspectTaskPersonAreas = dlpInspectTaskPersonAreaMapper.selectList(queryAreaInfo);
        return dlpInspectTaskPersonAreas;
    }

    /**
     * 执行任务
     * @param dlpInspectTaskVo
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String execute(DlpInspectTaskVo dlpInspectTaskVo){
        // 任务信息
        DlpInspectTask task = new DlpInspectTask();
        // copyProperties takes matching properties from the vo, including the id that updateById
        // uses to find the row.
        BeanUtils.copyProperties(dlpInspectTaskVo, task);
        SysUser sysUser = AuthUtil.currentUser();
        // Each execution resets reviewStatus to "0" and records the current user's nickname and
        // the time.
        task.setUpdateTime(new Date()).setUpdateUser(sysUser.getNickName()).setReviewStatus("0");
        dlpInspectTaskMapper.updateById(task);

        // 保存图片、附件
        String taskId = dlpInspectTaskVo.getId();
        List<DlpInspectTaskFile> files = dlpInspectTaskVo.getFiles();
        // Files are inserted as new rows linked to the task and earlier files are kept, so
        // repeated executions add to the list.
        if(files != null && !files.isEmpty()){
            files.forEach(value -> {
                value.setTaskId(taskId);
            });
            dlpInspectTaskFileService.saveBatch(files);
        }

        return taskId;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public DlpInspectTaskProject saveProject(List<DlpInspectTaskProject> projects){
        DlpInspectTaskProject project = null;
        // A null or empty list returns null without touching the database.
        if( projects == null || projects.isEmpty()){
            return project;
        }
        SysUser sysUser = AuthUtil.currentUser();
        projects.forEach( k ->{
            k.setUserName(sysUser.getNickName()).setUserId(sysUser.getLoginno()).setUpdateTime(new Date());
        });
        // The first element is the return value, and its taskId is used as the task for the whole
        // batch, both for the timestamp update and for the tracks below.
        project = projects.get(0);

        String taskId = project.getTaskId();

        // 更新任务的修改时间
        LambdaUpdateWrapper<DlpInspectTask> taskUpdate = Wrappers.lambdaUpdate();
        taskUpdate.eq(DlpInspectTask::getId, taskId);
        DlpInspectTask updateTask = new DlpInspectTask();
        // The entity carries only a new updateTime and the wrapper selects the task by id, so this
        // call bumps that task's modification time.
        updateTask.setUpdateTime(new Date());
        dlpInspectTaskMapper.update(updateTask, taskUpdate);

        for (DlpInspectTaskProject element : projects) {
            String id = element.getId();
            String deviceId = element.getDeviceId();
            LambdaQueryWrapper<DlpInspectTaskProject> query = Wrappers.lambdaQuery();
            // An item is identified by the triple of id, taskId and deviceId; if no row matches,
            // it is inserted, otherwise the row matching the same triple is updated with the
            // element's values.
            query.eq(DlpInspectTaskProject::getId, id).eq(DlpInspectTaskProject::getTaskId, element.getTaskId())
                    .eq(DlpInspectTaskProject::getDeviceId,deviceId);
            DlpInspectTaskProject one =  dlpInspectTaskProjectMapper.selectOne(query);
            if(ObjectUtil.isEmpty(one)){
                dlpInspectTaskProjectService.save(element);
            }else{
                // 修改
                LambdaUpdateWrapper<DlpInspectTaskProject> update1 = Wrappers.lambdaUpdate();
                update1.eq(DlpInspectTaskProject::getId, id).eq(DlpInspectTaskProject::getTaskId, element.getTaskId())
                        .eq(DlpInspectTaskProject::getDeviceId,deviceId);
                dlpInspectTaskProjectService.update(element, update1);
            }
        }

        //获取人员轨迹服务
        List<JSONObject> personAreaData = personAreaRemoteCallConfig.getPersonAreaData();

        //获取任务执行人员
        LambdaQueryWrapper<DlpInspectTask> queryTaskWrapper = Wrappers.lambdaQuery(DlpInspectTask.class);
        queryTaskWrapper.eq(DlpInspectTask::getId, taskId);
        DlpInspectTask task = dlpInspectTaskMapper.selectOne(queryTaskWrapper);
        // A null or empty executeUser skips the track step entirely, so nothing is stored for that
        // task.
        String executeUser = task.getExecuteUser();
        // 只保存任务执行人员的轨迹
        if(StringUtil.isNotEmpty(executeUser)){
            // executeUser holds comma-separated user ids, as written by updateTask; the parts are
            // compared as-is, with no trimming.
            List<String> executeUsers = Arrays.stream(executeUser.split(",")).collect(Collectors.toList());
            //任务插入人员轨迹
            List<DlpInspectTaskPersonArea> taskPersonAreas = personAreaData.stream().map(v ->{
                DlpInspectTaskPersonArea taskPersonArea =  JSON.parseObject(v.toJSONString(), DlpInspectTaskPersonArea.class);
                taskPersonArea.setTaskId(taskId).setCreateTime(new Date());
                return taskPersonArea;
            }).filter(v ->executeUsers.contains(String.valueOf(v.getEmpNo()))).collect(Collectors.toList());
            dlpInspectTaskPersonAreaService.saveBatch(taskPersonAreas);
        }
        return project;
    }

    /**
     * Removes the task's inspection items, its files and the plan-device rows tied to it within
     * one transaction, so a failure in a later delete undoes the earlier ones.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public void deleteProjectsAndFilesByTaskId(String taskId) {

        // 删除巡检点项目信息
        LambdaUpdateWrapper<DlpInspectTaskProject> projectsWrapper = new LambdaUpdateWrapper<>();
        projectsWrapper.eq(DlpInspectTaskProject::getTaskId, taskId);

        dlpInspectTaskProjectMapper.delete(projectsWrapper);

        // 删除任务文件清单
        LambdaUpdateWrapper<DlpInspectTaskFile> filesWrapper = new LambdaUpdateWrapper<>();
        filesWrapper.eq(DlpInspectTaskFile::getTaskId, taskId);

        dlpInspectTaskFileMapper.delete(filesWrapper);
        //按任务id筛选计划设备
        LambdaUpdateWrapper<DlpInspectPlanDevice> planWrapper = Wrappers.lambdaUpdate();
        planWrapper.eq(DlpInspectPlanDevice::getTaskId,taskId);
        //删除任务关联的计划设备
        dlpInspectPlanDeviceMapper.delete(planWrapper);
    }

    /**
     * 任务调整
     * @param dlpInspectTaskVo
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String updateTask(DlpInspectTaskVo dlpInspectTaskVo){
        // 任务信息
        DlpInspectTask inspectTask = new DlpInspectTask();
        // The vo is copied onto a fresh entity, so the final updateById writes the task fields the
        // caller sent together with the new update time and user.
        BeanUtils.copyProperties(dlpInspectTaskVo, inspectTask);

        SysUser sysUser = AuthUtil.currentUser();
        String taskId = dlpInspectTaskVo.getId();
        String planId = dlpInspectTaskVo.getPlanId();
        inspectTask.setUpdateTime(new Date()).setUpdateUser(sysUser.getNickName());
        // 判断状态，只有调整任务的时候才会修改人员
        String updateTaskStatus = dlpInspectTaskVo.getUpdateTaskStatus();
        // Only updateTaskStatus "2" replaces the executor list; any other value updates the task
        // fields alone and leaves persons and executeUser as sent.
        if("2".equals(updateTaskStatus)){
            List<DlpInspectTaskPerson> persons = dlpInspectTaskVo.getPersons();

            // 更新执行人员
            StringBuilder personsString = new StringBuilder();
            // Each person is tied to this task and plan, and their userIds are joined with commas.
            // For example, u1 and u2 give "u1,u2,", and the trailing comma is removed below.
            persons.forEach(person -> {
                personsString.append(person.getUserId()).append(",");
                person.setTaskId(taskId);
                person.setPlanId(planId);
            });
            // With an empty person list the builder stays empty, so executeUser is not overwritten
            // here.
            if(ObjectUtil.isNotEmpty(personsString)){
                personsString.deleteCharAt(personsString.length() - 1);
                inspectTask.setExecuteUser(personsString.toString());
            }
            // 重新保存人员信息
            LambdaUpdateWrapper<DlpInspectTaskPerson> updateWrapper = new LambdaUpdateWrapper<>();
            updateWrapper.eq(DlpInspectTaskPerson::getTaskId,taskId);
            // The task's existing persons are deleted before the new ones are inserted, so the
            // list is replaced, not merged; the transaction restores the old persons if the insert
            // fails.
            dlpInspectTaskPersonMapper.delete(updateWrapper);
            dlpInspectTaskPersonService.saveBatch(persons);
        }

        dlpInspectTaskMapper.updateById(inspectTask);
        return "任务调整成功!";
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean deleteById(String id) {
        // id is a comma-separated list; for example, "t1,t2" removes both tasks.
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);

        LambdaUpdateWrapper<DlpInspectTaskPerson> deleteWrapper = new LambdaUpdateWrapper<>();
        // 删除这些任务下的人员
        deleteWrapper.in(DlpInspectTaskPerson::getTaskId, deleteList);
        // Persons are deleted first so that none stay behind pointing at a removed task.
        dlpInspectTaskPersonMapper.delete(deleteWrapper);

        // Returns true when at least one task row was deleted, so ids that match nothing give
        // false.
        return dlpInspectTaskMapper.deleteBatchIds(deleteList) > 0;
    }

    @Override
    public Map<String, Object> deviceInspectStatistics(ParamsVo paramsVo) {
        // The result maps each requested workshop code to a map of counts under the keys A, B and
        // C.
        Map<String, Object> result = new HashMap<>();

        //按统计类型确定时间范围
        String dateType = paramsVo.getDateType();
        Date startTime = null;
        Date endTime = new Date();
        // The window ends now and starts 12 months, one month or 7 days earlier, depending on
        // dateType.
        switch (dateType) {
            case "year":
                //近一年
                startTime = DateUtil.offsetMonth(new Date(), -12);
                break;
            case "month":
                //近一个月
                startTime = DateUtil.offsetMonth(new Date(), -1);
                break;
            case "week":
                startTime = DateUtil.offsetDay(new Date(), -7);
                break;

        }
        // All device-copy rows are loaded once so the hierarchy can be walked in memory for each
        // workshop code.
        List<BusDeviceCopy> busDeviceCopies = busDeviceCopyMapper.selectList(new LambdaQueryWrapper<>());
        String workshopCodes = paramsVo.getWorkshopCodes();
        List<String> codes = Arrays.stream(workshopCodes.split(",")).collect(Collectors.toList());
        Map<String, List<String>> map = new HashMap<>();
        // Each workshop code maps to all devices below it at any depth; a duplicate code
        // overwrites its own entry with the same list.
        codes.forEach(parentId ->{
            List<String> deviceCodes = new ArrayList<>();
            getDeviceCodeRec(parentId,busDeviceCopies,deviceCodes);
            map.put(parentId,deviceCodes);
        });
        LambdaQueryWrapper<DlpInspectTask> taskQuery = Wrappers.lambdaQuery(DlpInspectTask.class);
        taskQuery.between(DlpInspectTask::getCreateTime, startTime, endTime);
        List<DlpInspectTask> tasks = dlpInspectTaskMapper.selectList(taskQuery);
        List<String> taskIds = tasks.stream().map(DlpInspectTask::getId).collect(Collectors.toList());

        LambdaQueryWrapper<DlpInspectPointTaskRouteDevice> queryTaskRouteDevices = Wrappers.lambdaQuery(DlpInspectPointTaskRouteDevice.class);
        // Route devices are limited to types A, B and C and to tasks created in the window. When
        // no task falls in the window, the task filter is dropped from the query, and the check
        // below keeps all counts at zero instead.
        queryTaskRouteDevices.in(DlpInspectPointTaskRouteDevice::getDeviceType,"A","B","C")
                .in(CollectionUtil.isNotEmpty(taskIds),DlpInspectPointTaskRouteDevice::getTaskId,taskIds);
        List<DlpInspectPointTaskRouteDevice> taskRouteDevices = dlpInspectPointTaskRouteDeviceMapper.selectList(queryTaskRouteDevices);

        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            String factoryCode = entry.getKey();
            List<String> devices = entry.getValue();
            int numA = 0;
            int numB = 0;
            int numC = 0;
            if(CollectionUtil.isNotEmpty(taskIds)){
                // Each route-device row counts once for its type when its deviceCode is among the
                // workshop's device ids, so a device visited in several tasks or routes counts
                // each time. For example, rows (D1, A), (D1, A) and (D2, C) for a workshop holding
                // D1 and D2 give A=2, B=0, C=1.
                for (DlpInspectPointTaskRouteDevice device : taskRouteDevices) {
                    String deviceCode = device.getDeviceCode();
                    String deviceType = device.getDeviceType();
                    numA += CollectionUtil.isNotEmpty(devices)&&devices.contains(deviceCode)&&"A".equals(deviceType)?1:0;
                    numB += CollectionUtil.isNotEmpty(devices)&&devices.contains(deviceCode)&&"B".equals(deviceType)?1:0;
                    numC += CollectionUtil.isNotEmpty(devices)&&devices.contains(deviceCode)&&"C".equals(deviceType)?1:0;
                }
            }
            Map<String, Object> typeMap = new HashMap<>();
            typeMap.put("A",numA);
            typeMap.put("B",numB);
            typeMap.put("C",numC);
            result.put(factoryCode,typeMap);
        }
        return result;
    }

    @Override
    public List<Map<String, Object>> inspectStatistics(ParamsVo paramsVo) {
        //获取当前时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // date defaults to the current time and countArr to an array whose length depends on
        // dateType; both are handed to the queryNum mapper query.
        paramsVo.setDate(format.format(new Date()));
        String dateType = paramsVo.getDateType();
        switch (dateType) {
            case "year":
                //近一年
                paramsVo.setCountArr(new String[11]);
                //获取下个月的第一天
                paramsVo.setDate(format.format(DateUtil.beginOfMonth(DateUtil.offsetMonth(new Date(), 1))));
                break;
            case "month":
                //近一个月
                paramsVo.setCountArr(new String[29]);

                break;
            case "week":
                //近一周
                paramsVo.setCountArr(new String[6]);
                break;

        }
        List<Map<String,Object>> maps=dlpInspectTaskMapper.queryNum(paramsVo);
        return maps;
    }

    /**
     * Walks the flat device list depth-first: every row whose parentId equals parentId is added,
     * then its own children are searched the same way. For a workshop W with D1 under W and D2
     * under D1, the list becomes [D1, D2]; W itself is not added. Each level scans the whole list,
     * and the same list passed in is filled and returned.
     */
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceDtos,List<String> deviceCodes){
        busDeviceDtos.forEach(obj ->{
            if(parentId.equals(obj.getParentId())) {
                deviceCodes.add(obj.getId());
                getDeviceCodeRec(obj.getId(), busDeviceDtos,deviceCodes);
            }
        });
        return deviceCodes;
    }
}
