/*
 * Manages inspection plans through MyBatis-Plus: it lists and exports plans filtered by an org
 * subtree, reads one plan with its people, files, points and routes, and creates, updates, reviews
 * and deletes plans along with their person, device, org and file rows. Insert and update build
 * those rows the same way, but update first clears every child table through
 * deleteAllAssociationData. Scheduling takes two calls in order. verifyAndGetCron loads a plan,
 * marks it executing and attaches the rule's cron and start hour. job then wraps generateTask,
 * which on each firing either ends the plan and drops its cron task once the end time has passed,
 * or builds a task with its people, route devices and projects.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseExecuteRule;
import com.dorretia.sdhxgk.base.info.mapper.DlpBaseExecuteRuleMapper;
import com.dorretia.sdhxgk.point.inspect.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlan;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanDevicePoints;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanFile;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanPerson;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointOrg;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRoute;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointTaskRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProject;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTask;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPerson;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectPlanExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPlanVo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPointRouteVo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectTaskVo;
import com.dorretia.sdhxgk.point.inspect.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDeviceMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDevicePointsMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanFileMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanPersonMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointOrgMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointRouteDeviceMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPointRouteMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectTaskMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanFileService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanPersonService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPlanService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPointOrgService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectPointTaskRouteDeviceService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskPersonService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskProjectService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectTaskService;
import com.dorretia.sdhxgk.point.inspect.utils.CodeUtil;
import com.dorretia.sdhxgk.point.inspect.utils.DynamicScheduledTaskRegistrar;
import com.dorretia.sdhxgk.point.inspect.utils.TeamRemoteCallConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 巡检计划表(DlpInspectPlan)表服务实现类
 */
@Service("dlpInspectPlanService")
public class DlpInspectPlanServiceImpl extends ServiceImpl<DlpInspectPlanMapper, DlpInspectPlan> implements DlpInspectPlanService {
    @Autowired
    private DlpInspectPlanMapper dlpInspectPlanMapper;

    @Autowired
    private DlpInspectPlanPersonService dlpInspectPlanPersonService;

    @Autowired
    private DlpInspectPlanDeviceMapper dlpInspectPlanDeviceMapper;

    @Autowired
    private DlpInspectPlanFileService dlpInspectPlanFileService;

    @Autowired
    private DlpInspectPlanPersonMapper dlpInspectPlanPersonMapper;

    @Autowired
    private DlpInspectPlanDevicePointsMapper dlpInspectPlanDevicePointsMapper;

    @Autowired
    private DlpInspectPlanFileMapper dlpInspectPlanFileMapper;

    @Resource
    private BusDeviceCopyMapper busDeviceCopyMapper;

    /**
     * Registry of scheduled cron tasks keyed by plan id; generateTask and deleteById remove a
     * plan's entry with removeCronTask(planId).
     */
    @Autowired
    private DynamicScheduledTaskRegistrar taskRegistrar;

    @Autowired
    private DlpInspectTaskMapper dlpInspectTaskMapper;
    
    @Autowired
    private DlpInspectPointRouteMapper dlpInspectPointRouteMapper;

    @Autowired
    private DlpInspectTaskService dlpInspectTaskService;

    /**
     * This service's own bean; verifyAndGetCron and generateTask use it for updateById on plan
     * status fields.
     */
    @Autowired
    private DlpInspectPlanService dlpInspectPlanService;

    @Autowired
    private DlpInspectTaskPersonService dlpInspectTaskPersonService;

    @Autowired
    private DlpInspectPointOrgService dlpInspectPointOrgService;


    @Autowired
    private DlpInspectPointOrgMapper dlpInspectPointOrgMapper;

    @Autowired
    private DlpInspectPointRouteDeviceMapper dlpInspectPointRouteDeviceMapper;

    @Autowired
    private DlpInspectPointTaskRouteDeviceService dlpInspectPointTaskRouteDeviceService;

    @Autowired
    private DlpInspectTaskProjectService dlpInspectTaskProjectService;

    /**
     * Maps a plan's configured persons to the set of user ids currently working; generateTask
     * throws when this set is empty.
     */
    @Autowired
    private TeamRemoteCallConfig teamRemoteCallConfig;

    @Autowired
    private DlpBaseExecuteRuleMapper dlpBaseExecuteRuleMapper;

    // 为了可以让generateTask 事务注解生效, 在本类中生成自身的代理对象, 防止方法内部调用导致事务注解失效
    @Autowired
    private DlpInspectPlanServiceImpl itSelfProxy;

