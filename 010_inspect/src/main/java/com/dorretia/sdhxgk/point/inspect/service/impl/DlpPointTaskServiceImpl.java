/*
 * Serves inspection tasks of the point-inspection kind: a paged list narrowed to the caller, a
 * detail view that gathers task, people, pictures, files and per-route devices into one map, and
 * the time-ordered track of recorded areas. execute records a task's results by overwriting the
 * task, wiping its project and file rows, then rebuilding plan devices, projects and files from
 * the submitted routes. updateTask can replace the assigned people, and deleteById drops tasks
 * along with their people. Each write runs in one transaction, so a runtime exception part way
 * rolls back the earlier steps.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import cn.hutool.core.util.IdUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRoute;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRouteDevice;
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
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDeviceMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointRouteMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskFileMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskPersonAreaMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskPersonMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskProjectMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanDeviceService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskFileService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskPersonService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskProjectService;
import com.dorretia.sdhxgk.point.inspect.service.DlpPointTaskService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("dlpPointTaskService")
public class DlpPointTaskServiceImpl extends ServiceImpl<DlpInspectTaskMapper, DlpInspectTask> implements DlpPointTaskService {

    /**
     * The services do batch saves and saveOrUpdate; the mappers alongside them handle queries and
     * condition-based deletes.
     */
    @Autowired
    private DlpInspectTaskMapper dlpInspectTaskMapper;

    @Autowired
    private DlpInspectPlanDeviceMapper dlpInspectPlanDeviceMapper;

    @Autowired
    private DlpInspectTaskProjectMapper dlpInspectTaskProjectMapper;

    @Autowired
    private DlpInspectTaskFileMapper dlpInspectTaskFileMapper;

    @Autowired
    private DlpInspectTaskProjectService dlpInspectTaskProjectService;

    @Autowired
    private DlpInspectTaskFileService dlpInspectTaskFileService;

    @Autowired
    private DlpInspectPointRouteMapper dlpInspectPointRouteMapper;

    @Autowired
    private DlpInspectTaskPersonService dlpInspectTaskPersonService;

    @Autowired
    private DlpInspectTaskPersonMapper dlpInspectTaskPersonMapper;
    @Autowired
    private DlpInspectPlanDeviceService dlpInspectPlanDeviceService;
    @Autowired
    private DlpInspectTaskPersonAreaMapper dlpInspectTaskPersonAreaMapper;

    @Override
    public List<DlpInspectTask> queryList(DlpInspectTaskVo dlpInspectTaskVo) {
        // Restricts results to point-inspection tasks, overwriting whatever the caller sent.
        dlpInspectTaskVo.setInspectPoint("1");//查询只要点检的任务
        //如果id为空则为查询点检任务列表
        String taskId = dlpInspectTaskVo.getId();
        // Only a list request (no id) is narrowed to the caller: every user except login "admin"
        // sees tasks tied to their own login number, while a request with an id skips this filter.
        if (taskId == null||taskId.isEmpty()){
            SysUser sysUser = AuthUtil.currentUser();
            if (!"admin".equals(sysUser.getLoginno()))  dlpInspectTaskVo.setUserId(sysUser.getLoginno());
        }
        //开启分页
        PageHelper.startPage(dlpInspectTaskVo.getPageNum(), dlpInspectTaskVo.getPageSize());
        return dlpInspectTaskMapper.queryList(dlpInspectTaskVo);
    }

    @Override
    public List<DlpInspectTaskExcel> queryExcelList(DlpInspectTaskVo dlpInspectTaskVo) {
        // Unlike queryList, this sets no inspect-point flag, user filter or paging, so the result
        // is whatever the given criteria match.
        return dlpInspectTaskMapper.queryExcelList(dlpInspectTaskVo);
    }

    @Override
    public Map<String, Object> queryInfo(String taskId) {
        Map<String,Object> result=new HashMap<>();
        //查询任务
        LambdaQueryWrapper<DlpInspectTask> taskWrapper=new LambdaQueryWrapper<>();
        taskWrapper.eq(DlpInspectTask::getId,taskId);
        // The task must exist, because its routeIds drive the route lookup below.
        DlpInspectTask taskInfo = dlpInspectTaskMapper.selectOne(taskWrapper);
        result.put("taskInfo",taskInfo);
        //查询执行人或者审核人
        LambdaQueryWrapper<DlpInspectTaskPerson> personWrapper=new LambdaQueryWrapper<>();
        personWrapper.eq(DlpInspectTaskPerson::getTaskId,taskId);
        List<DlpInspectTaskPerson> personInfo = dlpInspectTaskPersonMapper.selectList(personWrapper);
        result.put("personInfo",personInfo);
        //查询任务关联的图片
        LambdaQueryWrapper<DlpInspectTaskFile> pictureWrapper=new LambdaQueryWrapper<>();
        // File type "0" marks pictures and "1" below marks other files, so the two lists never
        // overlap.
        pictureWrapper.eq(DlpInspectTaskFile::getTaskId,taskId).eq(DlpInspectTaskFile::getFileType,"0");
        List<DlpInspectTaskFile> pictureInfo = dlpInspectTaskFileMapper.selectList(pictureWrapper);
        result.put("pictureInfo",pictureInfo);
        //查询任务关联的文件
        LambdaQueryWrapper<DlpInspectTaskFile> fileWrapper=new LambdaQueryWrapper<>();
        fileWrapper.eq(DlpInspectTaskFile::getTaskId,taskId).eq(DlpInspectTaskFile::getFileType,"1");
        List<DlpInspectTaskFile> fileInfo = dlpInspectTaskFileMapper.selectList(fileWrapper);
        result.put("fileInfo",fileInfo);
        //开始查询线路
        DlpInspectPointRouteVo routeVo=new DlpInspectPointRouteVo();
        // The task's routeIds select which routes appear under projectInfo.
        routeVo.setIds(taskInfo.getRouteIds());
        List<DlpInspectPointRoute> routes = dlpInspectPointRouteMapper.queryTaskRouteList(routeVo);
        routes.forEach(route->{
            String routeId=route.getId();
            //查询当前线路的设备
            TaskRouteDeviceDto routeDeviceDto=new TaskRouteDeviceDto();
            routeDeviceDto.setTaskId(taskId).setRouteId(routeId);
            //查询当前任务选择的设备
            List<DlpInspectPointTaskRouteDevice> taskRouteDevices=dlpInspectPointRouteMapper.selectTaskDeviceByRouteIdAndTaskId(routeDeviceDto);
            //设置当前路线的设备
            route.setDevices(taskRouteDevices);
        });
        // The routes, each carrying its devices, are returned under the key projectInfo.
        result.put("projectInfo",routes);
        return result;
    }

    @Override
    public List<DlpInspectTaskPersonArea> queryTrackByTaskId(String taskId) {
        LambdaQueryWrapper<DlpInspectTaskPersonArea> queryAreaInfo = Wrappers.lambdaQuery(DlpInspectTaskPersonArea.class);
        // Sorted oldest first, so the list reads as the path walked in time order.
        queryAreaInfo.eq(DlpInspectTaskPersonArea::getTaskId, taskId).orderByAsc(DlpInspectTaskPersonArea::getCreateTime);
        return dlpInspectTaskPersonAreaMapper.selectList(queryAreaInfo);
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String execute(DlpInspectTaskVo dlpInspectTaskVo) {
        DlpInspectTask task=new DlpInspectTask();
        // Copies the matching properties from the request onto a fresh entity; updateById then
        // writes its non-null fields by id.
        BeanUtils.copyProperties(dlpInspectTaskVo,task);
        SysUser sysUser= AuthUtil.currentUser();
        // Review status "0" puts the task back to awaiting review after each execution.
        task.setUpdateTime(new Date()).setUpdateUser(sysUser.getNickName()).setReviewStatus("0");//执行后设置为待审核
        //更新任务
        dlpInspectTaskMapper.updateById(task);
        String taskId =dlpInspectTaskVo.getId();
        String planId = dlpInspectTaskVo.getPlanId();
        //首先删除改任务所有的项目和图片信息；
        deleteProjectsAndFilesByTaskId(taskId);
        //然后在重新添加
        //保存任务项目
        List<DlpInspectPointRoute> routes = dlpInspectTaskVo.getRoutes();
        // routes must not be null; each route's projects are collected and batch-saved once all of
        // that route's devices are handled.
        for (DlpInspectPointRoute route : routes) {//遍历线路
            // Devices arrive as generic maps rather than typed objects, so each one is
            // re-serialized and parsed into a route device below.
            List<Map<String,Object>> devices =(List) route.getDevices();//取出线路对应的设备,但是取出来是一个对象树形结构，所以特定情况下都需要特殊处理
            List<DlpInspectTaskProject> projects=new ArrayList<>();
            for (Map<String, Object> device : devices) {
                String deviceJson= JSON.toJSONString(device);
                DlpInspectPointRouteDevice dlpInspectPointRouteDevice = JSON.parseObject(deviceJson, DlpInspectPointRouteDevice.class);
                DlpInspectPlanDevice planDevice=new DlpInspectPlanDevice();
                BeanUtils.copyProperties(dlpInspectPointRouteDevice,planDevice);
                //设备id为空时使用线路设备的id
                String deviceId =dlpInspectPointRouteDevice.getDeviceId();
                // An empty or missing deviceId falls back to the route-device row id, e.g.
                // {deviceId:"", id:"d7"} gives d7.
                deviceId=deviceId==null||deviceId.isEmpty()?dlpInspectPointRouteDevice.getId():deviceId;
                // Each plan device gets a fresh UUID as its own id, whichever branch follows.
                planDevice.setId(IdUtil.fastUUID()).setTaskId(taskId).setRouteId(route.getId()).setDeviceId(deviceId).setPlanId(planId);
                //每个设备后面也有项目需要先保存设备才呢保存项目因为项目保存需要deviceId
                if (deviceId==null){
                    //先保存设备
                    deviceId = IdUtil.fastUUID();
                    // Reached only when both deviceId and id were missing; a new UUID becomes the
                    // device id so that the projects below can refer to it.
                    planDevice.setDeviceId(deviceId);
                    dlpInspectPlanDeviceMapper.insert(planDevice);
                    //设备保存完后就需要保存设备下的项目了
                    List<DlpInspectTaskProject> projectsTemp=dlpInspectPointRouteDevice.getProjects();
                    for (DlpInspectTaskProject taskProject : projectsTemp) {
                        taskProject.setDeviceId(deviceId).setTaskId(taskId).setPlanId(planId);
                        projects.add(taskProject);
                    }
                } else {
                    //如果计划设备表里面有就不在保存而是更新。不然会插入重复的数据。
                    LambdaUpdateWrapper<DlpInspectPlanDevice> updateByTaskIdAndRouteIdAndDeviceId = new LambdaUpdateWrapper<>();
                    // Matches an existing plan-device row by task, route and device; saveOrUpdate
                    // updates that row if found and otherwise saves planDevice, so repeated
                    // executions do not add duplicates.
                    updateByTaskIdAndRouteIdAndDeviceId.eq(DlpInspectPlanDevice::getTaskId,taskId).eq(DlpInspectPlanDevice::getRouteId,route.getId()).eq(DlpInspectPlanDevice::getDeviceId,deviceId);
                    dlpInspectPlanDeviceService.saveOrUpdate(planDevice,updateByTaskIdAndRouteIdAndDeviceId);
                    List<DlpInspectTaskProject> projectsTemp=dlpInspectPointRouteDevice.getProjects();
                    for (DlpInspectTaskProject taskProject : projectsTemp) {
                        // Each project is tied to the resolved device, this task and its plan
                        // before it is collected.
                        taskProject.setDeviceId(deviceId).setTaskId(taskId).setPlanId(planId);
                        projects.add(taskProject);
                    }
                }
            }
            //遍历线路后保存所有的项目
            dlpInspectTaskProjectService.saveBatch(projects);
        }
        //保存任务图片或者文件
        List<DlpInspectTaskFile> files = dlpInspectTaskVo.getFiles();
        // Files are replaced, not merged: the earlier delete removed all of them, so omitting
        // files leaves the task with none.
        if (files!=null&&!files.isEmpty()){
            files.forEach(file->file.setTaskId(taskId));
            dlpInspectTaskFileService.saveBatch(files);
        }
        // Returns the task id rather than a message.
        return taskId;
    }

    /**
    * 根据任务id删除项目和图片文件
    * @param taskId 任务的id
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public void deleteProjectsAndFilesByTaskId(String taskId){
        //删除任务所有的项目
        LambdaUpdateWrapper<DlpInspectTaskProject> projectsWrapper=new LambdaUpdateWrapper<>();
        // Called from execute, so this self-call joins execute's transaction rather than opening
        // its own.
        projectsWrapper.eq(DlpInspectTaskProject::getTaskId,taskId);
        dlpInspectTaskProjectMapper.delete(projectsWrapper);
        //删除任务所有的图片和文件
        LambdaUpdateWrapper<DlpInspectTaskFile> filesWrapper=new LambdaUpdateWrapper<>();
        filesWrapper.eq(DlpInspectTaskFile::getTaskId,taskId);
        // Pictures and other files alike are removed, since only taskId is matched.
        dlpInspectTaskFileMapper.delete(filesWrapper);
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String updateTask(DlpInspectTaskVo dlpInspectTaskVo) {
        DlpInspectTask inspectTask = new DlpInspectTask();
        // Same copy-then-updateById pattern as execute, but the review status is kept as sent.
        BeanUtils.copyProperties(dlpInspectTaskVo,inspectTask);
        SysUser sysUser=AuthUtil.currentUser();
        String taskId =dlpInspectTaskVo.getId();
        String planId = dlpInspectTaskVo.getPlanId();
        inspectTask.setUpdateTime(new Date()).setUpdateUser(sysUser.getNickName());
        //更新
        dlpInspectTaskMapper.updateById(inspectTask);
        // Only the value "2" replaces the task's people; any other value, including null, updates
        // the task alone.
        String updateTaskStatus = dlpInspectTaskVo.getUpdateTaskStatus();
        //如果执行人或者审核人有改变则会更新
        if ("2".equals(updateTaskStatus)){
            List<DlpInspectTaskPerson> persons = dlpInspectTaskVo.getPersons();
            // persons must not be null when the flag is "2"; each person gets this task and plan
            // before saving.
            persons.forEach(person->{person.setTaskId(taskId);person.setPlanId(planId);});
            LambdaUpdateWrapper<DlpInspectTaskPerson> updateWrapper=new LambdaUpdateWrapper<>();
            updateWrapper.eq(DlpInspectTaskPerson::getTaskId,taskId);
            // All current people of the task are deleted first, so the submitted list becomes the
            // whole set.
            dlpInspectTaskPersonMapper.delete(updateWrapper);
            dlpInspectTaskPersonService.saveBatch(persons);
        }
        return "任务调整成功!";
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean deleteById(String id) {
        // Comma-separated ids, as in the project service: "t1,t2" deletes two tasks.
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);
        //首先关联删除任务人员的信息
        LambdaUpdateWrapper<DlpInspectTaskPerson> deleteWrapper=new LambdaUpdateWrapper<>();
        deleteWrapper.in(DlpInspectTaskPerson::getTaskId,deleteList);
        // Person rows are deleted before the tasks, both in one transaction.
        dlpInspectTaskPersonMapper.delete(deleteWrapper);
        // True if at least one task row was removed.
        return dlpInspectTaskMapper.deleteBatchIds(deleteList) > 0;
    }
}
