/*
 * Exercises the maintenance endpoints end to end: handovers, repair work orders with duration and
 * export, per-user workload totals, special tools, repair requests with audit, and fault
 * statistics. Most tests create data through the add endpoint and check a query. They then edit
 * and delete one row and confirm through JdbcTemplate that the other row stayed. faultAnalytics
 * instead inserts orders, task tickets and repair records straight into the tables, so it can fix
 * their times and check the computed rates and counts.
 */
package com.dorretia.sdhxgk.asset.device.life;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Handover, repair work orders, workload, special tools, fault repair requests and fault analytics. */
class MaintenanceTest extends BaseTest {

    @Test
    void handover() throws Exception {
        // The add response carries the new id in data. The request sends no handover_time, so the
        // next check shows that the server fills it.
        String id = post("/dlpMainHandover/add", "{\"deviceInfo\":\"泵" + s + "\",\"sourceUserId\":\"u" + s + "\",\"targetUserId\":\"2\",\"reason\":\"换班\"}").get("data").asText();
        post("/dlpMainHandover/add", "{\"deviceInfo\":\"阀" + s + "\",\"sourceUserId\":\"u" + s + "\",\"targetUserId\":\"1\"}");
        assertEquals(1, jdbc.queryForObject("select count(*) from dlp_main_handover where id = ? and handover_time is not null", Integer.class, id));
        // Both handovers share the suffixed source user, so the list finds two.
        JsonNode r = post("/dlpMainHandover/queryList", "{\"sourceUserId\":\"u" + s + "\"}");
        assertEquals(2, r.get("rows").size());
        // edit echoes the id in data and stores the new review status.
        assertEquals(id, post("/dlpMainHandover/edit", "{\"id\":\"" + id + "\",\"reviewStatus\":\"1\"}").get("data").asText());
        assertEquals("1", jdbc.queryForObject("select review_status from dlp_main_handover where id = ?", String.class, id));
        // Delete is a GET with the id in the ids parameter.
        assertEquals(true, get("/dlpMainHandover/deleteById?ids=" + id).get("data").asBoolean());
        assertEquals(1, post("/dlpMainHandover/queryList", "{\"sourceUserId\":\"u" + s + "\"}").get("rows").size());
    }

    @Test
    void repairWorkOrders() throws Exception {
        devices("F" + s + ",HXGK,A,4", "A" + s + ",F" + s + ",A,4");
        // resultValue is the order code, not the row id. The code is used below to look up the id.
        String code = post("/dlpMainOrder/addMainOrder", "{\"deviceCode\":\"A" + s + "\",\"orderTopic\":\"换轴承\",\"mainBeginTime\":\"2026-12-10 08:00:00\","
                + "\"mainEndTime\":\"2026-12-11 10:30:15\"}").get("resultValue").asText();
        // An order on F without times, so the subtree query on F below counts two.
        post("/dlpMainOrder/addMainOrder", "{\"deviceCode\":\"F" + s + "\",\"orderTopic\":\"紧固\"}");
        // 08:00:00 to 10:30:15 on the next day is 26 h 30 min 15 s, stored as 1 day 2 h 30 min 15
        // s.
        assertEquals("1天2时30分15秒", jdbc.queryForObject("select main_total_time from dlp_main_order where order_code = ?", String.class, code));
        // The plain query matches only A's own order. The Rec query on F, even with rows 1, counts
        // both F's and A's orders.
        assertEquals(1, post("/dlpMainOrder/queryMainOrder", "{\"page\":1,\"rows\":10,\"deviceCode\":\"A" + s + "\"}").get("total").asInt());
        assertEquals(2, post("/dlpMainOrder/queryMainOrderRec", "{\"page\":1,\"rows\":1,\"deviceCode\":\"F" + s + "\"}").get("total").asInt());
        // Expects "1" under that data key for A's single order.
        assertEquals("1", get("/busKpiDevi/queryYearEventType?deviceCode=A" + s).at("/data/设备报警").asText()); // create_time defaults to now
        String id = jdbc.queryForObject("select id from dlp_main_order where order_code = ?", String.class, code);
        post("/dlpMainOrder/updateMainOrder", "{\"id\":\"" + id + "\",\"state\":\"2\"}");
        // The export uses the same device filter, so it holds the header plus A's one order.
        List<Map<Integer, String>> x = readXlsx(download("/dlpMainOrder/exportListByQuery", "{\"deviceCode\":\"A" + s + "\"}"));
        assertEquals(2, x.size());
        assertEquals("工单编号", x.get(0).get(0));
        assertEquals("2026-12-10 08:00:00", x.get(1).get(6)); // GMT+8, as sent
        // Only F's order remains.
        post("/dlpMainOrder/deleteById", "{\"idx\":[\"" + id + "\"]}");
        assertEquals(1, jdbc.queryForObject("select count(*) from dlp_main_order where device_code like ?", Integer.class, "%" + s));
    }

