/*
 * Drives the plan endpoints over HTTP and checks their effects directly in the database, in Redis
 * and in the scheduler. Each test's rows carry its own tag, which clean() passes to cleanUp
 * afterwards. The cron test registers a real job that fires every two seconds and waits for it to
 * generate tasks. The roster test compares the cache written by the endpoint with the one written
 * by the nightly runnable.
 */
package com.dorretia.sdhxgk.point.inspect;

import com.alibaba.excel.EasyExcel;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanPerson;
import com.dorretia.sdhxgk.point.inspect.event.TaskJobEventListener;
import com.dorretia.sdhxgk.point.inspect.utils.DynamicScheduledTaskRegistrar;
import com.dorretia.sdhxgk.point.inspect.utils.TeamRemoteCallConfig;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Patrol plans (/dlpInspectPlan): CRUD, review, export, cron task generation, roster cache (on request and nightly), startup jobs. */
class DlpInspectPlanControllerTest extends InspectTestBase {

    /**
     * JUnit creates a new instance for each test method by default, so each test gets its own tag.
     */
    private final String tag = uid();

    @Autowired
    private TeamRemoteCallConfig teamRemoteCallConfig;
    @Autowired
    private TaskJobEventListener taskJobEventListener;
    @Autowired
    private DynamicScheduledTaskRegistrar taskRegistrar;
    @Autowired
    private StringRedisTemplate redis;

    @AfterEach
    void clean() {
        // Runs even after a failing test, so the rows of a failed test are still passed to
        // cleanUp.
        cleanUp(tag);
    }

    @Test
    void addListInfoEditEnableReviewExportDelete() throws Exception {
        // Creates the device tree the plan's orgs come from; the later checks expect D1 and D2
        // beneath W, all carrying this tag.
        deviceTree(tag);
        String routeId = route(tag, "0", project("dlpProject", "温度" + tag));
        // The plan is built from the route, a daily 08:00 cron rule and the on-duty persons.
        String planId = plan("dlpInspectPlan", tag, routeId, rule("0 0 8 * * ?", tag), persons(ON_DUTY, "1"));
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM dlp_inspect_plan WHERE id = ?", planId);
        // A new plan gets an XJJH code and review status 0, and its time window must be stored as
        // given; the window is checked as one concatenated string.
        assertTrue(((String) row.get("code")).matches("XJJH\\d{13}"));
        assertEquals("0", row.get("review_status"));
        assertEquals("2020-01-01 00:00:00 2099-12-31 00:00:00", str("SELECT CONCAT(start_time, ' ', end_time) FROM dlp_inspect_plan WHERE id = ?", planId));
        // Both device nodes of the route are stored as org rows, sorted here for a stable
        // comparison, and each device also gives one plan-device row.
        assertEquals(List.of("D1" + tag, "D2" + tag), jdbc.queryForList("SELECT org_id FROM dlp_inspect_point_org WHERE plan_id = ? ORDER BY org_id", String.class, planId));
        assertEquals(2, count("dlp_inspect_plan_device WHERE plan_id = ?", planId));

        // Filtering by the workshop node W finds the plan through its devices beneath W, while
        // treeIds matches a device node directly. The second call sends no paging fields, so the
        // Page defaults apply.
        assertEquals(1, post("/dlpInspectPlan/queryList", Map.of("orgId", "W" + tag, "pageNum", 1, "pageSize", 10)).get("total").asInt());
        assertEquals(1, post("/dlpInspectPlan/queryList", Map.of("treeIds", "D2" + tag)).get("total").asInt());
        JsonNode info = get("/dlpInspectPlan/queryInfo?planId=" + planId).get("data");
        // queryInfo bundles persons, points and routes; the point name 轴温 comes from the test's
        // device tree.
        assertEquals(4, info.get("personInfo").size());
        assertEquals("轴温", info.get("pointInfo").get(0).get("pointName").asText());
        assertEquals(routeId, info.get("routeInfo").get(0).get("id").asText());
        assertEquals(4, get("/dlpInspectPlan/queryPerson?planId=" + planId).get("data").size());

        // Edit replaces child rows rather than merging them: one person and an empty routes list
        // leave one person row and no plan-device rows.
        post("/dlpInspectPlan/edit", Map.of("id", planId, "name", "巡检计划" + tag, "persons", persons(List.of("10001"), "0"), "routes", List.of()));
        assertEquals(1, count("dlp_inspect_plan_person WHERE plan_id = ?", planId));
        assertEquals(0, count("dlp_inspect_plan_device WHERE plan_id = ?", planId));

        // Status 0 disables the plan, which the export later shows as 停用 in column 6.
        assertEquals("更新成功", post("/dlpInspectPlan/enableBatch", List.of(Map.of("id", planId, "status", "0"))).get("msg").asText());
        // updateReviewStatus picks the table from type: plan updates plans and route updates
        // routes. A request without ids is refused with a message rather than an error.
        assertEquals("修改成功!", post("/dlpInspectPlan/updateReviewStatus", Map.of("ids", planId, "type", "plan", "reviewStatus", "11")).get("msg").asText());
        assertEquals("修改成功!", post("/dlpInspectPlan/updateReviewStatus", Map.of("ids", routeId, "type", "route", "reviewStatus", "3")).get("msg").asText());
        assertEquals("id为空, 请检查!", post("/dlpInspectPlan/updateReviewStatus", Map.of("type", "plan")).get("msg").asText());
        assertEquals("11", str("SELECT review_status FROM dlp_inspect_plan WHERE id = ?", planId));

        // A spot plan of the same name stays out of the patrol export.
        plan("dlpPointPlan", tag, routeId, rule("0 0 9 * * ?", tag), persons(ON_DUTY, "1"));
        // The export bytes are read back with EasyExcel. By default doReadSync treats the first
        // row as the header, so the first element returned is the plan row.
        List<Map<Integer, String>> sheet = EasyExcel.read(new ByteArrayInputStream(postBytes("/dlpInspectPlan/export", Map.of("name", tag)))).sheet().doReadSync();
        assertEquals(1, sheet.size());
        assertEquals("巡检计划" + tag, sheet.get(0).get(2));
        assertEquals("停用", sheet.get(0).get(6));
        // The start time comes out as text, in the same form it was stored in.
        assertEquals("2020-01-01 00:00:00", sheet.get(0).get(4));

        // Deleting a plan also removes its person rows.
        assertTrue(get("/dlpInspectPlan/deleteById?ids=" + planId).get("data").asBoolean());
        assertEquals(0, count("dlp_inspect_plan_person WHERE plan_id = ?", planId));
    }

