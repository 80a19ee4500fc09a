/*
 * Exercises two controllers on a seeded patrol task. The first test covers route-device paging,
 * adding a device with re-sorting, skipping and deleting. The second covers a hand-over of one
 * device from user 10001 to 10002 and applying it. Each test checks the stored rows with SQL after
 * each call.
 */
package com.dorretia.sdhxgk.point.inspect;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Task route devices (/dlpTaskRouteDevice) and task handover (/dlpTaskHandover). */
class DlpTaskRouteDeviceAndHandoverControllerTest extends InspectTestBase {

    private final String tag = uid();

    @AfterEach
    void clean() {
        cleanUp(tag);
    }

    @Test
    void routeDevicesListAddEditDelete() throws Exception {
        Map<String, String> t = task(tag, "0", "10001");
        String taskId = t.get("taskId");
        // With pageSize 1 the total still reports both route devices, while rows holds only one.
        JsonNode page = post("/dlpTaskRouteDevice/queryList", Map.of("taskId", taskId, "pageNum", 1, "pageSize", 1));
        assertEquals(2, page.get("total").asInt());
        assertEquals(1, page.get("rows").size());

        // The new device goes first; the former first one moves to place 2.
        String sortJson = "[{\"sort\":1},{\"id\":\"" + t.get("device1") + "\",\"sort\":2}]";
        // The project listed with the new device is stored against the new device's id; data
        // returns that id.
        String id = post("/dlpTaskRouteDevice/add", Map.of("taskId", taskId, "routeId", t.get("routeId"), "deviceCode", "D3" + tag,
                "deviceType", "C", "sort", 9, "projects", List.of(Map.of("id", t.get("projectId"), "taskId", taskId)), "sortJson", sortJson)).get("data").asText();
        assertEquals(List.of(id, t.get("device1"), t.get("device2")),
                jdbc.queryForList("SELECT id FROM dlp_inspect_point_task_route_device WHERE task_id = ? ORDER BY sort", String.class, taskId));
        assertEquals(1, count("dlp_inspect_task_project WHERE task_id = ? AND device_id = ?", taskId, id));

        // Setting a skipReason returns the skip record, naming the user behind the ADMIN token.
        JsonNode skip = post("/dlpTaskRouteDevice/edit", Map.of("id", id, "taskId", taskId, "routeId", t.get("routeId"), "skipReason", "停机")).get("data");
        assertEquals("管理员", skip.get("userName").asText());
        assertTrue(str("SELECT skip_info FROM dlp_inspect_point_task_route_device WHERE id = ?", id).contains("管理员"));

        // the same id under another route matches no device, and the device keeps its projects
        assertFalse(get("/dlpTaskRouteDevice/deleteByMoreId?id=" + id + "&taskId=" + taskId + "&routeId=R0" + tag).get("data").asBoolean());
        assertEquals(1, count("dlp_inspect_task_project WHERE task_id = ? AND device_id = ?", taskId, id));
        // Under its real route the delete succeeds and also removes the device's project rows.
        assertTrue(get("/dlpTaskRouteDevice/deleteByMoreId?id=" + id + "&taskId=" + taskId + "&routeId=" + t.get("routeId")).get("data").asBoolean());
        assertEquals(0, count("dlp_inspect_task_project WHERE task_id = ? AND device_id = ?", taskId, id));
    }

    @Test
    void handoverAddListInfoEditHandOverDelete() throws Exception {
        Map<String, String> t = task(tag, "0", "10001");
        String taskId = t.get("taskId");
        // JSON string listing, per route, the device ids to hand over; here only device1.
        String routeDeviceIds = "[{\"routeId\":\"" + t.get("routeId") + "\",\"deviceIds\":[\"" + t.get("device1") + "\"]}]";
        String id = post("/dlpTaskHandover/add", Map.of("taskId", taskId, "taskName", "巡检任务" + tag, "sourceUserId", "10001",
                "targetUserId", "10002", "targetUserName", "王工", "teamId", "1", "teamName", "一班", "routeDeviceIds", routeDeviceIds)).get("data").asText();
        assertEquals(1, post("/dlpTaskHandover/queryList", Map.of("taskId", taskId, "pageNum", 1, "pageSize", 10)).get("total").asInt());

        JsonNode info = get("/dlpTaskHandover/queryInfo?id=" + id).get("data");
        // handoverTime is serialised as a string, not a number.
        assertTrue(info.get("handoverTime").isTextual());
        JsonNode devices = info.get("routes").get(0).get("devices");
        // The detail lists every device of the route, not only the handed-over one; device1 comes
        // first by sort.
        assertEquals(2, devices.size());
        assertEquals(t.get("device1"), devices.get(0).get("id").asText());

        post("/dlpTaskHandover/edit", Map.of("id", id, "reason", "调岗"));
        assertEquals("调岗", str("SELECT reason FROM dlp_task_handover WHERE id = ?", id));

        // Applying the hand-over moves device1's project rows to the target user. It appends the
        // target to execute_user ("10001" becomes "10001,10002") and adds a person row with
        // join_person '1'.
        assertEquals("修改成功", get("/dlpTaskHandover/handoverTask?id=" + id).get("msg").asText());
        assertEquals("10002", str("SELECT user_id FROM dlp_inspect_task_project WHERE task_id = ? AND device_id = ?", taskId, t.get("device1")));
        assertEquals("10001,10002", str("SELECT execute_user FROM dlp_inspect_task WHERE id = ?", taskId));
        assertEquals(1, count("dlp_inspect_task_person WHERE task_id = ? AND user_id = '10002' AND join_person = '1'", taskId));
        // Nothing left unassigned on those devices: the second hand-over changes nothing.
        assertEquals("修改失败", get("/dlpTaskHandover/handoverTask?id=" + id).get("msg").asText());

        assertTrue(get("/dlpTaskHandover/deleteById?ids=" + id).get("data").asBoolean());
    }
}
