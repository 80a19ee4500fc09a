/*
 * Fetches team shift rosters from a remote HTTP service, caches them in Redis and uses them to
 * pick which planned inspection staff are on duty now. getAuth posts the configured credentials
 * and returns the token payload. getTeamPeople parses token and number from that payload, signs
 * the request with the app key and posts the team query, returning its "data" object. setRedisData
 * (deferred, for tomorrow) and setData (immediate, for today) store the "ruler.list" roster under
 * two keys that expire at the next 23:30. getPlanPersonNowWorkPeople maps the current hour to
 * shift codes, reloads the roster under a static lock when the cache is empty, and keeps only plan
 * members whose ids appear in the matching shifts.
 */
package com.dorretia.sdhxgk.point.inspect.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanPerson;
import com.dorretia.sdhxgk.point.inspect.domain.vo.TeamGroupVo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 核心名称: 远程调用工具类
 */
@Component
public class TeamRemoteCallConfig {
    private static final Logger log = LoggerFactory.getLogger(TeamRemoteCallConfig.class);


    @Value("${hxjt.getTokenUrl:http://203.0.113.10:39168/empower/gaintoken}")
    private String getTokenUrl;

    @Value("${hxjt.username:demo_user}")
    private String username;

    @Value("${hxjt.password:CHANGE_ME}")
    private String password;

    @Value("${hxjt.teamPersonUrl:http://203.0.113.10:39168/staffkingdee/archiveslist}")
    private String teamPersonUrl;

    @Value("${hxjt.appKey:YOUR_APP_KEY}")
    private String appKey;

    @Value("${hxjt.origin:http://203.0.113.10}")
    private String origin;

    /**
     * No default is given, so this property must be configured or injection fails; it is sent as
     * the organisation in every team query.
     */
    @Value("${hxjt.adminorg}")
    private Integer adminorg;

    /**
     * Also has no default; sent as the team id in every team query.
     */
    @Value("${hxjt.teamid}")
    private Integer teamid;

    @Resource
    private RedisUtil redisUtil;


    /**
     * Static, so one lock is shared by every instance; it serialises the cache reload and the
     * final filtering step.
     */
    private static final ReentrantLock LOCK = new ReentrantLock();


    /**
     * 核心名称: 获取认证token
     */
    public String getAuth(){
        // Stays null unless the call succeeds, so null means missing credentials, a non-zero code
        // or any exception.
        String body = null;
        try {
            String sendUrl = getTokenUrl;
            JSONObject bodyJson = new JSONObject();
            if(StringUtil.isEmpty(username) || StringUtil.isEmpty(password)){
                log.info("获取token的用户名或密码为空, 请检查是否配置用户名或密码!");
                return null;
            }
            bodyJson.put("username", username);
            bodyJson.put("password", password);
            JSONObject jsonObject = HttpClientUtil.doPost(sendUrl, origin, bodyJson);
            // A missing "code" becomes the text "null", which fails to parse; the exception is
            // caught and null is returned.
            int code = Integer.valueOf(String.valueOf(jsonObject.get("code")));
            if(code != 0){
                return body;
            }
            // The "data" value is returned as text because getTeamPeople parses it again as JSON
            // to read token and number.
            body = String.valueOf(jsonObject.get("data"));
        }catch (Exception e){
            log.info(e.getMessage());
        }
        return body;
    }