    @Test
    void addJobGeneratesTasksUntilRemoved() throws Exception {
        deviceTree(tag);
        String routeId = route(tag, "0", project("dlpProject", "温度" + tag));
        // Copied into an ArrayList before addAll, so the helper's list is never modified.
        List<Map<String, Object>> people = new java.util.ArrayList<>(persons(ON_DUTY, "1"));
        people.addAll(persons(List.of("10009"), "0"));
        // The cron fires every 2 seconds, so tasks appear within the wait below.
        String planId = plan("dlpInspectPlan", tag, routeId, rule("0/2 * * * * ?", tag), people);

        assertEquals("添加定时生成巡检任务成功!", get("/dlpInspectPlan/addJob?planId=" + planId).get("msg").asText());
        // A second addJob for the same plan is refused while its job is registered.
        assertEquals("当前计划的定时任务已存在!", get("/dlpInspectPlan/addJob?planId=" + planId).get("msg").asText());
        // Waits for tasks of this plan to appear; only the first one is inspected in detail.
        List<String> tasks = awaitTasks("dlpInspectPlan", planId);
        assertFalse(tasks.isEmpty());
        Map<String, Object> task = jdbc.queryForMap("SELECT * FROM dlp_inspect_task WHERE id = ?", tasks.get(0));
        assertTrue(((String) task.get("task_code")).matches("XJRW\\d{13}"));
        assertEquals("巡检任务" + tag, task.get("task_name"));
        // A generated task starts with review status 6 and copies the plan's inspect_point of 0.
        assertEquals("6", task.get("review_status"));
        assertEquals("0", task.get("inspect_point"));
        // The executors come from splitting execute_user on commas: 10009, which was added with
        // flag 0, must be among them, together with at least one on-duty person. The set is
        // printed if the check fails.
        Set<String> executors = Set.of(((String) task.get("execute_user")).split(","));
        assertTrue(executors.contains("10009") && executors.stream().anyMatch(ON_DUTY::contains), executors.toString());
        // Five person rows are expected per task, plus one route-device row for each of the
        // route's two devices.
        assertEquals(5, count("dlp_inspect_task_person WHERE task_id = ?", tasks.get(0)));
        assertEquals(2, count("dlp_inspect_point_task_route_device WHERE task_id = ?", tasks.get(0)));
        assertTrue(str("SELECT project_type_json FROM dlp_inspect_task_project WHERE task_id = ? LIMIT 1", tasks.get(0)).contains("异常"));
        // Generating a task sets the plan's task_status to 1.
        assertEquals("1", str("SELECT task_status FROM dlp_inspect_plan WHERE id = ?", planId));
        // After more than one further 2-second period, the task count is unchanged, so no extra
        // task was generated for this plan in that time.
        Thread.sleep(2500);
        assertEquals(tasks.size(), count("dlp_inspect_task WHERE plan_id = ?", planId));

        // An unknown plan id and a plan whose end_time has passed get the same refusal message.
        assertEquals("任务已结束或当前计划不存在,请重新设置!", get("/dlpInspectPlan/addJob?planId=none" + tag).get("msg").asText());
        // Moving end_time into the past makes addJob refuse this existing plan.
        jdbc.update("UPDATE dlp_inspect_plan SET end_time = '2021-01-01 00:00:00' WHERE id = ?", planId);
        assertEquals("任务已结束或当前计划不存在,请重新设置!", get("/dlpInspectPlan/addJob?planId=" + planId).get("msg").asText());
    }

