/*
 * Follows one task through its whole life: listing by name, by user and by device org, execution
 * with files, detail, saving results, the person track, export, reassignment, a status update and
 * delete. The task, its plan P+tag and its two devices come from the task helper, and each test's
 * data carries its own tag for cleanup.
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

/** Patrol tasks (/dlpInspectTask). */
class DlpInspectTaskControllerTest extends InspectTestBase {

    private final String tag = uid();

    @AfterEach
    void clean() {
        cleanUp(tag);
    }

    @Test
    void listInfoExecuteSaveTrackExportUpdateDelete() throws Exception {
        // Creates a task with inspect point 0 and executors 10001 and admin; the returned map
        // holds the ids used below.
        Map<String, String> t = task(tag, "0", "10001,admin");
        String taskId = t.get("taskId");
        assertEquals(1, post("/dlpInspectTask/queryList", Map.of("taskName", tag, "pageNum", 1, "pageSize", 10)).get("total").asInt());
        // A search by USER finds none of these tasks, while the default admin call above found
        // one.
        assertEquals(0, postAs("/dlpInspectTask/queryList", Map.of("taskName", tag), USER).get("total").asInt());
        // queryTasksByDeviceId matches through the plan's org rows. An org row for D1 is added for
        // the two lookups and removed right after, so later steps are unaffected.
        jdbc.update("INSERT INTO dlp_inspect_point_org (plan_id, org_id) VALUES (?, ?)", "P" + tag, "D1" + tag);
        assertEquals(1, get("/dlpInspectTask/queryTasksByDeviceId?orgId=D1" + tag + "&inspectPoint=0&reviewStatus=6").get("total").asInt());
        assertEquals(0, get("/dlpInspectTask/queryTasksByDeviceId?orgId=D2" + tag + "&inspectPoint=0&reviewStatus=6").get("total").asInt());
        jdbc.update("DELETE FROM dlp_inspect_point_org WHERE plan_id = ?", "P" + tag);

        // Execution attaches one picture (type 0) and one file (type 1); queryInfo returns them
        // separately as pictureInfo and fileInfo.
        post("/dlpInspectTask/execute", Map.of("id", taskId, "files", List.of(
                Map.of("fileType", "0", "fileName", "a.jpg", "fileUrl", "http://localhost/a.jpg"), Map.of("fileType", "1", "fileName", "b.pdf", "fileUrl", "http://localhost/b.pdf"))));
        // Execution moves the task to review status 0.
        assertEquals("0", str("SELECT review_status FROM dlp_inspect_task WHERE id = ?", taskId));
        JsonNode info = get("/dlpInspectTask/queryInfo?taskId=" + taskId).get("data");
        assertEquals(2, info.get("personInfo").size());
        assertEquals("a.jpg", info.get("pictureInfo").get(0).get("fileName").asText());
        assertEquals("b.pdf", info.get("fileInfo").get(0).get("fileName").asText());
        // Projects are grouped by device, and the project id sits under the second device.
        JsonNode devices = info.get("projectInfo").get(0).get("devices");
        assertEquals(2, devices.size());
        assertEquals(t.get("projectId"), devices.get(1).get("projects").get(0).get("id").asText());

        // Both projects are saved; the person-track stand-in knows 10001 (an executor) and others.
        JsonNode saved = post("/dlpInspectTask/saveProject", List.of(
                Map.of("id", t.get("projectId"), "taskId", taskId, "deviceId", t.get("device1"), "result", "正常"),
                Map.of("id", t.get("projectId"), "taskId", taskId, "deviceId", t.get("device2"), "result", "异常")));
        assertEquals("巡检任务保存成功!", saved.get("msg").asText());
        assertEquals(List.of("正常", "异常"), jdbc.queryForList("SELECT result FROM dlp_inspect_task_project WHERE task_id = ? AND user_id = 'admin' ORDER BY result DESC", String.class, taskId));
        // Only one area row comes back, even though the positioning data covers other people too,
        // because the track follows the task's executors.
        JsonNode track = get("/dlpInspectTask/queryTrackByTaskId?taskId=" + taskId).get("data");
        assertEquals(1, track.size());
        assertEquals("一号车间", track.get(0).get("areaName").asText());

        // The export is filtered by name and read back; column 5 holds the label for review status
        // 0.
        List<Map<Integer, String>> sheet = EasyExcel.read(new ByteArrayInputStream(postBytes("/dlpInspectTask/export", Map.of("taskName", tag)))).sheet().doReadSync();
        assertEquals(1, sheet.size());
        assertEquals("待审核", sheet.get(0).get(5));

        // Reassigning to 10002 and 10003 rewrites execute_user in the order sent and replaces the
        // person rows with two new ones.
        post("/dlpInspectTask/updateTask", Map.of("id", taskId, "planId", "P" + tag, "updateTaskStatus", "2",
                "persons", List.of(Map.of("userId", "10002"), Map.of("userId", "10003"))));
        assertEquals("10002,10003", str("SELECT execute_user FROM dlp_inspect_task WHERE id = ?", taskId));
        assertEquals(2, count("dlp_inspect_task_person WHERE task_id = ?", taskId));
        // updateTaskTime also accepts a review status and returns true on success.
        assertTrue(post("/dlpInspectTask/updateTaskTime", Map.of("id", taskId, "reviewStatus", "11")).get("data").asBoolean());
        assertEquals("11", str("SELECT review_status FROM dlp_inspect_task WHERE id = ?", taskId));

        // Deleting the task also removes its person rows.
        assertTrue(get("/dlpInspectTask/deleteById?ids=" + taskId).get("data").asBoolean());
        assertEquals(0, count("dlp_inspect_task_person WHERE task_id = ?", taskId));
    }
}
