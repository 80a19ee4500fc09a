/*
 * Manages shift-handover records for inspection tasks: paged listing, loading one record with its
 * routes and ordered inspection points, create, update, batch delete, and carrying out a handover.
 * A record stores a task id, the receiving user and team, and a JSON array of route entries that
 * name devices. queryInfo and handoverTask both parse that array and run mapper queries for each
 * element. handoverTask assigns unowned task projects for the listed devices to the receiving
 * user. Only when at least one row changed does it register the user as a task participant and
 * append them to the task's executor list, all inside one transaction.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRoute;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointTaskRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTask;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPerson;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;
import com.dorretia.sdhxgk.point.inspect.domain.DlpTaskHandover;
import com.dorretia.sdhxgk.point.inspect.domain.dto.TaskRouteDeviceDto;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPointRouteVo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpTaskHandoverVo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.TaskRouteDeviceIds;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointRouteMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskPersonMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskProjectMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpTaskHandoverMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpTaskHandoverService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DlpTaskHandoverServiceImpl
        extends ServiceImpl<DlpTaskHandoverMapper, DlpTaskHandover>
        implements DlpTaskHandoverService {

    @Autowired
    private DlpTaskHandoverMapper dlpTaskHandoverMapper;
    @Autowired
    private DlpInspectPointRouteMapper dlpInspectPointRouteMapper;
    @Autowired
    private DlpInspectTaskProjectMapper dlpInspectTaskProjectMapper;

    @Autowired
    private DlpInspectTaskPersonMapper dlpInspectTaskPersonMapper;
    @Autowired
    private DlpInspectTaskMapper dlpInspectTaskMapper;

    /**
     * 分页查询交接班列表
     *
     * @param dlpTaskHandoverVo
     * @return
     */
    @Override
    public List<DlpTaskHandover> queryList(DlpTaskHandoverVo dlpTaskHandoverVo) {
        // startPage binds paging to the next query run on this thread, so the mapper call must
        // follow it directly; the returned list is then the requested page.
        PageHelper.startPage(dlpTaskHandoverVo.getPageNum(), dlpTaskHandoverVo.getPageSize());
        List<DlpTaskHandover> list = dlpTaskHandoverMapper.queryList(dlpTaskHandoverVo);
        return list;
    }

    /**
     * 查询交接班详情
     *
     * @param id
     * @return
     */
    @Override
    public DlpTaskHandover queryInfo(String id) {
        LambdaQueryWrapper<DlpTaskHandover> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(DlpTaskHandover::getId, id);
        DlpTaskHandover taskHandover = dlpTaskHandoverMapper.selectOne(queryWrapper);
        //路线巡检点jsonString 的转换
        String routeDeviceIds = taskHandover.getRouteDeviceIds();
        // routeDeviceIds holds a JSON array; each element becomes a TaskRouteDeviceDto tagged with
        // this record's task id, which keys both the route lookup and the device query below.
        JSONArray array = JSONUtil.parseArray(routeDeviceIds);
        List<DlpInspectPointRoute> routes = new ArrayList<>();
        array.forEach(v -> {
            TaskRouteDeviceDto taskRouteDeviceDto = JSONUtil.toBean(v.toString(), TaskRouteDeviceDto.class).setTaskId(taskHandover.getTaskId());
            DlpInspectPointRouteVo routeVo = new DlpInspectPointRouteVo();
            routeVo.setId(taskRouteDeviceDto.getRouteId());
            DlpInspectPointRoute route = dlpInspectPointRouteMapper.queryTaskRoute(routeVo);
            //巡检点查询
            List<DlpInspectPointTaskRouteDevice> taskRouteDevices = dlpInspectPointRouteMapper.selectTaskDeviceByRouteIdAndTaskId(taskRouteDeviceDto);
            //根据sort从小到大排列
            List<DlpInspectPointTaskRouteDevice> sortedDevices = new ArrayList<>();
            // A null or empty device result leaves the route with an empty list; otherwise devices
            // are ordered by ascending sort, e.g. sorts 3, 1, 2 become 1, 2, 3.
            if (taskRouteDevices != null && !taskRouteDevices.isEmpty()) {
                sortedDevices = taskRouteDevices.stream()
                        .sorted(Comparator.comparing(DlpInspectPointTaskRouteDevice::getSort))
                        .collect(Collectors.toList());
            }
            route.setDevices(sortedDevices);
            // Routes are collected in the same order as the elements of the JSON array.
            routes.add(route);
        });
        taskHandover.setRoutes(routes);
        return taskHandover;
    }

    /**
     * 新增交接班
     *
     * @param dlpTaskHandover
     * @return
     */
    @Override
    public String insert(DlpTaskHandover dlpTaskHandover) {
        // The handover time is stamped with the server's current time, replacing any value the
        // caller sent.
        dlpTaskHandover.setHandoverTime(new Date());
        save(dlpTaskHandover);
        return dlpTaskHandover.getId();
    }

    @Override
    public String update(DlpTaskHandover dlpTaskHandover) {
        updateById(dlpTaskHandover);
        return dlpTaskHandover.getId();
    }

    /**
     * 进行任务交接
     *
     * @param id 交接班id
     * @return
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public String handoverTask(String id) {
        // Counts rows updated inside the nested lambdas, where a plain int local could not be
        // reassigned. The total decides whether the participant and task writes run. Because of
        // the transaction, a runtime exception anywhere below rolls back every change made by this
        // call.
        AtomicInteger result = new AtomicInteger();
        //根据交接班id查询交接班详情
        LambdaQueryWrapper<DlpTaskHandover> queryOneById = Wrappers.lambdaQuery(DlpTaskHandover.class);
        queryOneById.eq(DlpTaskHandover::getId, id);
        DlpTaskHandover taskHandover = dlpTaskHandoverMapper.selectOne(queryOneById);
        // The task id scopes every query and update that follows.
        String taskId = taskHandover.getTaskId();
        //接下人id name
        String userName = taskHandover.getTargetUserName();
        String userId = taskHandover.getTargetUserId();
        String routeDeviceIds = taskHandover.getRouteDeviceIds();
        String teamId = taskHandover.getTeamId();
        String teamName = taskHandover.getTeamName();
        //路线巡检点jsonString 的转换
        JSONArray array = JSONUtil.parseArray(routeDeviceIds);
        array.forEach(k -> {
            // Each element names a route and its device ids; only the device ids are used here.
            TaskRouteDeviceIds taskRouteDeviceId = JSONUtil.toBean(k.toString(), TaskRouteDeviceIds.class);
            List<String> deviceIds = taskRouteDeviceId.getDeviceIds();
            if (CollectionUtil.isEmpty(deviceIds)) {
                return;
            }

            LambdaQueryWrapper<DlpInspectTaskProject> queryWrapper = Wrappers.lambdaQuery(DlpInspectTaskProject.class);
            // An empty deviceIds list is skipped before the IN condition, so that route contributes
            // no rows.
            queryWrapper.eq(DlpInspectTaskProject::getTaskId, taskId)
                    .in(DlpInspectTaskProject::getDeviceId, deviceIds);
            //根据任务id 和任务id下的巡检点查询user_id
            List<DlpInspectTaskProject> taskProjects = dlpInspectTaskProjectMapper.selectList(queryWrapper);
            taskProjects.forEach(v -> {
                //查询 user_id 是否为空
                String projectUserId = v.getUserId();
                String rojectpUserName = v.getUserName();
                //为空替换
                if (StrUtil.isEmpty(projectUserId) && StrUtil.isEmpty(rojectpUserName)) {
                    LambdaUpdateWrapper<DlpInspectTaskProject> updateWrapper = Wrappers.lambdaUpdate(DlpInspectTaskProject.class);
                    // Matching on the project's own id as well as task and device limits the
                    // update to that one row; only user id and name are set on the update entity,
                    // and the affected-row count is added to the running total.
                    updateWrapper.eq(DlpInspectTaskProject::getTaskId, taskId)
                            .eq(DlpInspectTaskProject::getDeviceId, v.getDeviceId())
                            .eq(DlpInspectTaskProject::getId, v.getId());
                    DlpInspectTaskProject taskProject = new DlpInspectTaskProject();
                    taskProject.setUserId(userId).setUserName(userName);
                    result.set(result.get() + dlpInspectTaskProjectMapper.update(taskProject, updateWrapper));
                }
            });
        });
        // If no project row changed, for example because every listed device already had an owner,
        // nothing else is written and the failure message is returned.
        boolean success = result.get() > 0;
        if(success){
            //查询任务参与人
            LambdaQueryWrapper<DlpInspectTaskPerson> queryOneByTaskAndUserIdWrapper = Wrappers.lambdaQuery(DlpInspectTaskPerson.class);
            queryOneByTaskAndUserIdWrapper.eq(DlpInspectTaskPerson::getTaskId, taskId)
                    .eq(DlpInspectTaskPerson::getUserId, userId);
            List<DlpInspectTaskPerson> taskPeoples = dlpInspectTaskPersonMapper.selectList(queryOneByTaskAndUserIdWrapper);
            // A participant row is inserted only when none exists for this task and user, so a
            // second handover to the same user adds no second participant.
            if (CollectionUtil.isEmpty(taskPeoples)) {
                DlpInspectTaskPerson taskPerson = new DlpInspectTaskPerson();
                // teamId must be a decimal integer string, since Integer.valueOf throws otherwise
                // and the transaction rolls back.
                taskPerson.setTaskId(taskId).setUserId(userId).setUserName(userName).setTeamId(Integer.valueOf(teamId))
                        .setTeamName(teamName).setType("1").setJoinPerson("1");
                dlpInspectTaskPersonMapper.insert(taskPerson);
            }
            //修改任务的执行人
            LambdaQueryWrapper<DlpInspectTask> queryTaskById = Wrappers.lambdaQuery(DlpInspectTask.class);
            queryTaskById.eq(DlpInspectTask::getId, taskId);
            DlpInspectTask task = dlpInspectTaskMapper.selectOne(queryTaskById);
            // executeUser is a comma-separated id list; the receiving user's id is appended to it,
            // e.g. "a,b" becomes "a,b,u" for user u.
            List<String> users = Arrays.stream(task.getExecuteUser().split(",")).collect(Collectors.toList());
            users.add(userId);
            task.setExecuteUser(String.join(",", users));
            LambdaUpdateWrapper<DlpInspectTask> updateUserById = Wrappers.lambdaUpdate(DlpInspectTask.class);
            updateUserById.eq(DlpInspectTask::getId, taskId);
            // The whole task entity, now carrying the extended executor list, is written back by
            // its id.
            dlpInspectTaskMapper.update(task, updateUserById);
        }
        return success ? "修改成功" : "修改失败";
    }

    @Override
    public boolean deleteById(String id) {
        // id may hold several comma-separated ids, e.g. "a,b" deletes both in one batch; the
        // result is true when at least one row was deleted.
        List<String> ids = Arrays.stream(id.split(",")).collect(Collectors.toList());
        // 根据 id 删除交接班
        int num = dlpTaskHandoverMapper.deleteBatchIds(ids);
        return num > 0;
    }
}
