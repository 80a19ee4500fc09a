/*
 * Stores and reads inspection plans, with their people, devices, owning orgs, route info and
 * files, and turns a plan into concrete inspection tasks on a schedule. Queries go through a plan
 * mapper with PageHelper paging, filtered by an org subtree built from the device-copy table.
 * insert and update write the plan row and then rebuild its child rows, with update first removing
 * the old ones. verifyAndGetCron marks a plan as executing and attaches the rule's cron plus an
 * optional starting hour. job wraps generateTask, which creates one task with its people, filtered
 * route devices and projects, or ends the plan once its end time has passed.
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
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanFile;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanPerson;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointOrg;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRoute;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointTaskRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTask;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPerson;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProject;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectPlanExcel;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPlanVo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectPointRouteVo;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpInspectTaskVo;
import com.dorretia.sdhxgk.point.inspect.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectPlanDeviceMapper;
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
import com.dorretia.sdhxgk.point.inspect.service.DlpPointPlanService;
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
 * @Description:计划档案-业务层实现类
 **/
@Service("dlpPointPlanService")
public class DlpPointPlanServiceImpl extends ServiceImpl<DlpInspectPlanMapper, DlpInspectPlan> implements DlpPointPlanService {

    /**
     * Mapper for the plan table itself; it runs the paged list, excel, max-code and single-row
     * queries, besides the generic ServiceImpl helpers.
     */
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
    private DlpInspectPlanFileMapper dlpInspectPlanFileMapper;

    @Autowired
    private DlpInspectPointRouteMapper dlpInspectPointRouteMapper;

    @Resource
    private BusDeviceCopyMapper busDeviceCopyMapper;

    /**
     * Registry of scheduled jobs keyed by plan id; generateTask and deleteById remove a plan's job
     * through it.
     */
    @Autowired
    private DynamicScheduledTaskRegistrar taskRegistrar;

    @Autowired
    private DlpInspectTaskMapper dlpInspectTaskMapper;

    @Autowired
    private DlpInspectTaskService dlpInspectTaskService;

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
     * Resolves which of a plan's configured people are currently on duty; generateTask uses it to
     * fill the task's executor list.
     */
    @Autowired
    private TeamRemoteCallConfig teamRemoteCallConfig;

    @Autowired
    private DlpBaseExecuteRuleMapper dlpBaseExecuteRuleMapper;

    /**
     * 自己的代理， 解决函数内切面失效问题
     */
    @Autowired
    private DlpPointPlanServiceImpl itSelfProxy;