    @Test
    void rosterGoesToRedisAndOnlyWholeShiftCodesMatch() throws Exception {
        // Deleting the key first proves the endpoint writes it, rather than leaving an old value
        // in place.
        redis.delete("teamInfoList");
        assertEquals(200, get("/dlpInspectPlan/setPeoplesToRedis").get("code").asInt());
        JsonNode cached = JSON.readTree(redis.opsForValue().get("teamInfoList"));
        // Five roster entries are cached, and a positive TTL shows the key is set to expire.
        assertEquals(5, cached.size());
        assertTrue(redis.getExpire("teamInfoList") > 0);
        // The nightly 23:30 job caches tomorrow's roster the same way.
        redis.delete("teamInfoList");
        // setRedisData returns the runnable the nightly job uses; calling run() directly rewrites
        // the same key.
        teamRemoteCallConfig.setRedisData().run();
        assertEquals(5, JSON.readTree(redis.opsForValue().get("teamInfoList")).size());

        // 10005 works shift 1 only, which is never on duty (not even inside night shift "10").
        Set<String> shiftOne = teamRemoteCallConfig.getPlanPersonNowWorkPeople(List.of(person("10005")));
        // Both null and an empty set count as nobody on duty; the actual value is shown on
        // failure.
        assertTrue(shiftOne == null || shiftOne.isEmpty(), String.valueOf(shiftOne));
        Set<String> onDuty = teamRemoteCallConfig.getPlanPersonNowWorkPeople(ON_DUTY.stream().map(this::person).collect(Collectors.toList()));
        // Everyone reported as on duty must come from ON_DUTY, and at least one person must be
        // reported.
        assertTrue(!onDuty.isEmpty() && ON_DUTY.containsAll(onDuty), String.valueOf(onDuty));
    }

    @Test
    void startupRegistersRunningReviewedPlans() throws Exception {
        String planId = "P" + tag;
        // Inserted directly with status 1, review status 11, route_ids none and a window spanning
        // now. The rule fires only at midnight on 1 January, so registering the job does not
        // generate tasks during the run.
        jdbc.update("INSERT INTO dlp_inspect_plan (id, name, inspect_point, rule_id, route_ids, start_time, end_time, status, review_status) "
                + "VALUES (?, ?, '0', ?, 'none', NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY, '1', '11')", planId, "巡检计划" + tag, rule("0 0 0 1 1 ?", tag));
        // Calls the startup handler directly instead of restarting the application context.
        taskJobEventListener.listenerInspectTaskJob();
        assertEquals("1", str("SELECT execute_status FROM dlp_inspect_plan WHERE id = ?", planId));
        // addCronTask returning false shows the plan id is already registered; the job is then
        // removed so it does not outlive the test.
        assertFalse(taskRegistrar.addCronTask(planId, "0 0 0 1 1 ?", () -> { }));
        taskRegistrar.removeCronTask(planId);
    }

    /**
     * Builds a plan person with only a userId and this test's plan id, the only fields the roster
     * lookup is given here.
     */
    private DlpInspectPlanPerson person(String userId) {
        DlpInspectPlanPerson person = new DlpInspectPlanPerson();
        person.setUserId(userId);
        person.setPlanId("P" + tag);
        return person;
    }
}
