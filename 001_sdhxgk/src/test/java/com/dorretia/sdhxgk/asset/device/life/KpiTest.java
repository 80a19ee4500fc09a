/*
 * Exercises the KPI endpoints by writing point values through writePoints and rtdClient, seeding
 * alarm and order rows through jdbc, and checking the JSON replies. These cover KPI sets, warning
 * parameters, run-state points, anomaly analysis and device running state. kpiSet runs the shared
 * add, page, live-value and delete flow against any of four controller bases and their tables,
 * then hands back the surviving row's id for further steps. alarm writes dlp_alarm_records rows
 * whose start and end are SQL expressions. This lets tests place alarms relative to the database's
 * now().
 */
package com.dorretia.sdhxgk.asset.device.life;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** KPI point sets with live values from the Thrift stand-in, anomaly analysis and running state. */
class KpiTest extends BaseTest {

    /**
     * Two KPI definitions on device D+s. optiVal is sent as a string and alarmVal as a number.
     */
    private String kpis(String k1, String k2) {
        return "[{\"code\":\"" + k1 + "\",\"name\":\"温度\",\"deviceCode\":\"D" + s + "\",\"optiVal\":\"80\",\"alarmVal\":50},"
                + "{\"code\":\"" + k2 + "\",\"name\":\"压力\",\"deviceCode\":\"D" + s + "\",\"optiVal\":\"5\",\"alarmVal\":9}]";
    }

    /** add, page, live values, delete of one KPI set; returns the id of the first row. */
    private String kpiSet(String base, String table) throws Exception {
        String k1 = "K1" + s, k2 = "K2" + s;
        // The arguments after the code come in pairs, and the assertions treat the second of each
        // pair as milliseconds before now. Here 40 is written two minutes back and 12.5 one second
        // back, so 12.5 is the current value read later.
        writePoints(k1, 40, 120000, 12.5, 1000);
        writePoints(k2, 3, 1000);
        // Both KPIs are added in one call, so the page below sees a total of 2 with rows=1.
        assertEquals(true, post(base + "/addKpi", kpis(k1, k2)).get("resultValue").asBoolean());
        JsonNode page = post(base + "/queryKpi", "{\"page\":1,\"rows\":1,\"deviceCode\":\"D" + s + "\"}");
        assertEquals(2, page.get("total").asInt());
        JsonNode live = post(base + "/queryDeviceImportKpi", "{\"deviceCode\":\"D" + s + "\"}").get("resultValue");
        assertEquals(2, live.size());
        for (JsonNode n : live) {
            // k2 was written as 3 and comes back as 3.0, so the live value text is the double's
            // form.
            assertEquals(n.get("code").asText().equals(k1) ? "12.5" : "3.0", n.get("val").asText());
        }
        String id2 = jdbc.queryForObject("select id from " + table + " where code = ?", String.class, k2);
        // deleteById takes the ids as an array under idx. Afterwards only k1's row is left for the
        // device.
        assertEquals(true, post(base + "/deleteById", "{\"idx\":[\"" + id2 + "\"]}").get("resultValue").asBoolean());
        assertEquals(1, jdbc.queryForObject("select count(*) from " + table + " where device_code = ?", Integer.class, "D" + s));
        return jdbc.queryForObject("select id from " + table + " where code = ?", String.class, k1);
    }

    @Test
    void failedRtdWriteReachesTheCaller() throws Exception {
        // a connection the server drops: the write is reported as failed, and the reconnect serves the next one
        try (ServerSocket dropping = new ServerSocket(0)) {
            // Accepts exactly one connection and closes it at once, so the next write on that
            // connection fails.
            new Thread(() -> {
                try {
                    dropping.accept().close();
                } catch (IOException ignored) {
                }
            }).start();
            // Points rtdClient at the dropping socket with 2000 ms timeouts before the write that
            // is expected to fail.
            rtdClient.connect("localhost", dropping.getLocalPort(), 2000, 2000);
            assertThrows(RuntimeException.class, () -> writePoints("W" + s, 1, 0));
        }
        writePoints("W" + s, 2, 0);
        // The value written after the failure is the one read back.
        assertEquals(2.0, rtdClient.readCurrentValues(List.of("W" + s)).get(0).getDataList().get(0).getValue());
    }