    /**
     * Chooses the org filter in priority order: a non-empty treeIds string is used as-is,
     * otherwise a specific orgId is expanded to its whole subtree, otherwise ("HXGK" or empty) no
     * org list is set and every point plan is listed.
     */
    @Override
    public List<DlpInspectPlan> queryList(DlpInspectPlanVo dlpInspectPlanVo) {
        List<DlpInspectPlan> result = new ArrayList<>();
        String orgId = dlpInspectPlanVo.getOrgId();
        String treeIds = dlpInspectPlanVo.getTreeIds();
        // Forces the point-inspection flag so only point plans are returned, whatever the caller
        // sent.
        dlpInspectPlanVo.setInspectPoint("1");
        // 如果是查询人员页面发送上来的查询数据 则直接使用treeIds
        if (StringUtil.isNotEmpty(treeIds)) {
            // 执行查询
            List<String> treeIdList = Arrays.stream(treeIds.split(",")).collect(Collectors.toList());
            // For example treeIds "a,b,c" becomes the list [a, b, c] with no subtree expansion.
            dlpInspectPlanVo.setOrgIds(treeIdList);
            // PageHelper applies paging to the next query run on this thread, so startPage must
            // come directly before the mapper call.
            PageHelper.startPage(dlpInspectPlanVo.getPageNum(), dlpInspectPlanVo.getPageSize());
            return dlpInspectPlanMapper.queryList(dlpInspectPlanVo);
        }
        // orgId为HXGK或为空时 则直接查询全部
        if (!"HXGK".equals(orgId) && !StringUtil.isEmpty(orgId)) {
            // 通过id查询子节点集合存入orgId数组, 生成分页条件
            BusDeviceCopy model = new BusDeviceCopy();
            // Loads every device-copy row (an empty model means no filter) so the subtree can be
            // walked in memory.
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyMapper.queryAll(model);
            // If the table is empty, the method returns an empty list without querying plans at
            // all.
            if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                List<String> orgIds = new ArrayList<>();
                // 递归查询树结构
                getDeviceCodeRec(orgId, busDeviceCopies, orgIds);
                // The chosen node is added after its descendants so plans attached directly to it
                // are included too.
                orgIds.add(orgId);
                dlpInspectPlanVo.setOrgIds(orgIds);
                PageHelper.startPage(dlpInspectPlanVo.getPageNum(), dlpInspectPlanVo.getPageSize());
                result = dlpInspectPlanMapper.queryList(dlpInspectPlanVo);
            }
        } else {
            // No org list is set here, so the mapper query is not narrowed by org.
            PageHelper.startPage(dlpInspectPlanVo.getPageNum(), dlpInspectPlanVo.getPageSize());
            result = dlpInspectPlanMapper.queryList(dlpInspectPlanVo);
        }
        return result;
    }

    // 递归查询树结构
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceCopies, List<String> orgIds) {
        // Depth-first walk: each row whose parentId equals the given id is added, then its own
        // children are searched. For rows A→B, B→C and A→D, starting at A yields [B, C, D]. The
        // same list is filled and returned.
        busDeviceCopies.forEach(obj -> {
            if (parentId.equals(obj.getParentId())) {
                orgIds.add(obj.getId());
                this.getDeviceCodeRec(obj.getId(), busDeviceCopies, orgIds);
            }
        });
        return orgIds;
    }


    /**
     * Builds a detail map with four keys, planInfo, personInfo, fileInfo and routeInfo, each
     * loaded by plan id.
     */
    @Override
    public Map<String, Object> queryInfo(String planId) {
        Map<String, Object> result = new HashMap<>();
        LambdaQueryWrapper<DlpInspectPlan> planWrapper = new LambdaQueryWrapper<>();
        planWrapper.eq(DlpInspectPlan::getId, planId);
        DlpInspectPlan planInfo = dlpInspectPlanMapper.selectOne(planWrapper);
        result.put("planInfo", planInfo);

        DlpInspectPlanPerson planPerson = new DlpInspectPlanPerson();
        planPerson.setPlanId(planId);
        List<DlpInspectPlanPerson> personInfo = dlpInspectPlanPersonMapper.queryList(planPerson);
        result.put("personInfo", personInfo);

        LambdaQueryWrapper<DlpInspectPlanFile> fileWrapper = new LambdaQueryWrapper<>();
        fileWrapper.eq(DlpInspectPlanFile::getPlanId, planId);
        List<DlpInspectPlanFile> fileInfo = dlpInspectPlanFileMapper.selectList(fileWrapper);
        result.put("fileInfo", fileInfo);

        // Route ids are stored on the plan as one string and passed whole to the route query,
        // which resolves them.
        String routeIds = planInfo.getRouteIds();
        DlpInspectPointRouteVo routeVo = new DlpInspectPointRouteVo();
        routeVo.setIds(routeIds);
        List<DlpInspectPointRoute> routeInfo = dlpInspectPointRouteMapper.queryPointList(routeVo);
        result.put("routeInfo", routeInfo);
        return result;
    }

    /**
     * Like queryList, forces the point-inspection flag before the export query.
     */
    @Override
    public List<DlpInspectPlanExcel> queryExcelList(DlpInspectPlan dlpInspectPlan) {
        dlpInspectPlan.setInspectPoint("1");
        return dlpInspectPlanMapper.queryExcelList(dlpInspectPlan);
    }

    /**
     * 方法描述：新增计划及关联信息
     *
     * @param dlpInspectPlanVo
     * @return String 计划id
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String insert(DlpInspectPlanVo dlpInspectPlanVo) {
        // Set on the VO before copying so both the new entity and the max-code query see the
        // point-plan flag.
        dlpInspectPlanVo.setInspectPoint("1");
        DlpInspectPlan dlpInspectPlan = new DlpInspectPlan();
        BeanUtils.copyProperties(dlpInspectPlanVo, dlpInspectPlan);
        // The next plan code is derived from the current largest code with the "DJJH" prefix.
        String maxCode = dlpInspectPlanMapper.selectMaxCode(dlpInspectPlanVo);
        String code = CodeUtil.createUniqueCode("DJJH", maxCode);
        SysUser sysUser = AuthUtil.currentUser();
        // A new plan starts with task, review and execute status all "0", created by the current
        // user's nickname.
        dlpInspectPlan.setCode(code).setCreateTime(new Date()).setCreateUser(sysUser.getNickName()).setTaskStatus("0").setReviewStatus("0")
                .setExecuteStatus("0");
        // The insert fills the generated id on the entity; every child row below is linked with
        // it.
        dlpInspectPlanMapper.insert(dlpInspectPlan);
        String planId = dlpInspectPlan.getId();

        //保存人员
        List<DlpInspectPlanPerson> persons = dlpInspectPlanVo.getPersons();
        // A null or empty person list is skipped; otherwise each person is stamped with the new
        // plan id and batch-saved.
        if (persons != null && !persons.isEmpty()) {
            persons.forEach(value -> {
                value.setPlanId(planId);
            });
            dlpInspectPlanPersonService.saveBatch(persons);
        }

        //保存设备及所属部门
        List<DlpInspectPointRoute> routes = dlpInspectPlanVo.getRoutes();
        // routes is iterated without a null check, so the caller must send a list, even if empty.
        for (DlpInspectPointRoute route : routes) {
            // Devices arrive as generic maps from the request and are converted by a JSON round
            // trip into a route-device object.
            List<Map<String, Object>> devices = (List<Map<String, Object>>) route.getDevices();
            if (devices == null || devices.isEmpty()) {
                continue;
            }
            List<DlpInspectPointOrg> planOrgs = new ArrayList<>();
            for (Map<String, Object> device : devices) {
                String deviceJson = JSON.toJSONString(device);
                // 将设备数据转换为路线设备对象
                DlpInspectPointRouteDevice dlpInspectPointRouteDevice = JSON.parseObject(deviceJson, DlpInspectPointRouteDevice.class);
                DlpInspectPlanDevice planDevice = new DlpInspectPlanDevice();
                BeanUtils.copyProperties(dlpInspectPointRouteDevice, planDevice);
                // The id is cleared so the plan-device row gets a new key, while the source
                // route-device id is kept as deviceId. For example, route device "d1" on route
                // "r1" gives a row with deviceId "d1", routeId "r1" and this plan id.
                planDevice.setId(null).setDeviceId(dlpInspectPointRouteDevice.getId()).setRouteId(route.getId()).setPlanId(planId);
                DlpInspectPointOrg planOrg = new DlpInspectPointOrg();
                // The org row's orgId is taken from the device code, so each device contributes
                // one owning-org entry for the plan.
                planOrg.setPlanId(planId).setOrgId(planDevice.getDeviceCode());
                planOrgs.add(planOrg);
                // 保存计划关联设备表
                dlpInspectPlanDeviceMapper.insert(planDevice);
            }
            // 保存计划所属部门表
            dlpInspectPointOrgService.saveBatch(planOrgs);
        }

        //保存计划附件表
        List<DlpInspectPlanFile> files = dlpInspectPlanVo.getFiles();
        // Files follow the same rule as persons: skipped when null or empty, otherwise linked to
        // the plan and batch-saved.
        if (files != null && !files.isEmpty()) {
            files.forEach(value -> {
                value.setPlanId(planId);
            });
            dlpInspectPlanFileService.saveBatch(files);
        }
        return planId;
    }

    /**
     * 方法描述：更新计划及关联信息
     *
     * @param dlpInspectPlanVo
     * @return String 计划id
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String update(DlpInspectPlanVo dlpInspectPlanVo) {
        DlpInspectPlan dlpInspectPlan = new DlpInspectPlan();
        // Copies the VO onto a fresh entity; fields left null in the VO are normally skipped by
        // updateById under MyBatis-Plus's default update strategy.
        BeanUtils.copyProperties(dlpInspectPlanVo, dlpInspectPlan);
        dlpInspectPlan.setUpdateTime(new Date()).setUpdateUser(AuthUtil.currentUser().getNickName());
        dlpInspectPlanMapper.updateById(dlpInspectPlan);
        // Child rows are then cleared and rebuilt, so the request must carry the full person,
        // route and file lists, not only the changes. The call on this runs inside this method's
        // transaction.
        String planId = dlpInspectPlan.getId();

        //删除计划关联信息并重新保存
        this.deleteAllAssociationData(planId);

        //保存人员
        List<DlpInspectPlanPerson> persons = dlpInspectPlanVo.getPersons();
        if (persons != null && !persons.isEmpty()) {
            persons.forEach(value -> {
                value.setPlanId(planId);
            });
            dlpInspectPlanPersonService.saveBatch(persons);
        }

        //保存设备及所属部门
        List<DlpInspectPointRoute> routes = dlpInspectPlanVo.getRoutes();
        // Same route and device handling as insert: maps are converted, ids reset, and one org row
        // per device is saved per route.
        for (DlpInspectPointRoute route : routes) {
            List<Map<String, Object>> devices = (List<Map<String, Object>>) route.getDevices();
            if (devices == null || devices.isEmpty()) {
                continue;
            }
            List<DlpInspectPointOrg> planOrgs = new ArrayList<>();
            for (Map<String, Object> device : devices) {
                String deviceJson = JSON.toJSONString(device);
                // 将设备数据转换为路线设备对象
                DlpInspectPointRouteDevice dlpInspectPointRouteDevice = JSON.parseObject(deviceJson, DlpInspectPointRouteDevice.class);
                DlpInspectPlanDevice planDevice = new DlpInspectPlanDevice();
                BeanUtils.copyProperties(dlpInspectPointRouteDevice, planDevice);
                planDevice.setId(null).setDeviceId(dlpInspectPointRouteDevice.getId()).setRouteId(route.getId()).setPlanId(planId);
                DlpInspectPointOrg planOrg = new DlpInspectPointOrg();
                planOrg.setPlanId(planId).setOrgId(planDevice.getDeviceCode());
                planOrgs.add(planOrg);
                // 保存计划关联设备表
                dlpInspectPlanDeviceMapper.insert(planDevice);
            }
            // 保存计划所属部门表
            dlpInspectPointOrgService.saveBatch(planOrgs);
        }

        //保存计划附件表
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
     * Saves every given plan by id and reports "更新成功" or "更新失败" from the boolean that
     * updateBatchById returns.
     */
    @Override
    public String enableBatch(List<DlpInspectPlan> list) {
        boolean b = this.updateBatchById(list);
        return b ? "更新成功" : "更新失败";
    }

    /**
     * 校验并获取待巡检计划
     *
     * @param planId:
     * @return com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlan
     */

    @Override
    public DlpInspectPlan verifyAndGetCron(String planId) {
        LambdaQueryWrapper<DlpInspectPlan> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpInspectPlan::getId, planId);
        DlpInspectPlan dlpInspectPlan = dlpInspectPlanMapper.selectOne(wrapper);
        // A missing plan gives null, and the caller gets no schedule for it.
        if (dlpInspectPlan == null || StringUtil.isEmpty(dlpInspectPlan.getId())) {
            return null;
        }
        // 验证当前时间是否已超过结束时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();

        // Both times use the same fixed-width, zero-padded pattern, so string comparison matches
        // time order. For example "2024-05-01 09:00:00" compares greater than "2024-04-30
        // 23:59:59".
        String endTime = format.format(dlpInspectPlan.getEndTime());
        String now = format.format(date);

        if (StringUtil.isNotEmpty(endTime)) {
            if (now.compareTo(endTime) > 0) { // 当前时间已 "晚于" 结束时间
                return null;
            }
        }
        // Only the id and execute status "1" are set, so this update touches no other column of
        // the plan.
        DlpInspectPlan plan = new DlpInspectPlan();
        plan.setId(planId).setExecuteStatus("1");
        this.updateById(plan);
        // 获取执行规则cron表达式
        LambdaQueryWrapper<DlpBaseExecuteRule> ruleWrapper = new LambdaQueryWrapper<>();
        // The plan's rule id selects the execute rule whose cron string is copied onto the
        // returned plan.
        ruleWrapper.eq(DlpBaseExecuteRule::getId, dlpInspectPlan.getRuleId());
        DlpBaseExecuteRule executeRule = dlpBaseExecuteRuleMapper.selectOne(ruleWrapper);
        String cron = executeRule.getCron();
        dlpInspectPlan.setCron(cron);

        // 获取cron表达式中配置的计划开始小时 cron配置为：每个小时、0-8h、12,16h...
        try {
            // cron表达式中第二个空格为时间截取基准 如：0 * * * 0
            int indexOfStart = this.getIndexOf(cron, " ", 2);
            // Stays 0 if no '-' or ',' follows, which makes the later substring throw and lands in
            // the catch.
            int indexOfEnd = 0;
            // The scan goes to the end of the string, so the first '-' or ',' in any later field
            // also ends the hour text.
            for (int i = indexOfStart; i < cron.length(); i++) {
                if (cron.charAt(i) == '-' || cron.charAt(i) == ',') {
                    indexOfEnd = i;
                    break;
                }
            }
            // Takes the text between the second space and that separator. For "0 0 8-18 * * ?" the
            // second space is at 3 and '-' at 5, giving "8"; for "0 0 12,16 * * ?" it gives "12".
            Integer startHour = Integer.valueOf(cron.substring(indexOfStart + 1, indexOfEnd));
            // 非法cron表达式数值控制, 按执行cron表达式走
            if (startHour < 0 || startHour > 24) {
                // Out-of-range values leave the start hour null, so generateTask treats the plan
                // as not hourly and keeps all devices.
                dlpInspectPlan.setStartTimeInteger(null);
            } else {
                // 将计划开始小时返回
                dlpInspectPlan.setStartTimeInteger(startHour);
            }
        } catch (RuntimeException e) {
            // Any parse failure (no separator, non-numeric text, fewer than two spaces) only
            // prints a message; the plan is still returned with its cron set.
            System.out.println("执行规则cron表达式非小时巡检, 按照cron表达式继续执行!");
        }
        return dlpInspectPlan;
    }

    /**
     * Returns the start index of the num-th match of separator, treated as a regex. For "0 0 8-18"
     * with " " and 2 the result is 3. If fewer than num matches exist, find() has returned false
     * and start() throws IllegalStateException.
     */
    public int getIndexOf(String data, String separator, int num) {
        Pattern pattern = Pattern.compile(separator);
        Matcher findMatcher = pattern.matcher(data);
        int indexNum = 0;
        while (findMatcher.find()) {//此处find（）每次被调用后，会偏移到下一个匹配
            indexNum++;//每偏移一次，索引自增
            if (indexNum == num) {//如果自增得到的索引等于我们要找的索引，则返回此索引值
                break;
            }
        }
        // After a break, start() refers to the match where counting stopped.
        return findMatcher.start();

    }

    /**
     * The returned Runnable calls generateTask through the injected proxy; a plain this-call would
     * bypass the transaction advice on generateTask.
     */
    @Override
    public Runnable job(DlpInspectPlan dlpInspectPlan) {
        return () -> {
            // 通过自身代理调用, 使generateTask的事务切面生效
            itSelfProxy.generateTask(dlpInspectPlan);
        };
    }

    /**
     * 函数描述：定时生成任务
     *
     * @param dlpInspectPlan:
     */
    @Transactional(rollbackFor = Exception.class)
    public void generateTask(DlpInspectPlan dlpInspectPlan) {
        // Checks the plan against its end time, then builds one task with its people, due route
        // devices and projects. Any thrown exception rolls back every write made here, including
        // the status updates and the task itself.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
        String planId = dlpInspectPlan.getId();

        DlpInspectTaskVo dlpInspectTaskVo = new DlpInspectTaskVo();
        dlpInspectTaskVo.setInspectPoint("1");
        // 校验参数合法性
        if (dlpInspectPlan == null || planId == null) {
            throw new RuntimeException("当前计划id为空, 请重新请求!");
        }
        // 判断计划是否已过结束时间
        String newTime = df.format(new Date());// new Date()为获取当前系统时间
        String endTime = df.format(dlpInspectPlan.getEndTime());
        // 当前时间已晚于计划结束时间
        int num = newTime.compareTo(endTime);
        DlpInspectPlan inspectPlan = new DlpInspectPlan();
        // An expired plan is set to execute status "2", its scheduled job is removed, and no task
        // is created.
        if (num > 0) {
            // 当前时间已晚于计划结束时间, 将状态改成已完成
            inspectPlan.setId(planId).setExecuteStatus("2");
            dlpInspectPlanMapper.updateById(inspectPlan);
            // 移除定时任务
            taskRegistrar.removeCronTask(planId);
            System.out.println("结束执行-----" + newTime);
            return;
        } else { // 当前时间早于计划结束时间
            // 生成巡检任务
            //巡检任务实体数据组装
            // 先修改当前计划状态为执行中
            System.out.println("开始执行-----" + newTime);
            // Marks the plan as executing before the task is built; the same inspectPlan object is
            // reused later for the task-status update.
            inspectPlan.setId(planId).setExecuteStatus("1");
            dlpInspectPlanMapper.updateById(inspectPlan);
            // Task codes use the "DJRW" prefix over the largest existing code, limited to point
            // tasks by the VO flag.
            String maxCode = dlpInspectTaskMapper.selectMaxCode(dlpInspectTaskVo);
            String taskCode = CodeUtil.createUniqueCode("DJRW", maxCode);

            // A missing task number starts from "0"; the new number is the maximum plus one, so
            // "41" becomes "42" and none becomes "1".
            String taskNumber = dlpInspectTaskMapper.selectMaxTaskNumber(dlpInspectTaskVo);
            if (taskNumber == null || taskNumber == "") {
                taskNumber = "0";
            }
            taskNumber = String.valueOf(Long.valueOf(taskNumber) + 1);
            // The task name is the plan name with "计划" replaced by "任务"; a null plan name gives a
            // null task name.
            String taskName = dlpInspectPlan.getName() != null ? dlpInspectPlan.getName().replace("计划", "任务") : null;
            DlpInspectTask task = new DlpInspectTask();
            String nickName = "定时任务";
            // Plan fields are copied onto the task first; the chained setters below then override
            // id, codes, statuses and executors.
            BeanUtils.copyProperties(dlpInspectPlan, task);

            LambdaQueryWrapper<DlpInspectPlanPerson> taskPersonWrapper = new LambdaQueryWrapper<>();
            taskPersonWrapper.eq(DlpInspectPlanPerson::getPlanId, planId);
            // The plan's people drive both the on-duty lookup and the task-person rows, so an
            // empty list aborts generation.
            List<DlpInspectPlanPerson> planPersons = dlpInspectPlanPersonMapper.selectList(taskPersonWrapper);
            // 需要查询到人员 否则计划无法匹配到人员
            if (CollectionUtil.isEmpty(planPersons)) {
                throw new RuntimeException("当前计划id为" + planId + "的计划未配置班组及人员, 请配置后在尝试!");
            }
            // 远程查询班组人员数据并塞入执行人字段
            Set<String> nowWorkPeoples = teamRemoteCallConfig.getPlanPersonNowWorkPeople(planPersons);
            // With nobody on duty no task is created, and the status update above rolls back as
            // well.
            if (CollectionUtil.isEmpty(nowWorkPeoples)) {
                log.error("当前计划" + planId + "正在上班的人为空, 请确认后再继续!");
                throw new RuntimeException("当前计划" + planId + "正在上班的人为空, 请确认后再继续!");
            }
            // Executors start as the on-duty people joined by commas.
            String totalPeople = String.join(",", nowWorkPeoples);

            // 增加计划中单独添加的班组负责人的结果集
            Set<String> taskPersonAdmins = planPersons.stream().filter(v -> "0".equals(v.getType())).map(DlpInspectPlanPerson::getUserId).collect(Collectors.toSet());
            // People of type "0" are added even when not on duty; the set drops duplicates, so
            // on-duty {a, b} with type-"0" {b, c} gives executors a, b and c.
            if (CollectionUtil.isNotEmpty(taskPersonAdmins)) {
                nowWorkPeoples.addAll(taskPersonAdmins);
                totalPeople = String.join(",", nowWorkPeoples);
            }


            // A generated task gets review status "6", update status "0", the point flag and the
            // rule id, name and description from the plan, and is created by "定时任务".
            task.setId(null).setPlanId(planId).setTaskCode(taskCode).setTaskName(taskName).setNumber(taskNumber).setReviewStatus("6").setUpdateTaskStatus("0").setInspectPoint("1").setCreateTime(new Date()).setCreateUser(nickName)
                    .setRuleDescription(dlpInspectPlan.getRuleDescription()).setRuleName(dlpInspectPlan.getRuleName()).setRuleId(dlpInspectPlan.getRuleId()).setExecuteUser(totalPeople);
            //保存巡检任务
            dlpInspectTaskService.save(task);
            // After the task is saved, the plan's task status is set to "1"; execute status "1" is
            // still set on the reused object and is written again.
            inspectPlan.setId(planId).setTaskStatus("1");
            dlpInspectPlanService.updateById(inspectPlan);

            //保存巡检人员表
            List<DlpInspectTaskPerson> taskPersons = new ArrayList<>();
            String taskId = task.getId();
            planPersons.forEach(planPerson -> {
                DlpInspectTaskPerson taskPerson = new DlpInspectTaskPerson();
                // The plan person's id is cleared before copying so each task-person row is saved
                // with a new key.
                planPerson.setId(null);
                BeanUtils.copyProperties(planPerson, taskPerson);
                taskPerson.setTaskId(taskId);
                taskPersons.add(taskPerson);
            });
            dlpInspectTaskPersonService.saveBatch(taskPersons);

            //保存设备巡检任务表并处理相关部门及设备问题
            List<String> routeIds = Arrays.asList(dlpInspectPlan.getRouteIds().split(","));
            LambdaQueryWrapper<DlpInspectPointRouteDevice> wrapper = Wrappers.lambdaQuery();
            wrapper.in(DlpInspectPointRouteDevice::getRouteId, routeIds);
            // 查询路线设备, 小时巡检时按设备巡检周期筛选巡检设备
            List<DlpInspectPointRouteDevice> routeDevices = dlpInspectPointRouteDeviceMapper.selectList(wrapper);
            // Candidate task devices are keyed by device code; a later duplicate code replaces an
            // earlier entry.
            Map<String, DlpInspectPointTaskRouteDevice> taskRouteDevicesMap = new HashMap<>();
            List<String> deviceCodes = new ArrayList<>();

            // 开始巡检设备过滤
            Integer startTimeInteger = dlpInspectPlan.getStartTimeInteger();
            // A null start hour means the rule is not hourly, so every route device becomes a
            // candidate.
            if (startTimeInteger == null) {
                // 未配置开始小时时代表不是小时巡检, 不进行过滤
                routeDevices.forEach(k -> {
                    String deviceCode = k.getDeviceCode();
                    deviceCodes.add(deviceCode);
                    DlpInspectPointTaskRouteDevice taskRouteDevice = new DlpInspectPointTaskRouteDevice();
                    BeanUtils.copyProperties(k, taskRouteDevice);
                    taskRouteDevice.setTaskId(taskId);
                    taskRouteDevicesMap.put(deviceCode, taskRouteDevice);
                });

            } else {
                // 获取当前小时
                SimpleDateFormat format = new SimpleDateFormat("HH");
                // The current hour (0–23) from the system clock is compared with the rule's
                // starting hour.
                Integer hour = Integer.valueOf(format.format(new Date()));
                // A device is due when the hours since the start are a multiple of its cycle. With
                // start 8 and cycle 3, hours 8, 11 and 14 include it and hour 9 does not; Java's
                // remainder also gives 0 for -6 % 3.
                int diff = hour - startTimeInteger;
                routeDevices.forEach(k -> {
                    String deviceCode = k.getDeviceCode();
                    deviceCodes.add(deviceCode);
                    // A missing or zero cycle counts as 1, which makes the device due every hour
                    // and avoids dividing by zero.
                    Integer inspectCycle = 1;
                    if (ObjectUtil.isNotEmpty(k.getInspectCycle()) && k.getInspectCycle() != 0) {
                        inspectCycle = k.getInspectCycle();
                    }
                    if (diff % inspectCycle == 0) {
                        DlpInspectPointTaskRouteDevice taskRouteDevice = new DlpInspectPointTaskRouteDevice();
                        BeanUtils.copyProperties(k, taskRouteDevice);
                        taskRouteDevice.setTaskId(taskId);
                        taskRouteDevicesMap.put(deviceCode, taskRouteDevice);
                    }
                });
            }
            // 查询巡检设备信息 只取状态为空、3或4的设备
            BusDeviceCopy busDeviceCopy = new BusDeviceCopy();
            // Every route device code is sent, including devices skipped by the cycle; only those
            // also present in the map pass the next step.
            busDeviceCopy.setDeviceCodes(deviceCodes).setHeight(null).setWidth(null);
            List<BusDeviceCopy> busDevices = busDeviceCopyMapper.queryAll(busDeviceCopy);

            List<DlpInspectPointTaskRouteDevice> taskRouteDevices = new ArrayList<>();
            busDevices.forEach(k -> {
                String state = k.getState();
                // A device qualifies when its state is empty, "3" or "4" and the candidate map
                // holds an entry under this device record's id, so route device codes must equal
                // device ids.
                if ((state == null || state.isEmpty() || state.equals("4") || state.equals("3")) && ObjectUtil.isNotEmpty(taskRouteDevicesMap.get(k.getId()))) {
                    taskRouteDevices.add(taskRouteDevicesMap.get(k.getId()));
                }

            });
            // taskRouteDevices已经完成符合时间条件的设备筛选, 以下为筛选后数据进一步走业务流程
            if (taskRouteDevices == null || taskRouteDevices.isEmpty()) {
                // No device left after the time and state filters aborts generation and rolls back
                // the task and status writes.
                log.error("当前不存在待巡检设备, 请检查所巡检的设备是否处于正常运行或带病运行中!");
                throw new RuntimeException("当前不存在待巡检设备, 请检查所巡检的设备是否处于正常运行或带病运行中!");
            }
            //根据路线设备表批量保存巡检任务表
            dlpInspectPointTaskRouteDeviceService.saveBatch(taskRouteDevices);

            //根据巡检任务路线设备id获取巡检项目
            List<String> deviceIds = taskRouteDevices.stream().map(DlpInspectPointTaskRouteDevice::getId).collect(Collectors.toList());
            // Projects are looked up by the ids of the task route devices read after the batch
            // save.
            List<DlpPointProject> projects = dlpInspectPointRouteDeviceMapper.selectPointProjectsByDeviceIds(deviceIds);
            //批量保存巡检项目表
            List<DlpInspectTaskProject> taskProjects = new ArrayList<>();
            projects.forEach(k -> {
                DlpInspectTaskProject taskProject = new DlpInspectTaskProject();
                BeanUtils.copyProperties(k, taskProject);
                // Each project's type list is stored as a JSON string; update time is cleared and
                // the task, plan and device ids are set.
                String projectTypeJson = JSONUtil.toJsonStr(k.getProjectTypes());
                taskProject.setProjectTypeJson(projectTypeJson).setTaskId(taskId).setPlanId(planId).setDeviceId(k.getDeviceId()).setCreateTime(new Date()).setUpdateTime(null);
                taskProjects.add(taskProject);
            });
            dlpInspectTaskProjectService.saveBatch(taskProjects);
        }
    }

    /**
     * 方法描述：删除计划关联的班组人员、设备、附件、所属部门数据
     *
     * @param planId:
     */
    @Transactional(rollbackFor = RuntimeException.class)
    public void deleteAllAssociationData(String planId) {
        // Clears the four child tables linked to a plan: people, devices, files and owning orgs.
        // Routes, tasks and the plan row itself are left alone. The update wrappers serve only as
        // where conditions for delete.
        LambdaUpdateWrapper<DlpInspectPlanPerson> teamAndPersonWrapper = new LambdaUpdateWrapper<>();
        teamAndPersonWrapper.eq(DlpInspectPlanPerson::getPlanId, planId);
        dlpInspectPlanPersonMapper.delete(teamAndPersonWrapper);

        LambdaUpdateWrapper<DlpInspectPlanDevice> deviceWrapper = new LambdaUpdateWrapper<>();
        deviceWrapper.eq(DlpInspectPlanDevice::getPlanId, planId);
        dlpInspectPlanDeviceMapper.delete(deviceWrapper);

        LambdaUpdateWrapper<DlpInspectPlanFile> fileWrapper = new LambdaUpdateWrapper<>();
        fileWrapper.eq(DlpInspectPlanFile::getPlanId, planId);
        dlpInspectPlanFileMapper.delete(fileWrapper);

        LambdaUpdateWrapper<DlpInspectPointOrg> orgWrapper = new LambdaUpdateWrapper<>();
        orgWrapper.eq(DlpInspectPointOrg::getPlanId, planId);
        dlpInspectPointOrgMapper.delete(orgWrapper);
    }


    /**
     * 方法描述：根据计划id删除计划数据,并删除计划相关联的所有信息:
     * 相关联信息有: 班组和人员 设备 附件和组织机构
     *
     * @param id:
     * @return boolean
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public boolean deleteById(String id) {
        // Accepts one id or several joined by commas. Each plan's scheduled job is removed and its
        // child rows are deleted, then all plan rows are removed in one batch; the result is true
        // when at least one plan row was deleted.
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);
        deleteList.forEach(value -> {
            // 终止定时任务
            taskRegistrar.removeCronTask(value);
            this.deleteAllAssociationData(value);
        });

        // 批量删除计划数据
        return dlpInspectPlanMapper.deleteBatchIds(deleteList) > 0;
    }


}