    /**
     * 分页查询巡检计划
     *
     * @param dlpInspectPlanVo 筛选条件
     * @return 巡检计划集合
     */
    @Override
    public List<DlpInspectPlan> queryList(DlpInspectPlanVo dlpInspectPlanVo) {
        // Picks one of three filters: explicit tree ids, an org id expanded to its descendant
        // subtree, or no org filter when the org is HXGK or empty. Each branch pages only the
        // final plan query.
        List<DlpInspectPlan> result = new ArrayList<>();
        String treeIds = dlpInspectPlanVo.getTreeIds();
        String orgId = dlpInspectPlanVo.getOrgId();
        // Forces the inspectPoint filter to "0", the same value generateTask sets on tasks with
        // the comment that they are not point inspections.
        dlpInspectPlanVo.setInspectPoint("0");
        // 按树节点ID查询
        if (StringUtil.isNotEmpty(treeIds)) {
            // Comma-separated ids become the org filter as given, e.g. "a,b" gives [a, b], with no
            // subtree expansion.
            List<String> treeIdList = Arrays.stream(treeIds.split(","))
                    .collect(Collectors.toList());
            dlpInspectPlanVo.setOrgIds(treeIdList);
            // PageHelper pages the next query run on this thread, so startPage must come directly
            // before the mapper call.
            PageHelper.startPage(dlpInspectPlanVo.getPageNum(), dlpInspectPlanVo.getPageSize());
            return dlpInspectPlanMapper.queryList(dlpInspectPlanVo);
        }
        // 根据组织查询
        if (!"HXGK".equals(orgId) && !StringUtil.isEmpty(orgId)) {
            BusDeviceCopy model = new BusDeviceCopy();
            // Loads every bus device row before startPage is called, so this lookup is not paged
            // and paging applies only to the plan query below.
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyMapper.queryAll(model);
            // When no bus device rows exist, the plan query is skipped and an empty list is
            // returned even though an org was given.
            if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                List<String> orgIds = new ArrayList<>();
                getDeviceCodeRec(orgId, busDeviceCopies, orgIds);
                // 将orgId也放入集合
                orgIds.add(orgId);
                dlpInspectPlanVo.setOrgIds(orgIds);
                PageHelper.startPage(dlpInspectPlanVo.getPageNum(), dlpInspectPlanVo.getPageSize());
                result = dlpInspectPlanMapper.queryList(dlpInspectPlanVo);
            }
        } else {
            PageHelper.startPage(dlpInspectPlanVo.getPageNum(), dlpInspectPlanVo.getPageSize());
            result = dlpInspectPlanMapper.queryList(dlpInspectPlanVo);
        }

