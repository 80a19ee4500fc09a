/*
 * Shared base for the controller tests. It boots the full Spring context with MockMvc and a
 * JdbcTemplate on a real database. The request helpers serialise bodies with Jackson, send a fixed
 * token in the Authorization header and parse the reply as JSON. The fixture builders chain
 * deviceTree, project, route, then plan or task, each using ids from the one before. Every name or
 * id they create ends with the caller's tag. cleanUp deletes by that suffix, child tables before
 * parents.
 */
package com.dorretia.sdhxgk.point.inspect;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Boots PointInspectApplication against the running MariaDB, Redis and stand-ins; helpers call the
 * real endpoints with a stand-in user's token and make the rows a test needs.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class InspectTestBase {

    /**
     * Sent as the raw Authorization header value; post and get always use ADMIN, and postAs lets a
     * test use USER.
     */
    protected static final String ADMIN = "admin-token";
    protected static final String USER = "user-token";
    /**
     * One mapper serialises request bodies, parses responses and builds expected JSON in tests.
     */
    protected static final ObjectMapper JSON = new ObjectMapper();
    /** On duty in the roster stand-in: one of them in every shift (7, 8, 9, 10). */
    protected static final List<String> ON_DUTY = List.of("10001", "10002", "10003", "10004");

    @Autowired
    protected MockMvc mvc;
    /**
     * Writes fixtures and reads results directly, bypassing the endpoints.
     */
    @Autowired
    protected JdbcTemplate jdbc;

    /** Rows of "table WHERE ...". */
    protected int count(String from, Object... args) {
        // The argument is spliced after FROM and args bind its ? placeholders, as in
        // count("dlp_inspect_plan WHERE id = ?", planId).
        return jdbc.queryForObject("SELECT count(*) FROM " + from, Integer.class, args);
    }

    protected String str(String sql, Object... args) {
        // Spring's queryForObject throws unless the query returns exactly one row.
        return jdbc.queryForObject(sql, String.class, args);
    }

    protected static String uid() {
        // The first UUID group: 8 hex characters with no dash.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    protected byte[] bytes(MockHttpServletRequestBuilder request, String token) throws Exception {
        // The HTTP status is not checked, so an error reply comes back as its body and shows up as
        // a failed assertion or parse.
        return mvc.perform(request.header("Authorization", token)).andReturn().getResponse().getContentAsByteArray();
    }

    protected JsonNode json(MockHttpServletRequestBuilder request, String token) throws Exception {
        // Decodes the bytes as UTF-8 explicitly, so Chinese messages survive whatever charset the
        // response declares.
        return JSON.readTree(new String(bytes(request, token), StandardCharsets.UTF_8));
    }

    protected JsonNode post(String url, Object body) throws Exception {
        return postAs(url, body, ADMIN);
    }

    protected JsonNode postAs(String url, Object body, String token) throws Exception {
        return json(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(JSON.writeValueAsString(body)), token);
    }

    protected byte[] postBytes(String url, Object body) throws Exception {
        // For export endpoints: returns the raw bytes (an Excel file) instead of parsing JSON.
        return bytes(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(JSON.writeValueAsString(body)), ADMIN);
    }

    protected JsonNode get(String url) throws Exception {
        // Any query parameters must already be in url.
        return json(MockMvcRequestBuilders.get(url), ADMIN);
    }

    /** A workshop with two devices under it (state 4 normal, 3 faulty) in the device tree; returns the codes. */
    protected List<String> deviceTree(String tag) {
        // Three rows: the workshop W+tag under parent HXGK with a null state, and D1+tag (state
        // '4') and D2+tag (state '3') under it.
        jdbc.update("INSERT INTO bus_device_copy (id, parent_id, label, state) VALUES (?, 'HXGK', ?, NULL), (?, ?, ?, '4'), (?, ?, ?, '3')",
                "W" + tag, "车间" + tag, "D1" + tag, "W" + tag, "泵" + tag, "D2" + tag, "W" + tag, "风机" + tag);
        return List.of("W" + tag, "D1" + tag, "D2" + tag);
    }

    /** A patrol or spot project with two options ("正常", abnormal "异常"); returns its id. */
    protected String project(String kind, String name) throws Exception {
        post("/" + kind + "/add", Map.of("name", name, "type", "3", "projectTypes",
                List.of(Map.of("optionName", "正常", "optionStatus", "1"), Map.of("optionName", "异常", "optionStatus", "0"))));
        // The add reply is not used; the id is read back by name. dlpProject maps to
        // dlp_inspect_project and any other kind to dlp_point_project. The name must be unique, or
        // queryForObject throws.
        return jdbc.queryForObject("SELECT id FROM " + ("dlpProject".equals(kind) ? "dlp_inspect_project" : "dlp_point_project")
                + " WHERE name = ?", String.class, name);
    }

    /** A route (routeDiff 0 patrol, 1 spot) over the two devices of deviceTree, each with the project; returns its id. */
    protected String route(String tag, String routeDiff, String projectId) throws Exception {
        // D1 has sort 1, type A and point T1. D2 has sort 2, type B and no points. Both carry the
        // project.
        List<Map<String, Object>> devices = List.of(
                Map.of("deviceCode", "D1" + tag, "deviceName", "泵" + tag, "deviceType", "A", "sort", 1,
                        "points", List.of(Map.of("pointCode", "T1", "pointName", "轴温")), "projects", List.of(Map.of("id", projectId))),
                Map.of("deviceCode", "D2" + tag, "deviceName", "风机" + tag, "deviceType", "B", "sort", 2, "projects", List.of(Map.of("id", projectId))));
        // The route add endpoint returns the new id in msg, not data.
        return post("/dlpInspectPointRoute/add", Map.of("routeName", "路线" + tag, "routeDiff", routeDiff, "devices", devices)).get("msg").asText();
    }

    /** A rule in 003's dlp_base_execute_rule; returns its id. */
    protected long rule(String cron, String tag) {
        jdbc.update("INSERT INTO dlp_base_execute_rule (cron, rule_name) VALUES (?, ?)", cron, "规则" + tag);
        // The id is generated by the database; max(id) picks the newest if several rules share the
        // name.
        return jdbc.queryForObject("SELECT max(id) FROM dlp_base_execute_rule WHERE rule_name = ?", Long.class, "规则" + tag);
    }

    /** Adds a plan (kind dlpInspectPlan or dlpPointPlan) over the route with the given persons; returns its id. */
    protected String plan(String kind, String tag, String routeId, long ruleId, List<Map<String, Object>> persons) throws Exception {
        // Route devices are read back from the route endpoint, so the plan body carries the stored
        // device records with their ids.
        JsonNode devices = get("/dlpInspectPointRoute/queryInfo?id=" + routeId).get("data").get("deviceInfo");
        // A mutable copy so files can be added. The 2020 to 2099 window keeps the plan active
        // today.
        Map<String, Object> body = new java.util.HashMap<>(Map.of("name", "巡检计划" + tag, "ruleId", ruleId, "routeIds", routeId,
                "startTime", "2020-01-01 00:00:00", "endTime", "2099-12-31 00:00:00", "status", "1", "persons", persons,
                "routes", List.of(Map.of("id", routeId, "devices", devices))));
        body.put("files", List.of(Map.of("fileName", "说明.pdf", "fileUrl", "http://localhost/说明.pdf")));
        return post("/" + kind + "/add", body).get("data").asText();
    }

    protected static List<Map<String, Object>> persons(List<String> userIds, String type) {
        // Every person gets userName 员工+id, teamId 1 and the given type.
        return userIds.stream().map(u -> Map.<String, Object>of("userId", u, "userName", "员工" + u, "teamId", 1, "type", type)).collect(java.util.stream.Collectors.toList());
    }

    /** Waits until the plan's cron job has generated a task, then cancels the job; returns the task ids. */
    protected List<String> awaitTasks(String kind, String planId) throws Exception {
        List<String> tasks = List.of();
        // Up to 40 polls 500 ms apart (about 20 s), stopping at the first task; if none appears,
        // the empty list reaches the caller's assertion.
        for (int i = 0; i < 40 && tasks.isEmpty(); i++) {
            Thread.sleep(500);
            tasks = jdbc.queryForList("SELECT id FROM dlp_inspect_task WHERE plan_id = ?", String.class, planId);
        }
        get("/dlpInspectPlan/removeTask?taskId=" + planId);
        // Pause after cancelling so a run already in progress can finish writing before the final
        // read.
        Thread.sleep(1500);
        // Ordered by task_code so the caller gets a stable order.
        return jdbc.queryForList("SELECT id FROM dlp_inspect_task WHERE plan_id = ? ORDER BY task_code", String.class, planId);
    }

    /**
     * A task as a plan's cron job makes it: over a route of the two deviceTree devices, each with one
     * project, executed by the given users. Returns taskId, routeId, projectId and the route device ids
     * (device1, device2, ordered by sort).
     */
    protected Map<String, String> task(String tag, String inspectPoint, String executeUser) throws Exception {
        deviceTree(tag);
        // Inspect point "0" builds a patrol project, anything else a spot project; the same value
        // becomes the route's routeDiff.
        String projectId = "0".equals(inspectPoint) ? project("dlpProject", "温度" + tag) : project("dlpPointProject", "油位" + tag);
        String routeId = route(tag, inspectPoint, projectId);
        // Fixed id "T"+tag, which cleanUp adds to its delete list even if no task name matches.
        String taskId = "T" + tag;
        // Seeded as if made by the scheduler: review_status '6', update_task_status '0' and
        // created now. plan_id "P"+tag has no plan row behind it.
        jdbc.update("INSERT INTO dlp_inspect_task (id, plan_id, task_code, task_name, number, review_status, update_task_status, inspect_point, "
                + "execute_user, route_ids, create_time, create_user) VALUES (?, ?, ?, ?, '1', '6', '0', ?, ?, ?, NOW(), '定时任务')",
                taskId, "P" + tag, "XJRW" + tag, "巡检任务" + tag, inspectPoint, executeUser, routeId);
        // Route devices are copied with their ids, so route device ids are also valid task route
        // device ids.
        jdbc.update("INSERT INTO dlp_inspect_point_task_route_device (id, task_id, route_id, sort, device_name, device_code, device_type) "
                + "SELECT id, ?, route_id, sort, device_name, device_code, device_type FROM dlp_inspect_point_route_device WHERE route_id = ?", taskId, routeId);
        // Each project row takes the project id as its id, so rows for different devices share an
        // id and differ by device_id.
        jdbc.update("INSERT INTO dlp_inspect_task_project (id, task_id, plan_id, device_id, name, type, project_type_json, create_time) "
                + "SELECT project_id, ?, ?, device_id, '项目', '3', '[]', NOW() FROM dlp_inspect_plan_device_project WHERE route_id = ?", taskId, "P" + tag, routeId);
        // One person row per comma-separated user, so "zhangsan,admin" gives two.
        for (String user : executeUser.split(",")) {
            jdbc.update("INSERT INTO dlp_inspect_task_person (task_id, plan_id, user_id, team_id, type) VALUES (?, ?, ?, 1, '1')", taskId, "P" + tag, user);
        }
        List<String> devices = jdbc.queryForList("SELECT id FROM dlp_inspect_point_route_device WHERE route_id = ? ORDER BY sort", String.class, routeId);
        // device1 and device2 follow sort order: D1 then D2.
        return Map.of("taskId", taskId, "routeId", routeId, "projectId", projectId, "device1", devices.get(0), "device2", devices.get(1));
    }

    /** Deletes every row the tests made under this tag. */
    protected void cleanUp(String tag) {
        // Every fixture name and id ends with the tag, so a leading wildcard matches them all.
        String like = "%" + tag;
        // Tasks found by name include any a plan's cron job generated from a tagged plan name.
        List<String> tasks = new java.util.ArrayList<>(jdbc.queryForList("SELECT id FROM dlp_inspect_task WHERE task_name LIKE ?", String.class, like));
        tasks.add("T" + tag);
        // Task children go first and dlp_inspect_task last. The parent is matched by id, the
        // others by task_id.
        for (String table : List.of("dlp_inspect_task_project", "dlp_inspect_task_person", "dlp_inspect_task_file", "dlp_inspect_task_person_area",
                "dlp_inspect_point_task_route_device", "dlp_inspect_plan_device", "dlp_task_handover", "dlp_inspect_task")) {
            jdbc.update("DELETE FROM " + table + " WHERE " + (table.equals("dlp_inspect_task") ? "id" : "task_id") + " IN ('" + String.join("','", tasks) + "')");
        }
        // Plan children are removed through a subquery on the plan name, so they must go before
        // the plans themselves.
        for (String table : List.of("dlp_inspect_plan_person", "dlp_inspect_plan_file", "dlp_inspect_plan_device", "dlp_inspect_point_org")) {
            jdbc.update("DELETE FROM " + table + " WHERE plan_id IN (SELECT id FROM dlp_inspect_plan WHERE name LIKE ?)", like);
        }
        jdbc.update("DELETE FROM dlp_inspect_plan WHERE name LIKE ?", like);
        // Route children are removed before the routes, since they are found through the route
        // name.
        for (String table : List.of("dlp_inspect_plan_device_points", "dlp_inspect_plan_device_project", "dlp_inspect_point_route_device")) {
            jdbc.update("DELETE FROM " + table + " WHERE route_id IN (SELECT id FROM dlp_inspect_point_route WHERE route_name LIKE ?)", like);
        }
        jdbc.update("DELETE FROM dlp_inspect_point_route WHERE route_name LIKE ?", like);
        for (String kind : List.of("dlp_inspect_project", "dlp_point_project")) {
            // Each project table has a _type table of options, deleted before the projects they
            // point to.
            jdbc.update("DELETE FROM " + kind + "_type WHERE project_id IN (SELECT id FROM " + kind + " WHERE name LIKE ?)", like);
            jdbc.update("DELETE FROM " + kind + " WHERE name LIKE ?", like);
        }
        jdbc.update("DELETE FROM dlp_base_execute_rule WHERE rule_name LIKE ?", like);
        jdbc.update("DELETE FROM bus_device_copy WHERE id LIKE ?", like);
    }
}