    @Test
    void keyRunningParameters() throws Exception {
        kpiSet("/busKpi", "bus_kpi");
    }

    @Test
    void mainChartKpisAndYearlyStatistics() throws Exception {
        kpiSet("/busKpiDevi", "bus_kpi_device");
        String d = "D" + s;
        // Two orders created now, one flagged 是 and one flagged 否 for shutdown.
        jdbc.update("insert into dlp_main_order (id, device_code, create_time, shutdown) values (?, ?, now(), '是'), (?, ?, now(), '否')", "O1" + s, d, "O2" + s, d);
        JsonNode ev = get("/busKpiDevi/queryYearEventType?deviceCode=" + d).get("data");
        // Both orders count toward the first key. Only the order flagged 是 counts toward the
        // second.
        assertEquals("2", ev.get("设备报警").asText());
        assertEquals("1", ev.get("设备启停").asText());
        // Twelve monthly buckets ending with the current month, which holds both orders.
        JsonNode months = get("/busKpiDevi/queryYearNum?deviceCode=" + d).get("data");
        assertEquals(12, months.size());
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), months.get(11).get("time").asText());
        assertEquals(2, months.get(11).get("count").asInt());
    }

    @Test
    void runOptimisationKpis() throws Exception {
        String id = kpiSet("/busKpiOpti", "bus_kpi_opti");
        // Raises optiVal on the surviving k1 row. The next call renames it, and queryRunOptimize
        // reports both changes.
        post("/busKpiOpti/updateOptiValById", "[{\"id\":\"" + id + "\",\"optiVal\":\"99\"}]");
        post("/busKpiOpti/updateKpi", "[{\"id\":\"" + id + "\",\"name\":\"温度2\"}]");
        JsonNode r = post("/busKpiRun/queryRunOptimize", "{\"deviceCode\":\"D" + s + "\"}").get("resultValue");
        assertEquals("温度2", r.get("title").asText());
        assertEquals("99", r.get("value").asText());
        // currentValue is the live 12.5 written by kpiSet.
        assertEquals("12.5", r.get("currentValue").asText());
        assertEquals(1, post("/busKpiRun/queryRunKpi", "{\"deviceCode\":\"D" + s + "\"}").get("resultValue").size());
        assertEquals("12.5", post("/busKpiRun/queryDeviceImportKpi", "{\"deviceCode\":\"D" + s + "\"}").at("/resultValue/0/val").asText());
    }

    @Test
    void realTimeTrendKpis() throws Exception {
        kpiSet("/busKpiState", "bus_kpi_state");
        // One map per requested code. A code with no point yields an empty string instead of being
        // dropped.
        JsonNode r = post("/busKpiState/queryPointInfoByCode", "[\"K1" + s + "\",\"none" + s + "\"]").get("resultValue");
        assertEquals("12.5", r.get(0).get("K1" + s).asText());
        assertEquals("", r.get(1).get("none" + s).asText());
    }

    @Test
    void warningParametersAndStatistics() throws Exception {
        String k1 = "K1" + s, d = "D" + s;
        writePoints(k1, 12.5, 1000);
        // Entries without an id are inserted. The second call carries an id and changes only
        // alarmVal on that row.
        post("/busKpiWarn/saveOrUpdate", kpis(k1, "K2" + s));
        String id = jdbc.queryForObject("select id from bus_kpi_warn_params where code = ?", String.class, k1);
        post("/busKpiWarn/saveOrUpdate", "[{\"id\":\"" + id + "\",\"alarmVal\":55.5}]");
        assertEquals(55.5, jdbc.queryForObject("select alarm_val from bus_kpi_warn_params where id = ?", Double.class, id));
        assertEquals(2, post("/busKpiWarn/queryKpi", "{\"page\":1,\"rows\":10,\"deviceCode\":\"" + d + "\"}").get("total").asInt());
        JsonNode live = post("/busKpiWarn/queryMainKpi", "{\"code\":\"" + k1 + "\"}").get("resultValue");
        assertEquals("12.5", live.get(0).get("val").asText());
        // Deletes k1's parameters, leaving K2's.
        post("/busKpiWarn/deleteById", "{\"idx\":[\"" + id + "\"]}");
        assertEquals(1, jdbc.queryForObject("select count(*) from bus_kpi_warn_params where device_code = ?", Integer.class, d));

        // These three rows feed the statistics. The two alarm rows have counts 3 and 2 and
        // continuance 30 and 10, both with the same issue type. The warn row has no count.
        alarm("1", d, k1, "alarm", "3", "30", "机械", "上限报警", "now() - interval 2 day", "now() - interval 1 day");
        alarm("2", d, k1, "warn", null, "45", "电气", "上限报警", "now() - interval 1 day", null);
        alarm("3", d, k1, "alarm", "2", "10", "机械", "下限报警", "now() - interval 3 hour", "now() - interval 2 hour");
        JsonNode st = post("/busKpiWarn/alarmStatistics", "{\"deviceCode\":\"" + d + "\"}").get("resultValue");
        // alarmCount 5 is 3 + 2 from the alarm rows, and warnCount 1 is the single warn row. For
        // the shared issue type, the count sums to 5 and the time to 30 + 10 = 40.
        assertEquals(5, st.get("alarmCount").asInt());
        assertEquals(1, st.get("warnCount").asInt());
        assertEquals(5, st.at("/alarmCountStatistics/机械").asInt());
        assertEquals(40, st.at("/alarmTimeStatistics/机械").asInt());
        // All three records match the device. rows=2 only limits the page, not the total.
        assertEquals(3, post("/busKpiWarn/alarmInfo", "{\"page\":1,\"rows\":2,\"deviceCode\":\"" + d + "\"}").get("total").asInt());
    }

    @Test
    void runStatePointSettings() throws Exception {
        // Only the first point carries a runValue.
        String body = "[{\"code\":\"K1" + s + "\",\"deviceCode\":\"D" + s + "\",\"runValue\":\"10\"},{\"code\":\"K2" + s + "\",\"deviceCode\":\"D" + s + "\"}]";
        assertEquals(true, post("/kpiRunState/saveOrUpdate", body).get("resultValue").asBoolean());
        JsonNode page = post("/kpiRunState/query", "{\"page\":1,\"rows\":10,\"deviceCode\":\"D" + s + "\"}");
        assertEquals(2, page.get("total").asInt());
        String id = page.at("/rows/0/id").asText();
        // An entry with an id updates that row's run_value in place.
        post("/kpiRunState/saveOrUpdate", "[{\"id\":\"" + id + "\",\"runValue\":\"20\"}]");
        assertEquals("20", jdbc.queryForObject("select run_value from dlp_kpi_run_state where id = ?", String.class, id));
        // This deleteById takes a single id rather than an idx array.
        post("/kpiRunState/deleteById", "{\"id\":\"" + id + "\"}");
        assertEquals(1, jdbc.queryForObject("select count(*) from dlp_kpi_run_state where device_code = ?", Integer.class, "D" + s));
    }

    @Test
    void pointAnomalyAnalysis() throws Exception {
        String k = "K1" + s, d = "D" + s;
        jdbc.update("insert into dlp_alarm_kpi (kpi_code, kpi_name, device_code, unit, val) values (?, '温度', ?, '℃', '12.345')", k, d);
        // In the last five minutes the samples are 10 (four minutes back), 13.5 (one minute back)
        // and 11 (one second back). Their spread is 13.5 − 10 = 3.50. The 99 written ten minutes
        // back falls outside that window.
        writePoints(k, 10, 240000, 13.5, 60000, 11, 1000, 99, 600000);
        // Two upper-limit alarms and one lower-limit alarm on the same KPI give upCount 2 and
        // lowCount 1 below.
        alarm("1", d, k, "alarm", "1", "5", "机械", "上限报警", "now() - interval 2 hour", "now() - interval 1 hour");
        alarm("2", d, k, "alarm", "1", "5", "机械", "上限报警", "now() - interval 1 hour", "now()");
        alarm("3", d, k, "alarm", "1", "5", "机械", "下限报警", "now() - interval 1 hour", "now()");
        // warnCount counts all three alarm records of the KPI.
        assertEquals(3, post("/analysis/warningList", "{\"page\":1,\"rows\":10,\"kpiCode\":\"" + k + "\"}").at("/rows/0/warnCount").asInt());
        assertEquals(1, post("/analysis/warningInfo", "{\"page\":1,\"rows\":10,\"deviceCode\":\"" + d + "\"}").get("total").asInt());
        JsonNode r = post("/analysis/getInfo", "{\"kpiCode\":\"" + k + "\"}").get("resultValue");
        assertEquals("3.50", r.get("val").asText()); // max - min of the last five minutes only
        assertEquals("正常", r.get("health").asText());
        assertEquals("2", r.get("upCount").asText());
        assertEquals("1", r.get("lowCount").asText());
    }

    @Test
    void deviceRunningState() throws Exception {
        String d = "D" + s;
        // One alarm closed a day ago and one still open since an hour ago. Their level names are
        // set on the next line.
        alarm("1", d, "k" + s, "alarm", "1", "5", "机械", "上限报警", "now() - interval 2 day", "now() - interval 1 day");
        alarm("2", d, "k" + s, "alarm", "1", "5", "机械", "上限报警", "now() - interval 1 hour", null);
        jdbc.update("update dlp_alarm_records set issue_leve_name = case id when ? then '一等级' else '三等级' end where device_code = ?", "1" + s, d);
        SimpleDateFormat gmt8 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // createTime is read as GMT+8
        gmt8.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        // createTime is four days back, written in GMT+8 to match how it is read.
        String body = "{\"deviceCode\":\"" + d + "\",\"createTime\":\"" + gmt8.format(new Date(System.currentTimeMillis() - 4L * 86400000)) + "\"}";
        assertEquals(96, post("/busKpiRun/queryHealthScore", body).get("resultValue").asInt());
        assertEquals(2, post("/busKpiRun/queryRunTime", body).get("resultValue").asInt());
        assertEquals(25.26, post("/busKpiRun/queryIssueRate", body).get("resultValue").asDouble()); // 1 closed day over 4 days up to the open alarm's start
        assertEquals("异常", get("/busKpiRun/queryRunState?deviceCode=" + d).get("resultValue").asText());
        // A one-hour order. The device run time sent below is 32400000 ms, which is nine hours.
        jdbc.update("insert into dlp_main_order (id, device_code, main_begin_time, main_end_time) values (?, ?, now() - interval 3 hour, now() - interval 2 hour)", "O" + s, d);
        assertEquals(10.0, post("/busKpiRun/queryDevIssueRate", "{\"deviceCode\":\"" + d + "\",\"deviceRunTime\":\"32400000\"}").get("resultValue").asDouble());

        // 007's RealTimeService interpolates bus_kpi's tag every minute; 9 samples lie above 10
        String k = "R" + s;
        jdbc.update("insert into bus_kpi (id, code, device_code) values (?, ?, ?)", k, k, d);
        // 5 ten minutes back, 20 five minutes back and 20 now. Interpolating per minute gives 8 at
        // minute one and 11 at minute two. From minute two through minute ten, nine samples exceed
        // 10, and 9 × 60000 = 540000.
        writePoints(k, 5, 600000, 20, 300000, 20, 0);
        // Formatted in the JVM's default time zone, unlike the GMT+8 createTime above.
        String start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 600000));
        JsonNode r = post("/busKpiRun/queryDevRunTime", "{\"indexCode\":\"" + k + "\",\"runValue\":\"10\",\"startTime\":\"" + start + "\"}");
        assertEquals(540000, r.get("resultValue").asLong());
    }

    /**
     * Inserts one alarm record with s appended to its id. start and end are pasted into the SQL
     * text rather than bound, so callers pass expressions such as now() minus an interval. A null
     * end becomes SQL null, which leaves the alarm open.
     */
    private void alarm(String id, String device, String kpi, String type, String count, String continu, String issueType,
                       String alarmType, String start, String end) {
        jdbc.update("insert into dlp_alarm_records (id, device_code, kpi_code, type, count_val, continu_val, issue_type, alarm_type, alarm_desc, start_time, end_time)"
                + " values (?,?,?,?,?,?,?,?,'描述'," + start + "," + (end == null ? "null" : end) + ")", id + s, device, kpi, type, count, continu, issueType, alarmType);
    }
}
