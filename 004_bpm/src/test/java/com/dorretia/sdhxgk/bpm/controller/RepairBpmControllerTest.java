/*
 * Tests the repair statistics endpoints under /RepairDataBpm against a shared database that may
 * already hold rows. Most assertions therefore read a value before inserting fixtures and check
 * only the difference afterwards. Fixture ids end in the suffix s, and cleanup deletes matching
 * ids from the device-copy, repair-info and main-order tables. The data helper fails unless code
 * is 200 and returns only the data node. The repair and order helpers insert raw rows through
 * JdbcTemplate.
 */
package com.dorretia.sdhxgk.bpm.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class RepairBpmControllerTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Eight UUID characters with no separator, appended to every fixture id so cleanup and lookups
     * hit only this test's rows.
     */
    private final String s = UUID.randomUUID().toString().substring(0, 8);

    @AfterEach
    void cleanUp() {
        jdbc.update("DELETE FROM bus_device_copy WHERE id LIKE ?", "%" + s);
        jdbc.update("DELETE FROM dlp_repair_info WHERE id LIKE ?", "%" + s);
        jdbc.update("DELETE FROM dlp_main_order WHERE id LIKE ?", "%" + s);
    }

    /**
     * The body is passed as the assertion message, so a failing status shows the server's
     * response.
     */
    JsonNode data(String path) throws Exception {
        String body = mvc.perform(get("/RepairDataBpm/" + path).header("Authorization", "admin-token"))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JsonNode json = new ObjectMapper().readTree(body);
        assertEquals(200, json.get("code").asInt(), body);
        return json.get("data");
    }

    void repair(String id, String device, String name, LocalDateTime time) {
        // id and device get the suffix, but the name does not. Tests that need a unique name, such
        // as errorTop, add the suffix to the name themselves.
        jdbc.update("INSERT INTO dlp_repair_info(id, device_id, device_name, repair_time) VALUES (?, ?, ?, ?)", id + s, device + s, name, time);
    }

    void order(String id, String deviceType, String orderType, String group, String shutdown, LocalDateTime begin, LocalDateTime end) {
        // order_code becomes "WX"+id+s, and create_time is set equal to main_begin_time, so each
        // order has a single point in time.
        jdbc.update("INSERT INTO dlp_main_order(id, order_code, device_type, order_type, main_group, shutdown, main_begin_time, main_end_time, create_time) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", id + s, "WX" + id + s, deviceType, orderType, group, shutdown, begin, end, begin);
    }

    static int last(JsonNode list) {
        // Returns the final element as an int. The statistics series end with the current period,
        // as the label checks in repairOrderStatistics expect.
        return list.get(list.size() - 1).asInt();
    }

    @Test
    void deviceStatusAndDistribution() throws Exception {
        // Baselines are taken before any insert so that existing data cancels out.
        JsonNode status = data("deviceStatus"), dist = data("deviceDistribution");
        // x has parent JCFC, y has parent x, and z has parent DLCJ. JCFC is expected to grow by 2,
        // counting the nested y, while DLCJ grows by 1 and BMCJ stays the same.
        jdbc.update("INSERT INTO bus_device_copy(id, parent_id) VALUES (?, 'JCFC'), (?, ?), (?, 'DLCJ')", "x" + s, "y" + s, "x" + s, "z" + s);
        LocalDateTime now = LocalDateTime.now();
        // d1 is repaired twice now, d2 once now, and d3 once ten days ago. The expected growth of
        // 2 now and within 7 days, and 3 within 30 days and overall, counts distinct devices, not
        // repair rows.
        repair("r1", "d1", "泵", now);
        repair("r2", "d1", "泵", now);
        repair("r3", "d2", "阀", now);
        repair("r4", "d3", "阀", now.minusDays(10));

        JsonNode status2 = data("deviceStatus"), dist2 = data("deviceDistribution");
        assertEquals(2, status2.get("now").asInt() - status.get("now").asInt());
        assertEquals(2, status2.get("7").asInt() - status.get("7").asInt());
        assertEquals(3, status2.get("30").asInt() - status.get("30").asInt());
        assertEquals(3, status2.get("allDeiceNum").asInt() - status.get("allDeiceNum").asInt());
        assertEquals(2, dist2.get("JCFC").asInt() - dist.get("JCFC").asInt());
        assertEquals(1, dist2.get("DLCJ").asInt() - dist.get("DLCJ").asInt());
        assertEquals(dist.get("BMCJ"), dist2.get("BMCJ"));
    }

    @Test
    void errorTop() throws Exception {
        // Forty repairs share one suffixed name, and the test expects this to place that name
        // first in the ranking with count 40.
        for (int i = 0; i < 40; i++) {
            repair("e" + i, "d", "故障王" + s, LocalDateTime.now());
        }
        JsonNode top = data("errorTop");
        assertEquals("故障王" + s, top.get(0).get("name").asText());
        assertEquals(40, top.get(0).get("count").asInt());
    }

    @Test
    void repairOrderStatistics() throws Exception {
        JsonNode num = data("rePairNum"), hour = data("rePairNumHour");
        // old is 20 days back, inside the month view but outside today's bucket.
        LocalDateTime now = LocalDateTime.now(), old = now.minusDays(20);
        String type = "T" + s;
        // Today's orders are o1 and o2 of device type A, with shutdown 1 and 0, and o3 of type B.
        // The 20-day-old orders o4 and o5 are type C. Today's typeA should rise by 2 and typeB by
        // 1.
        order("o1", "A", type, null, "1", now, null);
        order("o2", "A", type, null, "0", now, null);
        order("o3", "B", type, null, null, now, null);
        order("o4", "C", "x", null, "1", old, null);
        order("o5", "C", "x", null, "0", old, null);

        JsonNode num2 = data("rePairNum");
        // The typeA series has one value per timeScope label, and the last label is today's MM-dd.
        assertEquals(num.get("timeScope").size(), num2.get("typeA").size());
        assertEquals(now.format(DateTimeFormatter.ofPattern("MM-dd")), num2.get("timeScope").get(num2.get("timeScope").size() - 1).asText());
        assertEquals(2, last(num2.get("typeA")) - last(num.get("typeA")));
        assertEquals(1, last(num2.get("typeB")) - last(num.get("typeB")));
        JsonNode hour2 = data("rePairNumHour");
        // The hourly view labels buckets as MM-dd HH, ending with the current hour.
        assertEquals(now.format(DateTimeFormatter.ofPattern("MM-dd HH")), hour2.get("timeScope").get(hour2.get("timeScope").size() - 1).asText());
        assertEquals(2, last(hour2.get("typeA")) - last(hour.get("typeA")));

        // Today's rePairType entry should contain a row for type T+s with count 3, from o1 to o3.
        JsonNode today = data("rePairType").get(now.format(DateTimeFormatter.ofPattern("MM-dd")));
        boolean found = false;
        for (JsonNode row : today) {
            found |= type.equals(row.path("type").asText()) && "3".equals(row.get("count").asText());
        }
        assertTrue(found, today.toString());

        assertTrue(data("rePairCenter").findValuesAsText("orderCode").contains("WXo1" + s));

        // Page 2 of size 2 needs at least 4 orders in all, and the five fixtures alone supply
        // them. total must equal the whole table's count, so the list is unfiltered.
        JsonNode page = data("rePairList?pageSize=2&pageNum=2");
        assertEquals(2, page.get("current").asInt());
        assertEquals(2, page.get("size").asInt());
        assertEquals(2, page.get("records").size());
        assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM dlp_main_order", Long.class), page.get("total").asLong());

        // The loop finds the index of old's MM-dd label in the month view.
        JsonNode month = data("getRepairNums?type=month");
        int i = 0;
        while (!old.format(DateTimeFormatter.ofPattern("MM-dd")).equals(month.get("timeList").get(i).asText())) {
            i++;
        }
        // o4 and o5 are the 20-day-old fixtures and differ only in shutdown ("1" and "0"). The
        // test expects count 2 and proportion 50.00, a two-decimal percentage.
        assertEquals("2", month.get("count").get(i).asText());
        assertEquals("50.00", month.get("proportion").get(i).asText());
        assertEquals(now.format(DateTimeFormatter.ofPattern("MM-dd")), month.get("timeList").get(month.get("timeList").size() - 1).asText());
        // The year view is expected to return 13 labels.
        assertEquals(13, data("getRepairNums?type=year").get("timeList").size());
    }

    @Test
    void repairInfo() throws Exception {
        // The group is unique to this test. w1 started now with no end, w2 started and ended now,
        // and w3 started ten days ago and ended now.
        String group = "G" + s;
        LocalDateTime now = LocalDateTime.now();
        order("w1", "A", null, group, null, now, null);
        order("w2", "A", null, group, null, now, now);
        order("w3", "A", null, group, null, now.minusDays(10), now);

        // Each bucket reads as all/no-end/ended. Now and seven days give 2/1/1, since w3 falls
        // outside them, while month and all give 3/1/2.
        JsonNode info = data("rePairInfo");
        assertEquals("2/1/1", find(info.get("now"), group));
        assertEquals("2/1/1", find(info.get("seven"), group));
        assertEquals("3/1/2", find(info.get("month"), group));
        assertEquals("3/1/2", find(info.get("all"), group));
    }

    /**
     * Joins the three counts with "/" for the row whose name matches. It returns null when the
     * group is absent, which makes the caller's assertEquals fail.
     */
    static String find(JsonNode list, String name) {
        for (JsonNode row : list) {
            if (name.equals(row.path("name").asText())) {
                return row.get("allCount") + "/" + row.get("noCount") + "/" + row.get("endCount");
            }
        }
        return null;
    }
}