    /**
     * 核心名称: 获取班组信息
     */
    public JSONObject getTeamPeople(TeamGroupVo teamGroupVo){
        try {
            String data = this.getAuth();
            if(StringUtils.isBlank(data)){
                log.info("调用--------------------------->token失败!");
                return null;
            }
            JSONObject dataJson = JSONObject.parseObject(data);
            // A missing key gives the literal text "null", which is then hashed like any other
            // value.
            String token = String.valueOf(dataJson.get("token"));//临时token
            String number = String.valueOf(dataJson.get("number"));//临时number
            //签名: md5(md5(md5(number) + md5(appKey)) + appKey)
            String one = HttpClientUtil.md5(number) + HttpClientUtil.md5(appKey);
            String two = HttpClientUtil.md5(one) + appKey;
            String three = HttpClientUtil.md5(two);
            // The value object's properties become the JSON request body, so its field names must
            // match what the service expects.
            JSONObject json = (JSONObject) JSONObject.toJSON(teamGroupVo);
            String requestBody = String.valueOf(json);
            //调用
            JSONObject jsonObject = HttpClientUtil.doPostByToken(teamPersonUrl, requestBody, token, three, origin);
            // Only the "data" part is returned; any exception in this method, including a failed
            // cast, yields null.
            JSONObject datas = (JSONObject) jsonObject.get("data");
            return datas;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置redis缓存
     */
    public Runnable setRedisData(){
        // Nothing runs until the returned task is executed, and the configured fields are read at
        // that moment.
        return ()->{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            //默认取第二天班组信息
            Date date = DateUtil.offsetDay(new Date(), 1);
            JSONObject teamPeople = this.getTeamPeople(new TeamGroupVo(adminorg, teamid, sdf.format(date)));
            JSONObject ruler = (JSONObject) teamPeople.get("ruler");
            List<JSONObject> teamInfoList = (List<JSONObject>) ruler.get("list");

            Date now = DateUtil.date();
            // The expiry targets the next 23:30. At 10:00 the TTL is 48600 seconds; at 23:45 the
            // target moves to tomorrow, giving 85500 seconds.
            DateTime targetTime = DateUtil.parseTimeToday("23:30:00");

            if (now.after(targetTime)) {
                targetTime = DateUtil.offsetDay(targetTime, 1);
            }

            // Always below one day, so the later conversion to Integer cannot overflow.
            long seconds = DateUtil.between(now, targetTime, DateUnit.SECOND);
            // The same roster is stored twice, once as the list and once as its string form, with
            // the same TTL.
            redisUtil.setCacheObject("teamInfoList", teamInfoList, Integer.valueOf(String.valueOf(seconds)),
                    TimeUnit.SECONDS);
            redisUtil.setCacheObject("teamInfoListString", teamInfoList.toString(), Integer.valueOf(String.valueOf(seconds)),
                    TimeUnit.SECONDS);
            log.info("距离23:30还有" + seconds + "秒");
            log.info("传入参数:  adminorg: " + adminorg + " teamid: " + teamid + " date: " + sdf.format(new Date()));
            log.info("teampeople redis set success, content is " + teamInfoList);
        };
    }

    /**
     * Same caching as setRedisData, but it queries today's roster and runs on the calling thread.
     */
    public void setData(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        JSONObject teamPeople = this.getTeamPeople(new TeamGroupVo(adminorg, teamid, sdf.format(new Date())));
        JSONObject ruler = (JSONObject) teamPeople.get("ruler");
        List<JSONObject> teamInfoList = (List<JSONObject>) ruler.get("list");

        Date now = DateUtil.date();
        DateTime targetTime = DateUtil.parseTimeToday("23:30:00");

        if (now.after(targetTime)) {
            targetTime = DateUtil.offsetDay(targetTime, 1);
        }

        long seconds = DateUtil.between(now, targetTime, DateUnit.SECOND);
        redisUtil.setCacheObject("teamInfoList", teamInfoList, Integer.valueOf(String.valueOf(seconds)),
                TimeUnit.SECONDS);
        redisUtil.setCacheObject("teamInfoListString", teamInfoList.toString(), Integer.valueOf(String.valueOf(seconds)),
                TimeUnit.SECONDS);
        log.info("距离23:30还有" + seconds + "秒");
        log.info("传入参数:  adminorg: " + adminorg + " teamid: " + teamid + " date: " + sdf.format(new Date()));
        log.info("teampeople redis set success, content is " + teamInfoList);
    }


    /**
     * 根据人员班组获取计划中的执行人员
     * @param planPersons 人员计划
     * @return 人员多选
     */
    public Set<String> getPlanPersonNowWorkPeople(List<DlpInspectPlanPerson> planPersons){
        //当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfm = new SimpleDateFormat("HH");
        StringBuilder teamType = new StringBuilder();
        // The hour ranges from 0 to 23. Under 8 gives "10"; 9 to 15 gives "7,8"; 16 gives "7,9"; 8
        // and 17 to 23 give "9", because both bounds of the middle range are strict.
        Integer hour = Integer.valueOf(sdfm.format(new Date()));

        if(hour < 8){
            teamType.append("10");
        }else{
            if(8 < hour && hour < 17){
                if(8 < hour && hour < 16){
                    teamType.append("7").append(",").append("8");
                }else{
                    teamType.append("7").append(",").append("9");
                }
            }else{
                teamType.append("9");
            }
        }

        log.info("当前小时时间: {}, 当前上班班组(长白班7, 中班8, 早班9, 夜班10)为: {}", hour, teamType);
        //调用之前判断缓存是否为空，如果为空则调用，不为空直接返回(防止多次调用接口)
        List<JSONObject> teamInfoList = (List<JSONObject>) redisUtil.getCacheObject("teamInfoList");
        if(CollectionUtil.isEmpty(teamInfoList)){
            LOCK.lock();
            try{
                // The cache is read again under the lock, so when several threads find it empty
                // only the first calls the remote service and the others reuse its result.
                teamInfoList = (List<JSONObject>) redisUtil.getCacheObject("teamInfoList");
                if(CollectionUtil.isEmpty(teamInfoList)){
                    log.info("缓存为空重新查询人员班组信息接口!");
                    JSONObject teamPeople = this.getTeamPeople(new TeamGroupVo(adminorg, teamid, sdf.format(new Date())));
                    JSONObject ruler = (JSONObject) teamPeople.get("ruler");
                    teamInfoList = (List<JSONObject>) ruler.get("list");
                    // Stored without a TTL, unlike the scheduled writes, so it stays until
                    // something overwrites or removes it.
                    redisUtil.setCacheObject("teamInfoList", teamInfoList);
                }
            }catch (Exception e){
                // A failed reload is only logged; teamInfoList stays empty and the check below
                // returns null.
                log.error(e.getMessage());
            }finally {
                LOCK.unlock();
            }
        }
        if(CollectionUtil.isEmpty(teamInfoList)){
            log.info("当前获取teamInfoList为空!");
            return null;
        }
        Set<String> numbers = new HashSet<>();
        // Each roster entry holds a shift code in "ruleId" and its staff numbers in "list"; the
        // result is the union of the lists of all matching shifts.
        for (JSONObject obj : teamInfoList) {
            //参数的班组信息
            String ruleId = String.valueOf(obj.get("ruleId"));
            // The match is against each shift code of the comma-joined string.
            if(Arrays.asList(String.valueOf(teamType).split(",")).contains(ruleId)){
                JSONArray list = (JSONArray) obj.get("list");
                //如果为空，初始化赋值
                if(CollectionUtil.isEmpty(numbers)){
                    // The first matching shift seeds the set; any later match (only possible for
                    // "7,8" or "7,9") is added to it.
                    numbers = (Set<String>) list.stream().map(v -> v.toString()).collect(Collectors.toSet());
                    continue;
                }
                //这里的进入都是跨班的情况，因为只有跨班的情况才会传递多个班组类型(*见上面传入班组类型代码逻辑)
                Set<String> otherTeamPeople = (Set<String>) list.stream().map(v -> v.toString()).collect(Collectors.toSet());
                //循环获取
                numbers.addAll(otherTeamPeople);
            }
        }
        // Null here means nobody is on shift, as distinct from an empty set, which means nobody on
        // shift is in the plan.
        if(CollectionUtil.isEmpty(numbers)){
            log.info("当前teamType={}(长白班7, 中班8, 早班9, 夜班10), 上班人员为空!", teamType);
            return null;
        }
        //根据计划安排的人员来过滤当班的人员
        Set<String> res = null;
        try{
            LOCK.lock();
            // Plan user ids are compared as strings with the roster's staff numbers.
            Set<String> userIds = planPersons.stream().map(DlpInspectPlanPerson::getUserId).collect(Collectors.toSet());
            res = numbers.stream().filter(userIds::contains).collect(Collectors.toSet());
            // With an empty plan list, get(0) throws after res has already been set to an empty
            // set, so the catch returns that empty set; a null list fails earlier and returns
            // null.
            log.info("当前计划id: " + planPersons.get(0).getPlanId());
            log.info("所有上班班组的人员----->" + numbers);
            log.info("计划中配置的任务执行人员----->" + userIds);
            log.info("最终应执行任务人员----->" + res);
        }catch (Exception e){
            log.error(e.getMessage());
            return res;
        }finally {
            LOCK.unlock();
        }
        return res;
    }


}
