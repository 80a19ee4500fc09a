/*
 * Checks the route endpoints end to end: creation (code, review state and department), paged
 * listing with and without the org filter, detail, edit, review and delete. Each test's rows carry
 * its own tag, and clean() also deletes the page-permission row the test inserts, using its page
 * code.
 */
package com.dorretia.sdhxgk.point.inspect;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Routes (/dlpInspectPointRoute) with 011's organisation filter on the list. */
class DlpInspectPointRouteControllerTest extends InspectTestBase {

    /**
     * A new tag for each test method under JUnit's default per-method lifecycle.
     */
    private final String tag = uid();

    @AfterEach
    void clean() {
        cleanUp(tag);
        jdbc.update("DELETE FROM dlp_page_permission WHERE page_code = ?", "route" + tag);
    }

    @Test
    void addListInfoEditReviewDelete() throws Exception {
        deviceTree(tag);
        String projectId = project("dlpProject", "温度" + tag);
        String routeId = route(tag, "0", projectId);
        // A new route gets an XDLX code, review status 0 and department 1001, and records its
        // creator.
        Map<String, Object> row = jdbc.queryForMap("SELECT route_code, review_status, maindeparment, create_user FROM dlp_inspect_point_route WHERE id = ?", routeId);
        assertTrue(((String) row.get("route_code")).matches("XDLX\\d{13}"));
        assertEquals("0", row.get("review_status"));
        assertEquals("1001", row.get("maindeparment"));
        // Each of the route's two devices gets one project row.
        assertEquals(2, count("dlp_inspect_plan_device_project WHERE route_id = ?", routeId));

        JsonNode list = post("/dlpInspectPointRoute/queryList", Map.of("routeName", tag, "pageNum", 1, "pageSize", 10));
        assertEquals(1, list.get("total").asInt());
        // An ordinary user (org 1002) on a page with the org filter sees only routes of their org.
        jdbc.update("INSERT INTO dlp_page_permission (id, page_code, permission) VALUES (?, ?, 'true')", "p" + tag, "route" + tag);
        assertEquals(0, postAs("/dlpInspectPointRoute/queryList", Map.of("routeName", tag, "pageCode", "route" + tag), USER).get("total").asInt());
        assertEquals(1, postAs("/dlpInspectPointRoute/queryList", Map.of("routeName", tag, "pageCode", "other" + tag), USER).get("total").asInt());

        // deviceInfo lists the route's devices: the first with its points, the second with its
        // projects.
        JsonNode info = get("/dlpInspectPointRoute/queryInfo?id=" + routeId).get("data");
        JsonNode devices = info.get("deviceInfo");
        assertEquals(2, devices.size());
        assertEquals("轴温", devices.get(0).get("points").get(0).get("pointName").asText());
        assertEquals(projectId, devices.get(1).get("projects").get(0).get("id").asText());

        // Sending back only the first device replaces the device set, leaving one device row and
        // its one point row; update_user comes from the requesting admin.
        post("/dlpInspectPointRoute/edit", Map.of("id", routeId, "routeName", "新路线" + tag, "devices", List.of(devices.get(0))));
        assertEquals(1, count("dlp_inspect_point_route_device WHERE route_id = ?", routeId));
        assertEquals(1, count("dlp_inspect_plan_device_points WHERE route_id = ?", routeId));
        assertEquals("管理员", str("SELECT update_user FROM dlp_inspect_point_route WHERE id = ?", routeId));

        assertEquals("修改成功!", post("/dlpInspectPointRoute/updateReviewStatus", Map.of("ids", routeId, "reviewStatus", "11")).get("msg").asText());
        // Without ids the request is refused with a message, and the stored status stays 11.
        assertEquals("id为空, 请检查!", post("/dlpInspectPointRoute/updateReviewStatus", Map.of("reviewStatus", "11")).get("msg").asText());
        assertEquals("11", str("SELECT review_status FROM dlp_inspect_point_route WHERE id = ?", routeId));

        // Deleting a route also removes its device rows.
        assertTrue(get("/dlpInspectPointRoute/deleteById?ids=" + routeId).get("data").asBoolean());
        assertEquals(0, count("dlp_inspect_point_route_device WHERE route_id = ?", routeId));
    }
}
