/*
 * Walks a spot plan through its whole life on real endpoints. It adds the plan over a seeded
 * route, then lists, reads, edits, enables and exports it. It registers its cron job, waits for
 * generated tasks, and finally deletes the plan. Each step uses ids returned by the step before.
 * Fixtures come from InspectTestBase and are removed by tag after the test.
 */
package com.dorretia.sdhxgk.point.inspect;

import com.alibaba.excel.EasyExcel;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Spot plans (/dlpPointPlan): CRUD, enable, export and cron task generation. */
class DlpPointPlanControllerTest extends InspectTestBase {

    private final String tag = uid();

    @AfterEach
    void clean() {
        cleanUp(tag);
    }

    @Test
    void addListInfoEditEnableExportJobDelete() throws Exception {
        deviceTree(tag);
        String projectId = project("dlpPointProject", "油位" + tag);
        String routeId = route(tag, "1", projectId);
        // The rule fires every 2 seconds (the first cron field is seconds), so awaitTasks sees a
        // generated task within a few polls; the four ON_DUTY users are added with person type
        // "1".
        String planId = plan("dlpPointPlan", tag, routeId, rule("0/2 * * * * ?", tag), persons(ON_DUTY, "1"));
        Map<String, Object> row = jdbc.queryForMap("SELECT code, inspect_point, task_status FROM dlp_inspect_plan WHERE id = ?", planId);
        // Plan codes are DJJH followed by 13 digits.
        assertTrue(((String) row.get("code")).matches("DJJH\\d{13}"));
        // The dlpPointPlan endpoint stores inspect_point "1" itself; the request body never sends
        // it.
        assertEquals("1", row.get("inspect_point"));

        // orgId is the workshop code from deviceTree, and the plan is found through the devices of
        // its route.
        assertEquals(1, post("/dlpPointPlan/queryList", Map.of("orgId", "W" + tag, "pageNum", 1, "pageSize", 10)).get("total").asInt());
        JsonNode info = get("/dlpPointPlan/queryInfo?planId=" + planId).get("data");
        // personInfo holds the four ON_DUTY users passed to plan.
        assertEquals(4, info.get("personInfo").size());
        assertEquals(routeId, info.get("routeInfo").get(0).get("id").asText());
        // The edit body resends the persons and the route's devices, read fresh from the route
        // endpoint.
        post("/dlpPointPlan/edit", Map.of("id", planId, "name", "巡检计划" + tag, "status", "1",
                "persons", persons(ON_DUTY, "1"), "routes", List.of(Map.of("id", routeId, "devices",
                        get("/dlpInspectPointRoute/queryInfo?id=" + routeId).get("data").get("deviceInfo")))));
        assertEquals(2, count("dlp_inspect_point_org WHERE plan_id = ?", planId));
        assertEquals("更新成功", post("/dlpPointPlan/enableBatch", List.of(Map.of("id", planId, "status", "1"))).get("msg").asText());

        // EasyExcel reads the exported workbook synchronously. With its default of one header row,
        // each returned map is a data row keyed by column index, and filtering by name leaves only
        // this plan.
        List<Map<Integer, String>> sheet = EasyExcel.read(new ByteArrayInputStream(postBytes("/dlpPointPlan/export", Map.of("name", tag)))).sheet().doReadSync();
        assertEquals(1, sheet.size());
        // Column 6 holds the status as text; status "1" exports as 启用.
        assertEquals("启用", sheet.get(0).get(6));

        assertEquals("添加点检计划定时任务", get("/dlpPointPlan/addJob?planId=" + planId).get("msg").asText());
        // A second addJob for the same plan returns the already-exists message, so the job is
        // registered only once.
        assertEquals("当前计划的定时任务已存在!", get("/dlpPointPlan/addJob?planId=" + planId).get("msg").asText());
        // Polls until the cron job has made at least one task, then cancels the job.
        List<String> tasks = awaitTasks("dlpPointPlan", planId);
        assertFalse(tasks.isEmpty());
        Map<String, Object> task = jdbc.queryForMap("SELECT task_code, inspect_point FROM dlp_inspect_task WHERE id = ?", tasks.get(0));
        assertTrue(((String) task.get("task_code")).matches("DJRW\\d{13}"));
        assertEquals("1", task.get("inspect_point"));
        // Each of the two route devices carries the project, so the generated task gets one
        // project row per device, both with the project id.
        assertEquals(List.of(projectId, projectId), jdbc.queryForList("SELECT id FROM dlp_inspect_task_project WHERE task_id = ?", String.class, tasks.get(0)));
        // An unknown plan id gets the ended-or-missing message instead of a new job.
        assertEquals("任务已结束或当前计划不存在,请重新设置!", get("/dlpPointPlan/addJob?planId=none" + tag).get("msg").asText());

        // deleteById returns a boolean in data, and the plan row is gone afterwards.
        assertTrue(get("/dlpPointPlan/deleteById?ids=" + planId).get("data").asBoolean());
        assertEquals(0, count("dlp_inspect_plan WHERE id = ?", planId));
    }
}
