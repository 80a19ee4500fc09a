/*
 * Tests the /workerCenter endpoints: per-process work counts from the workflow engine, message
 * list filtering, dashboard counts for orders, repairs, task tickets and inspection tasks, and
 * spare stock alerts. Fixtures are tagged with the suffix s in their id, creating user or orders
 * value, and cleanup deletes by those same tags. Because the database is shared, counts are
 * compared before and after inserts. call requires code 200 for every request, including those
 * that are expected to return no data.
 */
package com.dorretia.sdhxgk.bpm.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

@SpringBootTest
@AutoConfigureMockMvc
class WorkerCenterControllerTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    private final String s = UUID.randomUUID().toString().substring(0, 8);

    @AfterEach
    void cleanUp() {
        // Workflow rows have generated Long ids, so they are found by create_user. Tickets are
        // found by their orders value.
        jdbc.update("DELETE FROM dlp_workflow_info WHERE create_user = ?", "u" + s);
        jdbc.update("DELETE FROM dlp_main_order WHERE id LIKE ?", "%" + s);
        jdbc.update("DELETE FROM dlp_repair_info WHERE id LIKE ?", "%" + s);
        jdbc.update("DELETE FROM dlp_task_ticket WHERE orders = ?", "o" + s);
        jdbc.update("DELETE FROM dlp_inspect_task WHERE id LIKE ?", "%" + s);
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id LIKE ?", "%" + s);
    }

    /**
     * Adds no Authorization header itself, so tests that pick a token pass it in, while data
     * always uses admin-token.
     */
    JsonNode call(RequestBuilder request) throws Exception {
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JsonNode json = new ObjectMapper().readTree(body);
        assertEquals(200, json.get("code").asInt(), body);
        return json;
    }

    JsonNode data(String path) throws Exception {
        return call(get("/workerCenter/" + path).header("Authorization", "admin-token")).get("data");
    }

    @Test
    void myWorkListFromTheWorkflowEngine() throws Exception {
        // Relies on fixed engine data for the admin user: exactly two process names, with counts 2
        // and 1.
        JsonNode admin = data("getMyWorkList?type=1");
        assertEquals(2, admin.get("设备维修流程").asInt());
        assertEquals(1, admin.get("备件领用流程").asInt());
        assertEquals(2, admin.size());
        // A user-token caller still gets code 200, but the response has no data field.
        // getAllWorkList behaves the same way for admin.
        assertFalse(call(get("/workerCenter/getMyWorkList").header("Authorization", "user-token")).has("data"));
        assertFalse(call(get("/workerCenter/getAllWorkList").header("Authorization", "admin-token")).has("data"));
    }

    @Test
    void infoList() throws Exception {
        // Two messages for one unique user, differing in state. Filtering by the first row's state
        // must return only that row.
        jdbc.update("INSERT INTO dlp_workflow_info(content, state, type, create_user) VALUES ('请及时处理特种设备', '未读', '系统消息', ?), ('b', '已读', '系统消息', ?)", "u" + s, "u" + s);
        JsonNode all = call(post("/workerCenter/getInfoList").header("Authorization", "admin-token")
                .contentType(MediaType.APPLICATION_JSON).content("{\"createUser\":\"u" + s + "\"}")).get("data");
        assertEquals(2, all.size());
        JsonNode unread = call(post("/workerCenter/getInfoList").header("Authorization", "admin-token")
                .contentType(MediaType.APPLICATION_JSON).content("{\"createUser\":\"u" + s + "\",\"state\":\"未读\"}")).get("data");
        assertEquals(1, unread.size());
        assertEquals("请及时处理特种设备", unread.get(0).get("content").asText());
    }

    @Test
    void workerStatistics() throws Exception {
        LocalDateTime now = LocalDateTime.now();
        String state = "S" + s;
        JsonNode today = data("repairOnNow");
        // Both orders share a unique state and have main_begin_time and issue_time set to now, so
        // today's new count and the total should each rise by 2.
        jdbc.update("INSERT INTO dlp_main_order(id, state, main_begin_time, issue_time) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                "a" + s, state, now, now, "b" + s, state, now, now);
        JsonNode today2 = data("repairOnNow");
        assertEquals(2, today2.get("todayIncreaseCount").asInt() - today.get("todayIncreaseCount").asInt());
        assertEquals(2, today2.get("totalCount").asInt() - today.get("totalCount").asInt());
        assertTrue(today2.get("list").toString().contains("\"state\":\"" + state + "\""), today2.toString());

        // Type 1 buckets by MM-dd over a week, so today's bucket grows by 1 after the repair
        // insert. Type 2 also labels by MM-dd, type 3 labels by yyyy-MM, and an unknown type 9
        // gives an empty list.
        JsonNode week = data("repairAllInfo?type=1");
        jdbc.update("INSERT INTO dlp_repair_info(id, repair_time) VALUES (?, ?)", "r" + s, now);
        assertEquals(1, num(data("repairAllInfo?type=1"), now.format(DateTimeFormatter.ofPattern("MM-dd")))
                - num(week, now.format(DateTimeFormatter.ofPattern("MM-dd"))));
        assertTrue(num(data("repairAllInfo?type=2"), now.format(DateTimeFormatter.ofPattern("MM-dd"))) > 0);
        assertTrue(num(data("repairAllInfo?type=3"), now.format(DateTimeFormatter.ofPattern("yyyy-MM"))) > 0);
        assertEquals(0, data("repairAllInfo?type=9").size());

        JsonNode task = data("repairAll"), taskYear = data("repairAll?type=3");
        // Two tickets are created now, with status 4 and 1, and a status-4 ticket two months back.
        // The default view should grow by 2, and the type 3 view by 3.
        jdbc.update("INSERT INTO dlp_task_ticket(orders, status, creat_time) VALUES (?, '4', ?), (?, '1', ?), (?, '4', ?)", "o" + s, now, "o" + s, now, "o" + s, now.minusMonths(2));
        assertRate(data("repairAll"), task, "4", 2, 2);
        assertEquals(3, data("repairAll?type=3").get("totalCount").asInt() - taskYear.get("totalCount").asInt());

        JsonNode check = data("repairCheckAll");
        // One inspection task with status 11 and two with status 6. The rate counts status 11 and
        // rounds to 4 places.
        jdbc.update("INSERT INTO dlp_inspect_task(id, review_status, create_time) VALUES (?, '11', ?), (?, '6', ?), (?, '6', ?)", "c1" + s, now, "c2" + s, now, "c3" + s, now);
        assertRate(data("repairCheckAll"), check, "11", 4, 3);
    }

    /** totalCount grows by added; completeRate = num of the pass status / totalCount, rounded to scale. */
    static void assertRate(JsonNode after, JsonNode before, String pass, int scale, int added) {
        // For example, 1 passing out of a total of 3 gives 0.3333… rounded HALF_UP to scale 4,
        // which is 0.3333. The expected rate comes from the list's own numbers after the insert.
        assertEquals(added, after.get("totalCount").asInt() - before.get("totalCount").asInt());
        int passNum = 0;
        for (JsonNode row : after.get("list")) {
            passNum += pass.equals(row.get("status").asText()) ? row.get("num").asInt() : 0;
        }
        assertTrue(passNum > 0);
        assertEquals(BigDecimal.valueOf((double) passNum / after.get("totalCount").asInt()).setScale(scale, RoundingMode.HALF_UP).doubleValue(),
                after.get("completeRate").asDouble());
    }

    /**
     * Returns 0 when the label is missing, so a bucket that only appears after the insert is
     * treated as starting from zero.
     */
    static int num(JsonNode list, String time) {
        for (JsonNode row : list) {
            if (time.equals(row.get("time").asText())) {
                return row.get("num").asInt();
            }
        }
        return 0;
    }

    @Test
    void bakStatus() throws Exception {
        // "over" holds 100 against an upper limit of 50, "under" holds 1 against a lower limit of
        // 5, and "ok" holds 20, within both limits.
        jdbc.update("INSERT INTO dlp_spare_ledger(id, name, total_inventory, inventory_upper, inventory_lower) VALUES "
                + "(?, 'over', 100, 50, 5), (?, 'under', 1, 50, 5), (?, 'ok', 20, 50, 5)", "h" + s, "l" + s, "k" + s);
        JsonNode bak = data("bakStatus");
        // Each count field must equal its list's length. "ok" must appear nowhere, and "under"
        // must not be listed as over the upper limit.
        assertEquals(bak.get("exceedSpareUpper").size(), bak.get("exceedSpareUpperNum").asInt());
        assertEquals(bak.get("belowSpareLower").size(), bak.get("belowSpareLowerNum").asInt());
        assertTrue(bak.get("exceedSpareUpper").findValuesAsText("id").contains("h" + s));
        assertTrue(bak.get("belowSpareLower").findValuesAsText("id").contains("l" + s));
        assertFalse(bak.toString().contains("k" + s));
        assertFalse(bak.get("exceedSpareUpper").findValuesAsText("id").contains("l" + s));
    }
}
