/*
 * Supplies the figures behind a worker dashboard: task completion rates, repair counts per period,
 * today's repairs, the current user's pending workflow tasks and workflow info lists. Most methods
 * read grouped mapper rows, each carrying a status and a 'num' count. They sum those counts and
 * return the total with the raw rows in a new map. The to-do summary instead calls an external
 * workflow service over HTTP at the configured workflowHttpClient.url, passing the logged-in
 * user's login number.
 */
package com.dorretia.sdhxgk.bpm.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.bpm.domain.DlpMainOrder;
import com.dorretia.sdhxgk.bpm.domain.DlpWorkflowInfo;
import com.dorretia.sdhxgk.bpm.mapper.DlpMainOrderMapper;
import com.dorretia.sdhxgk.bpm.mapper.DlpWorkflowInfoMapper;
import com.dorretia.sdhxgk.bpm.mapper.WorkerCenterMapper;
import com.dorretia.sdhxgk.bpm.service.WorkerCenterService;
import com.dorretia.sdhxgk.bpm.utils.BpmHttpClient;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class WorkerCenterServiceImpl implements WorkerCenterService {

    @Autowired
    private WorkerCenterMapper workerCenterMapper;

    @Autowired
    private DlpWorkflowInfoMapper dlpWorkflowInfoMapper;

    @Autowired
    private DlpMainOrderMapper dlpMainOrderMapper;

    /**
     * These status codes mark a passed task in the grouped rows. They are compared with equals, so
     * a row's status must be a String with exactly this text.
     */
    private final String MAIN_TASK_PASS = "4";
    private final String INSPECT_TASK_PASS = "11";
    private final String DAY_TYPE  = "1";
    private final String MONTH_TYPE  = "2";
    private final String YEAR_TYPE  = "3";

    @Value("${workflowHttpClient.url}")
    private String url;

    /**
     * Adds up 'num' across all rows for the total and takes the 'num' of the row with status "11"
     * as the passed count, then divides. For example, 3 passed out of 8 gives 0.375, kept to four
     * places. If several rows carry status 11, the last one read wins.
     */
    @Override
    public Map<String,Object> getTaskAllRepairCheck(String type) {
        Map<String,Object> result = new HashMap<>();
        List<Map<String, Object>> inspectTasks = workerCenterMapper.getTaskAllRepairCheck(type);

        int totalCount = 0;
        Double inspectTaskPassNum = 0d;

        if(inspectTasks != null && !inspectTasks.isEmpty()) {
            for(Map<String,Object> value : inspectTasks) {
                if(INSPECT_TASK_PASS.equals(value.get("status"))) {
                    inspectTaskPassNum = Double.valueOf(value.get("num").toString());
                }
                totalCount+= Integer.valueOf(value.get("num").toString());
            }
        }

        BigDecimal bigDecimal = null;
        // With no rows the total is 0, and 0.0/0 is NaN. BigDecimal.valueOf rejects NaN with
        // NumberFormatException, and the catch turns that into a rate of 0.
        try{
            bigDecimal = BigDecimal.valueOf(inspectTaskPassNum / totalCount).setScale(4, RoundingMode.HALF_UP);
        }catch (Exception e) {
            bigDecimal = new BigDecimal(0);
        }

        result.put("totalCount",totalCount);
        result.put("completeRate",bigDecimal.doubleValue());
        result.put("list",inspectTasks);

        return result;
    }

    /**
     * Counts the same way as the inspection version but uses pass status "4" and two decimal
     * places. For example, 3 passed out of 8 gives 0.375, which rounds half-up to 0.38.
     */
    @Override
    public Map<String,Object> getTaskAllRepair(String type) {
        Map<String,Object> result = new HashMap<>();
        List<Map<String, Object>> taskAllRepair = workerCenterMapper.getTaskAllRepair(type);

        int totalCount = 0;
        Double mainTaskPassNum = 0d;
        if(taskAllRepair != null && !taskAllRepair.isEmpty()) {
            for(Map<String,Object> value : taskAllRepair) {
                if(MAIN_TASK_PASS.equals(value.get("status"))) {
                    mainTaskPassNum = Double.valueOf(value.get("num").toString());
                }
                totalCount+= Integer.valueOf(value.get("num").toString());
            }
        }

        BigDecimal bigDecimal = null;
        try {
            bigDecimal = BigDecimal.valueOf(mainTaskPassNum / totalCount).setScale(2, RoundingMode.HALF_UP);
        }catch (Exception e) {
            bigDecimal = new BigDecimal(0);
        }

        result.put("totalCount",totalCount);
        result.put("completeRate",bigDecimal.doubleValue());
        result.put("list",taskAllRepair);
        return result;
    }

    @Override
    public List<Map<String,Object>> getAllRepair(String type) {
        List<Map<String,Object>> result = new ArrayList<>();

        // A null type throws NullPointerException here. Any code other than "1", "2" or "3"
        // matches no case and returns the empty list. Code "1" runs the weekly query.
        switch (type) {
            case DAY_TYPE:
                result = workerCenterMapper.getRepairNumByWeek();
                break;
            case MONTH_TYPE:
                result = workerCenterMapper.getRepairNumByMonth();
                break;
            case YEAR_TYPE:
                result = workerCenterMapper.getRepairNumByYear();
                break;
        }
        return result;
    }

    /**
     * The today count uses MySQL TO_DAYS to match orders whose issue_time falls on the database's
     * current date, and it ignores type. Only the grouped query receives type, and its 'num'
     * values are summed into totalCount.
     */
    @Override
    public Map<String, Object> getNowRepair(String type) {
        Map<String, Object> result = new HashMap<>();
        LambdaQueryWrapper<DlpMainOrder> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.apply("TO_DAYS(issue_time) = TO_DAYS(now())");
        Long count = dlpMainOrderMapper.selectCount(queryWrapper);
        List<Map<String,Object>> nowRepair = workerCenterMapper.getNowRepair(type);

        int totalCount = 0;
        if(nowRepair != null && !nowRepair.isEmpty()) {
            for(Map<String,Object> value : nowRepair) {
                totalCount+= Integer.valueOf(value.get("num").toString());
            }
        }
        result.put("todayIncreaseCount",count);
        result.put("totalCount",totalCount);
        result.put("list",nowRepair);

        return result;
    }

    @Override
    public Map<String, Object> getMyWorkList(String type) {
        JSONObject params = new JSONObject();
        // Only the first page of up to 999 to-do items is requested, so tasks beyond that are not
        // counted.
        params.put("pageNo",1);
        params.put("pageSize",999);

        // 获取当前用户
        SysUser sysUser = AuthUtil.currentUser();
        // 获取用户ID
        String userId = sysUser.getLoginno();

        params.put("userId",userId);

        JSONObject toDoList = BpmHttpClient.doGet(url, params);

        // Returns null rather than an empty map when the service gives no response or the user has
        // no tasks.
        if(toDoList == null || toDoList.isEmpty()) {
            return null;
        }

        // The payload is nested: the 'body' entry holds a JSON string that has to be parsed again
        // to reach data.list.
        JSONObject body = JSONObject.parseObject(toDoList.get("body").toString());

        JSONObject data = body.getJSONObject("data");

        JSONArray list = data.getJSONArray("list");

        if(list == null || list.isEmpty()) {
            return null;
        }

        Map<String, Object> result = new HashMap<>();

        // Counts tasks per process instance name. For example, three tasks from the same process
        // produce a single entry with the value 3.
        list.forEach(item -> {
            JSONObject value = (JSONObject) item;
            JSONObject processInstance = value.getJSONObject("processInstance");
            String name = processInstance.get("name").toString();
            result.put(name,
                    result.containsKey(name) ? Integer.valueOf(result.get(name).toString())+1 :1
                    );
        });

        return result;
    }

    @Override
    public List<DlpWorkflowInfo> getInfoList(DlpWorkflowInfo dlpWorkflowInfo) {
        List<DlpWorkflowInfo> workflowInfos = dlpWorkflowInfoMapper.queryList(dlpWorkflowInfo);
        return workflowInfos;
    }
}
