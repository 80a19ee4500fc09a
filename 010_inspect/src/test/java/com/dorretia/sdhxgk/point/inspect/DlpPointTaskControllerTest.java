/*
 * Drives one seeded spot task through the task endpoints: list, detail, execute, export, reassign
 * and delete. Assertions read the task's tables directly to check what each call stored.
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
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Spot tasks (/dlpPointTask). */
class DlpPointTaskControllerTest extends InspectTestBase {

    private final String tag = uid();

    @AfterEach
    void clean() {
        cleanUp(tag);
    }

    @Test
    void listInfoExecuteExportUpdateDelete() throws Exception {
        // Spot task (inspect point "1") with two execute users, so one person row is made for each
        // of them.
        Map<String, String> t = task(tag, "1", "zhangsan,admin");
        String taskId = t.get("taskId");
        // Listed through the USER token rather than ADMIN.
        assertEquals(1, postAs("/dlpPointTask/queryList", Map.of("taskName", tag), USER).get("total").asInt());
        // The patrol task list does not return this task, because it is a spot task.
        assertEquals(0, post("/dlpInspectTask/queryList", Map.of("taskName", tag)).get("total").asInt());
        JsonNode routes = get("/dlpPointTask/queryInfo?taskId=" + taskId).get("data").get("projectInfo");
        // projectInfo lists the task's route, with both route devices.
        assertEquals(2, routes.get(0).get("devices").size());

        // The executed routes come back with each device's project results, which replace the stored ones.
        JsonNode device = routes.get(0).get("devices").get(0);
        Map<String, Object> result = Map.of("id", t.get("projectId"), "result", "缺油");
        // planId "P"+tag matches the plan_id written by the task fixture; one image file entry is
        // sent with the results.
        post("/dlpPointTask/execute", Map.of("id", taskId, "planId", "P" + tag, "routes", List.of(Map.of("id", t.get("routeId"),
                "devices", List.of(Map.of("id", device.get("id").asText(), "deviceCode", "D1" + tag, "projects", List.of(result))))),
                "files", List.of(Map.of("fileType", "0", "fileName", "a.jpg"))));
        // Executing moves review_status from the seeded '6' to '0'.
        assertEquals("0", str("SELECT review_status FROM dlp_inspect_task WHERE id = ?", taskId));
        assertEquals(List.of("缺油"), jdbc.queryForList("SELECT result FROM dlp_inspect_task_project WHERE task_id = ?", String.class, taskId));
        // The executed device is recorded against the task under its route device id, which equals
        // device1 because the fixture copies ids.
        assertEquals(t.get("device1"), str("SELECT device_id FROM dlp_inspect_plan_device WHERE task_id = ?", taskId));
        assertEquals(1, count("dlp_inspect_task_file WHERE task_id = ?", taskId));

        // Exported workbook filtered by task name; column 2 of the first data row is the task
        // name.
        List<Map<Integer, String>> sheet = EasyExcel.read(new ByteArrayInputStream(postBytes("/dlpPointTask/export", Map.of("taskName", tag)))).sheet().doReadSync();
        assertEquals("巡检任务" + tag, sheet.get(0).get(2));

        // updateTask replaces the task's persons, so only 10002 remains and both seeded users are
        // gone.
        post("/dlpPointTask/updateTask", Map.of("id", taskId, "updateTaskStatus", "2", "persons", List.of(Map.of("userId", "10002"))));
        assertEquals(List.of("10002"), jdbc.queryForList("SELECT user_id FROM dlp_inspect_task_person WHERE task_id = ?", String.class, taskId));
        assertTrue(get("/dlpPointTask/deleteById?ids=" + taskId).get("data").asBoolean());
        assertEquals(0, count("dlp_inspect_task WHERE id = ?", taskId));
    }
}