    @Test
    void workload() throws Exception {
        String o = "O" + s;
        // One request adds all three records, and user 1 owns two of them.
        post("/dlpMainWorkload/addIssueExpe", "[{\"orderCode\":\"" + o + "\",\"userId\":\"1\",\"workHour\":2.5},{\"orderCode\":\"" + o + "\",\"userId\":\"2\",\"workHour\":3},"
                + "{\"orderCode\":\"" + o + "\",\"userId\":\"1\",\"workHour\":1}]");
        assertEquals(3, post("/dlpMainWorkload/queryMainWorkload", "{\"orderCode\":\"" + o + "\"}").get("resultValue").size());
        JsonNode users = post("/dlpMainWorkload/queryMainWorkloadUsers", "{\"orderCode\":\"" + o + "\"}").get("resultValue");
        assertEquals(2, users.size());
        // User 1's hours are summed, 2.5 + 1 = 3.5, and the test expects that user first.
        assertEquals(3.5, users.get(0).get("workHour").asDouble());
        // User 2 has one record, so this lookup returns a single id.
        String id = jdbc.queryForObject("select id from dlp_main_workload where order_code = ? and user_id = '2'", String.class, o);
        post("/dlpMainWorkload/updateMainWorkload", "{\"id\":\"" + id + "\",\"workHour\":4}");
        assertEquals(4.0, jdbc.queryForObject("select work_hour from dlp_main_workload where id = ?", Double.class, id));
        post("/dlpMainWorkload/deleteById", "{\"idx\":[\"" + id + "\"]}");
        // Deleting one of the three records leaves two for the order.
        assertEquals(2, jdbc.queryForObject("select count(*) from dlp_main_workload where order_code = ?", Integer.class, o));
    }

    @Test
    void specialTools() throws Exception {
        post("/dlpSpecTool/addSpecTool", "{\"toolCode\":\"T1" + s + "\",\"toolName\":\"扭力扳手\"}");
        post("/dlpSpecTool/addSpecTool", "{\"toolCode\":\"T2" + s + "\",\"toolName\":\"拉马\"}");
        // Filtering by T1's code leaves T2 out.
        assertEquals(1, post("/dlpSpecTool/querySpecTool", "{\"page\":1,\"rows\":10,\"toolCode\":\"T1" + s + "\"}").get("total").asInt());
        String id = jdbc.queryForObject("select id from dlp_spec_tool where tool_code = ?", String.class, "T1" + s);
        post("/dlpSpecTool/updateSpecTool", "{\"id\":\"" + id + "\",\"spec\":\"50Nm\"}");
        assertEquals("50Nm", jdbc.queryForObject("select spec from dlp_spec_tool where id = ?", String.class, id));
        post("/dlpSpecTool/deleteById", "{\"idx\":[\"" + id + "\"]}");
        // Only T2 remains.
        assertEquals(1, jdbc.queryForObject("select count(*) from dlp_spec_tool where tool_code like ?", Integer.class, "%" + s));
    }

    @Test
    void repairRequestsAndAudit() throws Exception {
        devices("F" + s + ",HXGK,A,4", "A" + s + ",F" + s + ",A,4");
        // resultValue is the generated repair order number, not the row id.
        String order = post("/repairInfo/addRepairOrder", "{\"repairTopic\":\"漏油\",\"deviceId\":\"A" + s + "\",\"state\":\"0\"}").get("resultValue").asText();
        post("/repairInfo/addRepairOrder", "{\"repairTopic\":\"跳闸\",\"deviceId\":\"F" + s + "\",\"state\":\"0\"}");
        assertEquals(1, post("/repairInfo/queryRepairOrder", "{\"page\":1,\"rows\":10,\"deviceId\":\"A" + s + "\"}").get("total").asInt());
        // F's Rec query counts its own request and A's, since A sits under F.
        assertEquals(2, post("/repairInfo/queryRepairOrderRec", "{\"page\":1,\"rows\":10,\"deviceId\":\"F" + s + "\"}").get("total").asInt());
        String id = jdbc.queryForObject("select id from dlp_repair_info where repair_order = ?", String.class, order);
        post("/repairInfo/updateRepairOrder", "{\"id\":\"" + id + "\",\"tel\":\"123\"}");
        // Audit sets state and disposition. The checks below show it keeps the tel set by the
        // update before it.
        post("/repairInfo/audittRepairOrder", "{\"id\":\"" + id + "\",\"state\":\"1\",\"disposition\":\"同意\"}");
        Map<String, Object> row = jdbc.queryForMap("select state, disposition, tel from dlp_repair_info where id = ?", id);
        assertEquals("1", row.get("state"));
        assertEquals("同意", row.get("disposition"));
        assertEquals("123", row.get("tel"));
        // The header plus A's one request.
        assertEquals(2, readXlsx(download("/repairInfo/exportRepairOrder", "{\"deviceId\":\"A" + s + "\"}")).size());
        post("/repairInfo/deleteById", "{\"idx\":[\"" + id + "\"]}");
        // Only F's request remains.
        assertEquals(1, jdbc.queryForObject("select count(*) from dlp_repair_info where device_id like ?", Integer.class, "%" + s));
    }