        return result;
    }

    /**
     * Walks the parent/child links in the flat device list depth-first and appends every
     * descendant id of parentId to orgIds; the same list is filled and returned. Example: rows C1
     * (parent P) and G (parent C1), called with P, give [C1, G], and queryList then appends P
     * itself.
     */
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceCopies, List<String> orgIds) {
        busDeviceCopies.forEach(obj -> {
            if (parentId.equals(obj.getParentId())) {
                orgIds.add(obj.getId());
                getDeviceCodeRec(obj.getId(), busDeviceCopies, orgIds);
            }
        });
        return orgIds;
    }

    /**
     * 查询巡检计划详情
     *
     * @param planId 巡检计划ID
     * @return 巡检计划详情
     */
    @Override
    public Map<String, Object> queryInfo(String planId) {
        // Builds a map under the keys planInfo, personInfo, fileInfo, pointInfo and routeInfo from
        // five separate queries keyed by the plan id or its route ids.
        Map<String, Object> result = new HashMap<>();

        // 计划详情
        LambdaQueryWrapper<DlpInspectPlan> planWrapper = new LambdaQueryWrapper<>();
        planWrapper.eq(DlpInspectPlan::getId, planId);
        DlpInspectPlan planInfo = dlpInspectPlanMapper.selectOne(planWrapper);
        result.put("planInfo", planInfo);

        // 巡检人员班组
        DlpInspectPlanPerson planPerson = new DlpInspectPlanPerson();
        planPerson.setPlanId(planId);
        List<DlpInspectPlanPerson> personInfo = dlpInspectPlanPersonMapper.queryList(planPerson);
        result.put("personInfo", personInfo);

        // 巡检文件列表
        LambdaQueryWrapper<DlpInspectPlanFile> fileWrapper = new LambdaQueryWrapper<DlpInspectPlanFile>();
        fileWrapper.eq(DlpInspectPlanFile::getPlanId, planId);
        List<DlpInspectPlanFile> fileInfo = dlpInspectPlanFileMapper.selectList(fileWrapper);
        result.put("fileInfo", fileInfo);

        // The plan stores its routes as one string, and it is passed unchanged to both the point
        // query and the route query, which split or match it in their SQL.
        String routeIds = planInfo.getRouteIds();
        // 巡检点位列表 根据巡检线路id查询
        DlpInspectPlanDevicePoints point = new DlpInspectPlanDevicePoints();
        point.setRouteId(routeIds);
        List<DlpInspectPlanDevicePoints> pointInfo = dlpInspectPlanDevicePointsMapper.queryList(point);
        result.put("pointInfo", pointInfo);

        // 巡检线路配置
        DlpInspectPointRouteVo routeVo = new DlpInspectPointRouteVo();
        routeVo.setIds(routeIds);
        List<DlpInspectPointRoute> routes = dlpInspectPointRouteMapper.queryList(routeVo);
        result.put("routeInfo", routes);
        return result;
    }

     /**
     * 巡检计划已配置人员列表
     *
     * @param planId 巡检计划ID
     * @return 巡检计划人员列表
     */
    @Override
    public List<DlpInspectPlanPerson> queryPerson(String planId) {
        // Returns the plan's person and team rows from the mapper's list query filtered only by
        // plan id.
        DlpInspectPlanPerson planPerson = new DlpInspectPlanPerson();
        planPerson.setPlanId(planId);
        List<DlpInspectPlanPerson> persons = dlpInspectPlanPersonMapper.queryList(planPerson);
        return persons;
    }

    /**
     * 导出巡检计划列表
     *
     * @param dlpInspectPlan 查询条件
     * @return 巡检计划列表
     */
    @Override
    public List<DlpInspectPlanExcel> queryExcelList(DlpInspectPlan dlpInspectPlan) {
         // Sets inspectPoint "0" on the caller's object itself before running the export query, so
         // the caller sees the change.
         dlpInspectPlan.setInspectPoint("0");
         return dlpInspectPlanMapper.queryExcelList(dlpInspectPlan);
    }

    /**
     * 新增巡检计划
     *
     * @param dlpInspectPlanVo 巡检计划
     * @return 巡检计划ID
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String insert(DlpInspectPlanVo dlpInspectPlanVo) {
        // Writes the plan row first because its generated id is needed for every child row. The
        // plan starts with task, review and execute status all "0".
        dlpInspectPlanVo.setInspectPoint("0");
        DlpInspectPlan dlpInspectPlan = new DlpInspectPlan();
        BeanUtils.copyProperties(dlpInspectPlanVo, dlpInspectPlan);
        // The new plan code comes from CodeUtil.createUniqueCode with prefix XJJH and the current
        // largest code, which the mapper selects using the same request.
        String maxCode = dlpInspectPlanMapper.selectMaxCode(dlpInspectPlanVo);
        String code = CodeUtil.createUniqueCode("XJJH", maxCode);

        SysUser sysUser = AuthUtil.currentUser();
        dlpInspectPlan.setCode(code)
                .setCreateTime(new Date())
                .setCreateUser(sysUser.getNickName())
                .setCreateUserId(sysUser.getLoginno())
                .setTaskStatus("0") // 任务状态为待下达
                .setReviewStatus("0") // 审核状态为待审 
                .setExecuteStatus("0") // 执行状态：待执行
                ;
        dlpInspectPlanMapper.insert(dlpInspectPlan);

        // MyBatis-Plus fills the generated id into the entity during insert, so reading it here
        // gives the key for the child rows.
        String planId = dlpInspectPlan.getId();


        // 配置计划班组人员
        List<DlpInspectPlanPerson> persons = dlpInspectPlanVo.getPersons();
        // People are optional: a null or empty list adds no person rows.
        if (persons != null && !persons.isEmpty()) {
            persons.forEach(value -> {
                value.setPlanId(planId);
            });
            dlpInspectPlanPersonService.saveBatch(persons);
        }

        // 配置从线路转换过来的巡检计划设备 DlpInspectPlanDevices
        List<DlpInspectPointRoute> routes = dlpInspectPlanVo.getRoutes();
        // Each route carries untyped device maps. Each one becomes a plan device row plus a plan
        // org row, and both are tied to this plan and route.
        for (DlpInspectPointRoute route : routes) {
            @SuppressWarnings("unchecked")
			List<Map<String, Object>> devices = (List<Map<String, Object>>) route.getDevices();
            if (devices != null && !devices.isEmpty()) {
                List<DlpInspectPointOrg> planOrgs = new ArrayList<>();
                for (Map<String, Object> device : devices) {
                    // Round-trips the map through fastjson JSON to get a typed route device, so
                    // field names in the map must match that class.
                    String deviceJson = JSON.toJSONString(device);
                    DlpInspectPointRouteDevice dlpInspectPointRouteDevice = JSON.parseObject(deviceJson, DlpInspectPointRouteDevice.class);
                    DlpInspectPlanDevice planDevice = new DlpInspectPlanDevice();

                    // 将巡检线路设备复制进巡检计划设备内
                    BeanUtils.copyProperties(dlpInspectPointRouteDevice, planDevice);
                    // 填充设备属性
                    planDevice.setId(null).setDeviceId(dlpInspectPointRouteDevice.getId())
                            .setRouteId(route.getId()).setPlanId(planId);

                    // One org row per device with orgId set to the device code, so a device code
                    // listed twice gives two identical org rows.
                    DlpInspectPointOrg planOrg = new DlpInspectPointOrg();
                    planOrg.setPlanId(planId).setOrgId(planDevice.getDeviceCode());
                    planOrgs.add(planOrg);

                    // Devices are inserted one by one. The id was cleared above so the insert
                    // assigns a new key, and the route device's own id is kept in deviceId.
                    dlpInspectPlanDeviceMapper.insert(planDevice);
                }

                 // Org rows are batch-saved once per route, after all of that route's devices are
                 // inserted.
                 dlpInspectPointOrgService.saveBatch(planOrgs);
            }
        }

        // 配置巡检计划文件
        List<DlpInspectPlanFile> files = dlpInspectPlanVo.getFiles();
        // Files are optional. Every file in the request is reassigned to this plan before the
        // batch save.
        if (files != null && !files.isEmpty()) {
            files.forEach(value -> {
                value.setPlanId(planId);
            });
            dlpInspectPlanFileService.saveBatch(files);
        }
        return planId;
    }

    /**
     * 更新巡检计划
     *
     * @param dlpInspectPlanVo 巡检计划
     * @return 巡检计划ID
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String update(DlpInspectPlanVo dlpInspectPlanVo) {
        // Copies the request onto a fresh entity and updates it by id, stamping the update time
        // and the current user's nick name.
        DlpInspectPlan dlpInspectPlan = new DlpInspectPlan();
        BeanUtils.copyProperties(dlpInspectPlanVo, dlpInspectPlan);
        dlpInspectPlan
                .setUpdateTime(new Date())
                .setUpdateUser(AuthUtil.currentUser().getNickName());
        dlpInspectPlanMapper.updateById(dlpInspectPlan);

        // Replaces children instead of merging them: all person, device, file and org rows of the
        // plan are deleted first. The loops below then rebuild them exactly as insert does, so any
        // child left out of the request is gone afterwards.
        String planId = dlpInspectPlan.getId();

        // 先将全部关联的计划数据删除
        deleteAllAssociationData(planId);

        // 配置计划班组人员
        List<DlpInspectPlanPerson> persons = dlpInspectPlanVo.getPersons();
        if (persons != null && !persons.isEmpty()) {
            persons.forEach(value -> {
                value.setPlanId(planId);
            });
            dlpInspectPlanPersonService.saveBatch(persons);
        }

        // 配置从线路转换过来的巡检计划设备 DlpInspectPlanDevices
        List<DlpInspectPointRoute> routes = dlpInspectPlanVo.getRoutes();
        // Same route-to-device conversion as in insert. Each device adds a plan device row, and
        // each route adds one batch of org rows keyed by device code.
        for (DlpInspectPointRoute route : routes) {
            @SuppressWarnings("unchecked")
			List<Map<String, Object>> devices = (List<Map<String, Object>>) route.getDevices();
            if (devices != null && !devices.isEmpty()) {
                List<DlpInspectPointOrg> planOrgs = new ArrayList<>();
                for (Map<String, Object> device : devices) {
                    String deviceJson = JSON.toJSONString(device);
                    DlpInspectPointRouteDevice dlpInspectPointRouteDevice = JSON.parseObject(deviceJson, DlpInspectPointRouteDevice.class);
                    DlpInspectPlanDevice planDevice = new DlpInspectPlanDevice();
                    // 填充设备属性
                    BeanUtils.copyProperties(dlpInspectPointRouteDevice, planDevice);
                    planDevice.setId(null).setDeviceId(dlpInspectPointRouteDevice.getId())
                            .setRouteId(route.getId()).setPlanId(planId);

                    DlpInspectPointOrg planOrg = new DlpInspectPointOrg();
                    planOrg.setPlanId(planId).setOrgId(planDevice.getDeviceCode());
                    planOrgs.add(planOrg);

                    dlpInspectPlanDeviceMapper.insert(planDevice);
                }

                dlpInspectPointOrgService.saveBatch(planOrgs);
            }
        }

        // 配置巡检计划文件
        List<DlpInspectPlanFile> files = dlpInspectPlanVo.getFiles();
        if (files != null && !files.isEmpty()) {
            files.forEach(value -> {
                value.setPlanId(planId);
            });
            dlpInspectPlanFileService.saveBatch(files);
        }
        return planId;
    }

    /**
     * 巡检计划启用/禁用
     *
     * @param list 巡检计划
     * @return 更新结果提示
     */
    @Override
    public String enableBatch(List<DlpInspectPlan> list) {
        // Updates each given plan by its id through the base service's batch update and turns the
        // boolean result into a message.
        boolean updated = updateBatchById(list);

        return updated == true ? "更新成功" : "更新失败";
    }

    /**
     * 计划, 任务, 线路批量设置审核状态
     *
     * @param map type: plan/task/route, ids: 可以批量传入更新, reviewStatus: 审核状态
     * @return 修改结果提示
     */
    @Override
    public String updateReviewStatus(Map<String, String> map) {
        // Updates the reviewStatus of plans, tasks or routes chosen by type, one updateById per id
        // in the comma-separated ids value.
        int result = 0;
        String foreignId = map.get("ids");
        String type = map.get("type");
        String reviewStatus = map.get("reviewStatus");
        if (foreignId == null || foreignId.isEmpty()) {
            return "id为空, 请检查!";
        }
        // "id1,id2" becomes [id1, id2]; each id gets its own update statement.
        List<String> ids = Arrays.stream(foreignId.split(",")).collect(Collectors.toList());
        for (String id : ids) {
            // A type other than plan, task or route updates nothing, leaves result at 0, and so
            // yields the failure message.
            switch (type) {
                case "plan":
                    DlpInspectPlan dlpInspectPlan = new DlpInspectPlan();
                    dlpInspectPlan.setId(id).setReviewStatus(reviewStatus);
                    result = dlpInspectPlanMapper.updateById(dlpInspectPlan);
                    break;
                case "task":
                    DlpInspectTask dlpInspectTask = new DlpInspectTask();
                    dlpInspectTask.setId(id).setReviewStatus(reviewStatus);
                    result = dlpInspectTaskMapper.updateById(dlpInspectTask);
                    break;
                case "route":
                    DlpInspectPointRoute route = new DlpInspectPointRoute();
                    route.setId(id).setReviewStatus(reviewStatus);
                    result = dlpInspectPointRouteMapper.updateById(route);
                    break;
            }
        }
        // result is overwritten on every iteration, so only the last id's update count decides
        // success. Earlier failures or successes are not reflected.
        return result > 0 ? "修改成功!" : "修改失败!";
    }

    /**
     * 验证计划并获取巡检计划的执行时间
     *
     * @param planId 巡检计划ID
     * @return 带有cron表达式的巡检计划, 如果巡检计划不存在或已过结束时间, 则返回null
     */
    @Override
    public DlpInspectPlan verifyAndGetCron(String planId) {
        // Returns null for a missing plan or one whose end time has passed. Otherwise it marks the
        // plan executing, loads the cron text of its execute rule, and tries to derive a start
        // hour for hourly rules, which generateTask uses to filter devices.
        LambdaQueryWrapper<DlpInspectPlan> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpInspectPlan::getId, planId);
        DlpInspectPlan dlpInspectPlan = dlpInspectPlanMapper.selectOne(wrapper);
        if (dlpInspectPlan == null || StringUtil.isEmpty(dlpInspectPlan.getId()))
            return null;

        // Both times are formatted with the same fixed-width, most-significant-first pattern, so
        // comparing the strings orders them like the times themselves.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String endTime = format.format(dlpInspectPlan.getEndTime());
        String now = format.format(date);
        if (StringUtil.isNotEmpty(endTime) && now.compareTo(endTime) > 0) {
            return null;
        }

        // 修改巡检计划执行状态成执行中
        DlpInspectPlan plan = new DlpInspectPlan();
        // Sets execute status "1" on a partial entity holding only id and status. This update runs
        // before the rule lookup, so it happens even if the cron cannot be parsed later.
        plan.setId(planId).setExecuteStatus("1");
        dlpInspectPlanService.updateById(plan);

        // 获取执行计划执行规则表达式
        LambdaQueryWrapper<DlpBaseExecuteRule> ruleWrapper = new LambdaQueryWrapper<>();
        ruleWrapper.eq(DlpBaseExecuteRule::getId, dlpInspectPlan.getRuleId());
        DlpBaseExecuteRule executeRule = dlpBaseExecuteRuleMapper.selectOne(ruleWrapper);
        String cron = executeRule.getCron();

        dlpInspectPlan.setCron(cron);
        try {
            // 小时字段位于第二个空格之后, 截取到第一个'-'或','为止作为开始小时
            int indexOfStart = getIndexOf(cron, " ", 2);
            // indexOfEnd stays 0 when no '-' or ',' follows the second space. The substring below
            // then throws, the catch handles it, and startTimeInteger is left unset here.
            int indexOfEnd = 0;
            for (int i = indexOfStart; i < cron.length(); i++) {
                if (cron.charAt(i) == '-' || cron.charAt(i) == ',') {
                    indexOfEnd = i;
                    break;
                }
            }
            // Example: for "0 0 8-18 * * ?" the second space is at index 3 and the first '-' at
            // index 5, so substring(4, 5) gives "8" and startHour is 8. For "0 0 8 1-5 * ?" the
            // text before the dash is "8 1", which fails to parse and goes to the catch.
            Integer startHour = Integer.valueOf(cron.substring(indexOfStart + 1, indexOfEnd));
            // Only hours from 0 to 24 inclusive are kept; any other parsed value clears
            // startTimeInteger, so generateTask treats the plan as non-hourly.
            if (startHour < 0 || startHour > 24) {
                dlpInspectPlan.setStartTimeInteger(null);
            } else {
                dlpInspectPlan.setStartTimeInteger(startHour);
            }
        } catch (RuntimeException e) {
            // Any runtime failure while parsing, from the substring, Integer.valueOf or
            // getIndexOf, is swallowed. The plan is still returned with its cron, so scheduling
            // continues with the full device list.
            System.out.println("执行规则cron表达式非小时巡检, 按照cron表达式继续执行!");
        }

        return dlpInspectPlan;
    }

    /**
     * 查找子串在字符串中第n次出现的位置
     *
     * @param data 字符串
     * @param str  子串
     * @param num  子串出现的次数
     * @return 子串第n次出现的位置
     */
    public int getIndexOf(String data, String str, int num) {
        // str is compiled as a regular expression, which is harmless for a single space. start()
        // gives the offset of the last successful match. With fewer than num matches, the final
        // find() has failed, and start() throws IllegalStateException, which verifyAndGetCron
        // catches.
        Pattern pattern = Pattern.compile(str);
        Matcher findMatcher = pattern.matcher(data);
        int indexNum = 0;
        while (findMatcher.find()) {
            indexNum++;
            if (indexNum == num) {
                break;
            }
        }
        // 最后一次匹配的起始下标
        return findMatcher.start();
    }

    /**
     * 根据计划生成任务
     *
     * @param dlpInspectPlan 巡检计划
     * @return 生成任务的定时执行体
     */
    @Override
    public Runnable job(DlpInspectPlan dlpInspectPlan) {
        // 通过自身代理对象调用, 使事务注解生效
        return () -> itSelfProxy.generateTask(dlpInspectPlan);
    }

     /**
     * 根据计划 生成任务
     *
     * @param dlpInspectPlan 巡检计划
     */
    @Transactional(rollbackFor = Exception.class)
    public void generateTask(DlpInspectPlan dlpInspectPlan) {
        // Runs once per cron firing inside its own transaction. Every RuntimeException thrown
        // below rolls back the task, its people, its devices and the status changes written so
        // far. The end-time branch returns normally, so its status change and cron removal stand.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String planId = dlpInspectPlan.getId();
        DlpInspectTaskVo dlpInspectTaskVo = new DlpInspectTaskVo();
        dlpInspectTaskVo.setInspectPoint("0");
        if (dlpInspectPlan == null || planId == null) {
            throw new RuntimeException("当前计划id为空, 请重新请求!");
        }

        String newTime = df.format(new Date());
        String endTime = df.format(dlpInspectPlan.getEndTime());
        // Same fixed-width string comparison as in verifyAndGetCron; a positive num means now is
        // after the plan's end time.
        int num = newTime.compareTo(endTime);

        DlpInspectPlan inspectPlan = new DlpInspectPlan();
        // Once the end time has passed, execute status "2" is written and the cron task keyed by
        // plan id is removed, so this method stops being called for the plan.
        if (num > 0) {
            // 如果到达结束时间
            inspectPlan.setId(planId).setExecuteStatus("2");
            dlpInspectPlanMapper.updateById(inspectPlan);
            // 取消定时任务
            taskRegistrar.removeCronTask(planId);

            System.out.println("结束执行----->" + newTime + "执行id----->" + planId);
            return;
        }

        System.out.println("开始执行-----" + newTime + "执行id----->" + planId);

        // 修改成执行中
        inspectPlan.setId(planId).setExecuteStatus("1");
        // Marks the plan executing again on each run, using the same partial entity that is reused
        // later for the task status.
        dlpInspectPlanMapper.updateById(inspectPlan);

        // 生成任务编号
        String maxCode = dlpInspectTaskMapper.selectMaxCode(dlpInspectTaskVo);
        // The task code uses prefix XJRW and the largest existing task code, the same scheme
        // insert uses for plan codes with XJJH.
        String taskCode = CodeUtil.createUniqueCode("XJRW", maxCode);
        // The task number is the largest stored number plus one, parsed as a long. Example: "41"
        // gives "42", and no stored number gives "1".
        String taskNumber = dlpInspectTaskMapper.selectMaxTaskNumber(dlpInspectTaskVo);
        taskNumber = (taskNumber == null || taskNumber.isEmpty()) ? "0" : taskNumber;
        taskNumber = String.valueOf(Long.valueOf(taskNumber) + 1);
        // Derives the task name by replacing every occurrence of 计划 in the plan name with 任务; a
        // null plan name gives a null task name.
        String taskName = dlpInspectPlan.getName() != null ? dlpInspectPlan.getName().replace("计划", "任务") : null;

        // 生成任务
        DlpInspectTask task = new DlpInspectTask();
        String nickName = "定时任务";
        // Copies all matching plan fields onto the task first; the chained setters below then
        // override id, plan link, codes, status flags, creator and executors.
        BeanUtils.copyProperties(dlpInspectPlan, task);
        // 获取计划班组人员
        LambdaQueryWrapper<DlpInspectPlanPerson> taskPersonWrapper = new LambdaQueryWrapper<>();
        taskPersonWrapper.eq(DlpInspectPlanPerson::getPlanId, planId);
        // Plan persons are read fresh from the database rather than taken from the passed plan, so
        // edits saved after scheduling are picked up.
        List<DlpInspectPlanPerson> planPersons = dlpInspectPlanPersonMapper.selectList(taskPersonWrapper);
        if (CollectionUtil.isEmpty(planPersons)) {
            // 巡检计划人员不存在
            throw new RuntimeException("当前计划id为" + planId + "的计划未配置班组及人员, 请配置后在尝试!");
        }
        // 获取当前执行任务人员
        Set<String> nowWorkPeoples = teamRemoteCallConfig.getPlanPersonNowWorkPeople(planPersons);
        if (CollectionUtil.isEmpty(nowWorkPeoples)) {
            log.error("当前计划" + planId + "正在上班的人为空, 请确认后再继续!");
            throw new RuntimeException("当前计划" + planId + "正在上班的人为空, 请确认后再继续!");
        }
        // totalPeople starts as the comma-joined ids of people on shift. If any person has type
        // "0", their user ids are added to that same set and the string is rebuilt. Because it is
        // a set, an id present in both appears once.
        String totalPeople = String.join(",", nowWorkPeoples);
        // 选出管理人员生成任务同时加入到任务人员表中
        Set<String> taskPersonAdmins = planPersons
                .stream()
                .filter(person -> "0".equals(person.getType()))
                .map(person -> person.getUserId())
                .collect(Collectors.toSet());
        if (CollectionUtil.isNotEmpty(taskPersonAdmins)) {
            nowWorkPeoples.addAll(taskPersonAdmins);
            totalPeople = String.join(",", nowWorkPeoples);
        }
        // Tasks created here get review status "6" right away and the fixed creator name 定时任务.
        // executeUser holds the joined id string built above.
        task
                .setId(null)
                .setPlanId(planId)
                .setTaskCode(taskCode)
                .setTaskName(taskName)
                .setNumber(taskNumber)
                .setReviewStatus("6")// 已审核状态
                .setUpdateTaskStatus("0") // 是否更新过任务状态: 否
                .setInspectPoint("0") //  是否巡检点位: 否
                .setCreateTime(new Date()).setCreateUser(nickName)
                .setRuleDescription(dlpInspectPlan.getRuleDescription())
                .setRuleName(dlpInspectPlan.getRuleName())
                .setRuleId(dlpInspectPlan.getRuleId())
                .setExecuteUser(totalPeople);
        dlpInspectTaskService.save(task);

        // 修改巡检计划为已下达
        inspectPlan.setId(planId).setTaskStatus("1"); // 已下达
        // Reuses inspectPlan, which still carries execute status "1", so this update writes task
        // status "1" together with it.
        dlpInspectPlanService.updateById(inspectPlan);

        // 任务所对应的计划人员
        List<DlpInspectTaskPerson> taskPersons = new ArrayList<>();
        // task.getId() is read after save, which fills the generated id on the entity.
        String taskId = task.getId();
        planPersons.forEach(planPerson -> {
                    DlpInspectTaskPerson taskPerson = new DlpInspectTaskPerson();
                    // Clears the plan person's id before copying, so the task person gets no id
                    // and the batch save assigns a new one. This changes only the loaded objects,
                    // not stored plan rows.
                    planPerson.setId(null);
                    BeanUtils.copyProperties(planPerson, taskPerson);
                    taskPerson.setTaskId(taskId);
                    taskPersons.add(taskPerson);
                }
        );

        dlpInspectTaskPersonService.saveBatch(taskPersons);

        // 计划配置表中 routeIds
        List<String> routeIds = Arrays.asList(dlpInspectPlan.getRouteIds().split(","));
        // 获取当前计划所对应的线路设备
        LambdaQueryWrapper<DlpInspectPointRouteDevice> wrapper = Wrappers.lambdaQuery();
        // Loads every route device on the plan's routes with an IN query over the comma-split
        // routeIds.
        wrapper.in(DlpInspectPointRouteDevice::getRouteId, routeIds);
        List<DlpInspectPointRouteDevice> routeDevices = dlpInspectPointRouteDeviceMapper.selectList(wrapper);
        // Candidates are keyed by device code; a code repeated across routes keeps only the last
        // route device seen.
        Map<String, DlpInspectPointTaskRouteDevice> taskRouteDevicesMap = new HashMap<>();
        List<String> deviceCodes = new ArrayList<>();

        // 获取巡检计划中的开始时间, 如果为空则为正常执行计划, 否则为小时巡检保证执行任务
        Integer startTimeInteger = dlpInspectPlan.getStartTimeInteger();
        // No start hour means a normal plan: every route device becomes a candidate for the task.
        if (startTimeInteger == null) {// 如果执行规则不是小时巡检所对应的cron表达式
            // 获取计划设备集合
            routeDevices.forEach(routeDevice -> {
                String deviceCode = routeDevice.getDeviceCode();
                deviceCodes.add(deviceCode);
                DlpInspectPointTaskRouteDevice taskRouteDevice = new DlpInspectPointTaskRouteDevice();
                BeanUtils.copyProperties(routeDevice, taskRouteDevice);
                taskRouteDevice.setTaskId(taskId);
                taskRouteDevicesMap.put(deviceCode, taskRouteDevice);
            });
        } else { // 如果规则表达式是小时巡检所对应的cron表达式
            SimpleDateFormat format = new SimpleDateFormat("HH");
            Integer hour = Integer.valueOf(format.format(new Date()));

            // Hourly plans keep a device only when the hours since the start hour are divisible by
            // its cycle. Example: start 8 and now 14 give diff 6, so cycle 3 is kept, cycle 4 is
            // skipped, and an empty or zero cycle counts as 1 and is always kept. Before the start
            // hour diff is negative, e.g. -6 % 3 is 0, so the device is kept.
            int diff = hour - startTimeInteger;
            // 按巡检周期筛选本小时需巡检的设备
            routeDevices.forEach(routeDevice -> {
                String deviceCode = routeDevice.getDeviceCode();
                deviceCodes.add(deviceCode);
                // 巡检周期
                Integer inspectCycle = (ObjectUtil.isNotEmpty(routeDevice.getInspectCycle())
                        && routeDevice.getInspectCycle() != 0) ? routeDevice.getInspectCycle() : 1;
                // 小时间隔巡检
                if (diff % inspectCycle == 0) {
                    DlpInspectPointTaskRouteDevice taskRouteDevice = new DlpInspectPointTaskRouteDevice();
                    BeanUtils.copyProperties(routeDevice, taskRouteDevice);
                    taskRouteDevice.setTaskId(taskId);
                    taskRouteDevicesMap.put(deviceCode, taskRouteDevice);
                }
            });
        }

        // deviceCodes holds every route device code, including those filtered out by cycle; the
        // map lookup below drops the filtered ones.
        BusDeviceCopy busDeviceCopy = new BusDeviceCopy();
        busDeviceCopy.setDeviceCodes(deviceCodes)
                .setHeight(null)
                .setWidth(null);
        List<BusDeviceCopy> busDevices = busDeviceCopyMapper.queryAll(busDeviceCopy);
        List<DlpInspectPointTaskRouteDevice> taskRouteDevices = new ArrayList<>();
        // A candidate is kept only if a bus device row whose id equals its device code is returned
        // with state empty, "3" or "4".
        busDevices.forEach(busDevice -> {
            String state = busDevice.getState();
            if ((StringUtil.isEmpty(state) || state.equals("4") || state.equals("3"))
                    && ObjectUtil.isNotEmpty(taskRouteDevicesMap.get(busDevice.getId())))
                taskRouteDevices.add(taskRouteDevicesMap.get(busDevice.getId()));
        });
        // With no device left to inspect, the whole run throws and rolls back, so the task and
        // task persons saved above are not kept.
        if (CollectionUtil.isEmpty(taskRouteDevices)) {
            log.error("当前不存在待巡检设备, 请检查所巡检的设备是否处于正常运行或带病运行中!");
            throw new RuntimeException("当前不存在待巡检设备, 请检查所巡检的设备是否处于正常运行或带病运行中!");
        }
        dlpInspectPointTaskRouteDeviceService.saveBatch(taskRouteDevices);

        // 根据设备id去获取设备所关联的巡检项目
        List<String> deviceIds = taskRouteDevices
                .stream()
                .map(DlpInspectPointTaskRouteDevice::getId)
                .collect(Collectors.toList());
        // Looks up projects by the ids of the task route devices just built, which were copied
        // from the route devices, and stores one task project row per returned project.
        List<DlpInspectProject> projects = dlpInspectPointRouteDeviceMapper.selectProjectsByDeviceIds(deviceIds);
        List<DlpInspectTaskProject> taskProjects = new ArrayList<>();

        // 存储设备选择的巡检项目到任务项目表中
        projects.forEach(project -> {
                    DlpInspectTaskProject taskProject = new DlpInspectTaskProject();
                    BeanUtils.copyProperties(project, taskProject);
                    // 需要将projectTypes转换为完整JSONArray格式的字符串(String)
                    String projectTypeJson = JSONUtil.toJsonStr(project.getProjectTypes());
                    // projectTypes is serialised with Hutool's JSONUtil into a JSON string column.
                    // updateTime is cleared because it is only filled when the row is later
                    // updated.
                    taskProject
                            .setProjectTypeJson(projectTypeJson)
                            .setTaskId(taskId)
                            .setPlanId(planId)
                            .setDeviceId(project.getDeviceId())
                            .setUpdateTime(null); // 更新时间仅在更新时填写
                    taskProjects.add(taskProject);
                }
        );
        // Saves every project row in one batch call as the final step, still inside the same
        // transaction.
        dlpInspectTaskProjectService.saveBatch(taskProjects);
    }


    /**
     * Deletes the plan's person, device, file and org rows by plan id. The plan row itself stays.
     * update and deleteById call it from inside this class, so it runs in their transaction rather
     * than through its own annotation.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public void deleteAllAssociationData(String planId) {
        // 先删除巡检计划班组、人员配置关联
        LambdaUpdateWrapper<DlpInspectPlanPerson> teamAndPersonWrapper = new LambdaUpdateWrapper<>();
        teamAndPersonWrapper.eq(DlpInspectPlanPerson::getPlanId, planId);
        dlpInspectPlanPersonMapper.delete(teamAndPersonWrapper);

        // 先删除巡检计划设备
        LambdaUpdateWrapper<DlpInspectPlanDevice> deviceWrapper = new LambdaUpdateWrapper<>();
        deviceWrapper.eq(DlpInspectPlanDevice::getPlanId, planId);
        dlpInspectPlanDeviceMapper.delete(deviceWrapper);

        // 先删除巡检计划文件列表
        LambdaUpdateWrapper<DlpInspectPlanFile> fileWrapper = new LambdaUpdateWrapper<>();
        fileWrapper.eq(DlpInspectPlanFile::getPlanId, planId);
        dlpInspectPlanFileMapper.delete(fileWrapper);

        // 删除计划所对应的班组组织
        LambdaUpdateWrapper<DlpInspectPointOrg> orgWrapper = new LambdaUpdateWrapper<>();
        orgWrapper.eq(DlpInspectPointOrg::getPlanId, planId);
        dlpInspectPointOrgMapper.delete(orgWrapper);
    }


    /**
     * 根据巡检计划ID支持批量删除
     *
     * @param id 巡检计划ID
     * @return 删除状态
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean deleteById(String id) {
        // Accepts one id or comma-separated ids, e.g. "a,b" deletes plans a and b.
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);

        // For each id, the cron task is removed and the child rows are deleted before the plan
        // rows, so no scheduled run fires for a plan whose rows are going.
        deleteList.forEach(value -> {
            // 移除定时任务
            taskRegistrar.removeCronTask(value);
            // 删除计划关联数据
           deleteAllAssociationData(value);
        });

        // Returns true when at least one plan row was deleted, even if other ids matched nothing.
        return dlpInspectPlanMapper.deleteBatchIds(deleteList) > 0;
    }
}