    @Test
    void faultAnalytics() throws Exception {
        String d = "A" + s;
        // 6 h of work order and 3 h of task ticket on 2026-03-10, nothing on 2026-03-11
        jdbc.update("insert into dlp_main_order (id, device_code, main_begin_time, main_end_time, create_time) values (?, ?, '2026-03-10 02:00:00', '2026-03-10 08:00:00', now())", "O1" + s, d);
        jdbc.update("insert into dlp_task_ticket (device_id, task_start_time, task_end_time, del_status) values (?, '2026-03-10 10:00:00', '2026-03-10 13:00:00', '0')", d);
        // O2 spans 61 days, 1464 h, in an earlier year, and it feeds the yearly figures below.
        jdbc.update("insert into dlp_main_order (id, device_code, main_begin_time, main_end_time) values (?, ?, '2025-05-01 00:00:00', '2025-07-01 00:00:00')", "O2" + s, d);
        // Two repairs share one type, on the first and second day of the daily window. The third
        // has another type and falls outside that window but inside the monthly one.
        jdbc.update("insert into dlp_repair_info (id, device_id, issue_type, repair_time) values (?, ?, ?, '2026-03-10 13:00:00'), (?, ?, ?, '2026-03-11 09:00:00'), (?, ?, ?, '2026-04-01 09:00:00')",
                "R1" + s, d, "机械" + s, "R2" + s, d, "机械" + s, "R3" + s, d, "电气" + s);
        // repairTime is the start of the window and issueTime is its end.
        String range = "\"repairTime\":\"2026-03-10 12:00:00\",\"issueTime\":\"2026-03-12 12:00:00\",\"deviceId\":\"" + d + "\"";
        JsonNode r = post("/repairInfo/issueRateAnaly", "{" + range + "}").get("resultValue");
        // One entry per calendar day from start to end inclusive, even though both bounds fall at
        // noon.
        assertEquals(3, r.size());
        assertEquals("2026-03-10", r.get(0).get("date").asText());
        assertEquals("37.50", r.get(0).get("count").asText()); // (6 + 3) / 24
        // The second day has no order or ticket hours, so its rate is 0.00.
        assertEquals("0.00", r.get(1).get("count").asText());
        // The backup endpoint must give the same result for the same window.
        assertEquals(r, post("/repairInfo/issueRateAnalyoooooooooooooBackup", "{" + range + "}").get("resultValue"));
        r = post("/repairInfo/issueTypeAnaly", "{" + range + "}").get("resultValue");
        // R1 at 13:00, after the noon start, and R2 share a type, so there is one group with value
        // 2.
        assertEquals(1, r.size());
        assertEquals(2, r.get(0).get("value").asInt());

        r = post("/repairInfo/deviceDepFactor", "{\"deviceId\":\"" + d + "\"}").get("resultValue");
        // Four yearly entries are expected, and the fourth is the year holding O2.
        assertEquals(4, r.size());
        assertEquals("2025", r.get(3).get("date").asText());
        assertEquals("0.0100", r.get(3).get("failureRate").asText()); // 1464 h / 1471228928 * 100, in %
        assertEquals("99.9900", r.get(3).get("count").asText()); // e^-rate, in %
        assertEquals("0.0000", r.get(0).get("failureRate").asText());
        // Month buckets run from the start month to the end month inclusive.
        String months = "\"repairTime\":\"2026-03-01 12:00:00\",\"issueTime\":\"2026-05-01 12:00:00\",\"deviceId\":\"" + d + "\"";
        r = post("/repairInfo/issueSituAnaly", "{" + months + "}").get("resultValue");
        // R1 and R2 fall in the first month, R3 in the second, and none in the third.
        assertEquals("[{\"date\":\"2026-03\",\"count\":2},{\"date\":\"2026-04\",\"count\":1},{\"date\":\"2026-05\",\"count\":0}]", r.toString());
        r = post("/repairInfo/issueRepaired", "{" + months + "}").get("resultValue");
        assertEquals(1, r.get(0).get("count").asInt());
    }
}
