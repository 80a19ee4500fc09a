/*
 * Drives the alarm, diagnosis and running-overview HTTP endpoints through the post, download and
 * status helpers inherited from BaseTest, then checks JSON bodies and table rows read with jdbc.
 * Each test first calls rows() to insert one workshop, two devices and three alarms, and most
 * expected numbers follow from that fixed data. Alarm times are SQL expressions relative to the
 * database's now(), so durations and gaps stay the same whenever the tests run. Counts taken over
 * whole shared tables are checked only as bounds or against a live count(*).
 */
package com.dorretia.sdhxgk.asset.device.life;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Alarm statistics, alarm records, anomaly diagnosis and the running overview. */
class AlarmTest extends BaseTest {

    /** Factory F with devices A (type A) and B (type B); alarms 1 (A, closed, 一等级), 2 (A, open, 二等级), 3 (B, closed, 一等级). */
    private void rows() {
        String f = "F" + s;
        devices(f + ",HXGK,A,4", "A" + s + "," + f + ",A,4", "B" + s + "," + f + ",B,3");
        // Times are SQL text: alarm 1 starts three days ago and ends 30 minutes later, alarm 2
        // started a day ago and has no end, and alarm 3 ran from three hours to two hours ago,
        // which is 60 minutes.
        alarm("1", "A", "一等级", "温度高", 80, "now() - interval 3 day", "now() - interval 3 day + interval 30 minute");
        alarm("2", "A", "二等级", "温度高", 90, "now() - interval 1 day", null);
        alarm("3", "B", "一等级", "压力低", 5, "now() - interval 3 hour", "now() - interval 2 hour");
    }

    /**
     * Workshop and section code are both F for every alarm, so a query by either code sees all of
     * them, and device_name gets the bare letter. start and end are spliced into the SQL text so
     * the database evaluates them, and a null end becomes SQL null, leaving the alarm open. type,
     * count_val, continu_val and issue_type are fixed for every row.
     */
    private void alarm(String id, String dev, String level, String desc, double val, String start, String end) {
        jdbc.update("insert into dlp_alarm_records (id, workshop_code, workshop_name, section_code, device_code, device_name, alarm_desc, alarm_val,"
                + " issue_leve_name, type, count_val, continu_val, issue_type, start_time, end_time) values (?,?,?,?,?,?,?,?,?,'alarm','1','1','机械',"
                + start + "," + (end == null ? "null" : end) + ")", id + s, "F" + s, "厂" + s, "F" + s, dev + s, dev, desc + s, val, level);
    }

    @Test
    void alarmStatistics() throws Exception {
        rows();
        // The same paged filter on workshop F is reused for every statistics call below.
        String vo = "{\"page\":1,\"rows\":10,\"workshopCode\":\"F" + s + "\"}";
        JsonNode r = post("/alarmStatistics/getFactoryWarn", vo).get("resultValue");
        // All three alarms sit in workshop F, so one entry comes back with value 3.
        assertEquals(1, r.size());
        assertEquals(3, r.at("/0/value").asInt());
        r = post("/alarmStatistics/getFactoryWaringDevice", vo).get("resultValue");
        // Each level maps to three string counts, with A first and B second: 一等级 has alarm 1 on A
        // and alarm 3 on B, giving 1,1,0, and 二等级 has only alarm 2 on A, giving 1,0,0.
        assertEquals("[\"1\",\"1\",\"0\"]", r.get("一等级").toString());
        assertEquals("[\"1\",\"0\",\"0\"]", r.get("二等级").toString());
        r = post("/alarmStatistics/info", vo);
        assertEquals(3, r.get("total").asInt());
        // Alarm 1 ran 30 minutes from start to end, so its time is 30, and its device type comes
        // from A's device row.
        for (JsonNode n : r.get("rows")) {
            if (n.get("id").asText().equals("1" + s)) {
                assertEquals("A", n.get("deviceType").asText());
                assertEquals(30, n.get("time").asInt());
            }
        }
        assertEquals(2, post("/alarmStatistics/getFactoryInfo", vo).get("resultValue").size());
        // an alarm whose device row is gone is still listed, without a type
        alarm("4", "Z", "一等级", "温度高", 1, "now() - interval 1 hour", null);
        r = post("/alarmStatistics/info", vo);
        assertEquals(4, r.get("total").asInt());
        // getFactory takes an empty filter and answers under data rather than resultValue; the
        // loop only needs F somewhere in the list, since other workshops can be present.
        JsonNode fs = post("/alarmStatistics/getFactory", "{}").get("data");
        boolean found = false;
        for (JsonNode n : fs) {
            found |= n.get("id").asText().equals("F" + s);
        }
        assertTrue(found);
    }

    @Test
    void alarmRecords() throws Exception {
        rows();
        JsonNode r = post("/dlpAlarmRecords/queryAlarmRecords", "{\"page\":1,\"rows\":2,\"workshopCode\":\"F" + s + "\"}");
        // rows is 2 but total is 3, because total counts every match rather than the page.
        assertEquals(3, r.get("total").asInt());
        // Alarm 3, started three hours ago, is expected first, ahead of the alarms started one and
        // three days ago.
        assertEquals("3" + s, r.at("/rows/0/id").asText());
        // Here deviceCode is the workshop code F, which no alarm has as device_code, yet all three
        // match because each alarm's workshop and section code is F.
        assertEquals(3, post("/dlpAlarmRecords/queryAlarmRecordsRec", "{\"page\":1,\"rows\":10,\"deviceCode\":\"F" + s + "\"}").get("total").asInt());
        // The update sends only id, flag and flagDesc; reading the row back shows alarm_val still
        // 90, so fields absent from the request are left as they were.
        post("/dlpAlarmRecords/updateAlarmRecord", "{\"id\":\"2" + s + "\",\"flag\":\"1\",\"flagDesc\":\"确认\"}");
        Map<String, Object> row = jdbc.queryForMap("select flag, flag_desc, alarm_val from dlp_alarm_records where id = ?", "2" + s);
        assertEquals("1", row.get("flag"));
        assertEquals(90.0, ((Number) row.get("alarm_val")).doubleValue());
        // For A's alarms 1 and 2, the larger of 80 and 90 is 90 and the count is 2, both returned
        // as text.
        r = post("/dlpAlarmRecords/staticAlarmVal", "{\"deviceCode\":\"A" + s + "\"}").get("resultValue");
        assertEquals("90", r.at("/0/maxVal").asText());
        assertEquals("2", r.at("/0/countVal").asText());
        r = post("/dlpAlarmRecords/queryAlarmRecordsRecWithStat", "{\"page\":1,\"rows\":10,\"deviceCode\":\"A" + s + "\"}");
        assertEquals(2, r.get("total").asInt());
        // Each of A's two rows carries the same per-device countVal of 2, not a running index.
        assertEquals("2", r.at("/rows/0/countVal").asText());
        assertEquals("2", r.at("/rows/1/countVal").asText());
        // The export takes the filter without page or rows, and four sheet rows are read back for
        // the three alarms of F.
        List<Map<Integer, String>> x = readXlsx(download("/dlpAlarmRecords/exportListByQuery", "{\"workshopCode\":\"F" + s + "\"}"));
        assertEquals(4, x.size());
    }

    @Test
    void anomalyDiagnosis() throws Exception {
        rows();
        // The model sync runs before the tree is read, so the returned tree is expected to include
        // the devices rows() just added.
        post("/busDeviceCopy/syncDeviceModel", "{}");
        JsonNode tree = post("/dlpDeviceAlarm/queryDeviceTree", "{}").get("resultValue");
        JsonNode f = null;
        // The tree holds other workshops as well, so F is picked out by id.
        for (JsonNode n : tree) {
            if (n.get("id").asText().equals("F" + s)) {
                f = n;
            }
        }
        assertEquals(2, f.get("alarmNums").asInt()); // open alarm 2 counts for its workshop and its section
        // Only open alarms count: A has open alarm 2 and scores 1, while B's only alarm, 3, is
        // closed and scores 0, as does A's closed alarm 1.
        for (JsonNode c : f.get("children")) {
            assertEquals(c.get("id").asText().equals("A" + s) ? 1 : 0, c.get("alarmNums").asInt());
        }
        JsonNode r = post("/dlpDeviceAlarm/queryAlarmList", "{\"page\":1,\"rows\":10,\"deviceCode\":\"F" + s + "\"}");
        assertEquals(2, r.get("total").asInt());
        // A has alarms 1 and 2, hence a total of 2.
        assertEquals(2, post("/dlpDeviceAlarm/queryAlarmDetail", "{\"deviceCode\":\"A" + s + "\"}").get("total").asInt());
        r = post("/dlpDeviceAlarm/queryContinueTime", "{\"deviceCode\":\"A" + s + "\"}").get("resultValue");
        // times counts A's two alarms, and the first duration is alarm 1's 30 minutes.
        assertEquals(2, r.get("times").asInt());
        assertEquals(30, r.at("/timeList/0").asInt());
        r = post("/dlpDeviceAlarm/queryIntervalTime", "{\"deviceCode\":\"A" + s + "\"}").get("resultValue");
        // The list opens with 0 for the first alarm, then 172800000 ms = 48 hours, the gap between
        // alarm 1 starting three days ago and alarm 2 starting one day ago.
        assertEquals("[0,172800000]", r.get("timeList").toString());
        // no alarm before the window: no NullPointerException
        r = post("/dlpDeviceAlarm/queryIntervalTime", "{\"deviceCode\":\"none" + s + "\"}").get("resultValue");
        // With no alarms for the device, only the leading 0 is returned.
        assertEquals("[0]", r.get("timeList").toString());
    }

    @Test
    void runningOverview() throws Exception {
        rows();
        JsonNode r = post("/deviceRunState/queryDeviceNum", "{\"dateType\":\"week\"}").get("resultValue");
        // The expected total is a live count over the whole table, since devices beyond this
        // test's can share bus_device_copy.
        long total = jdbc.queryForObject("select count(*) from bus_device_copy", Long.class);
        assertEquals(total, r.get("total").asLong());
        assertTrue(r.get("alarmDeviceNum").asInt() >= 3);
        // The good and illness rates split the whole between them, so they must add up to 1 within
        // 1e-9.
        assertEquals(1.0, r.get("deviceGoodRate").asDouble() + r.get("deviceIllnessRate").asDouble(), 1e-9);
        // hour is not an accepted dateType; the request is built by hand so the 500 status can be
        // read instead of a JSON body.
        assertEquals(500, status(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post("/deviceRunState/queryDeviceNum")
                .contentType("application/json").content("{\"dateType\":\"hour\"}")));

        // A and B get a fresh type T so the trend covers exactly these two devices, and A then
        // gets a repair order running from two hours to one hour ago.
        String type = "T" + s;
        jdbc.update("update bus_device_copy set device_type = ? where id in (?, ?)", type, "A" + s, "B" + s);
        jdbc.update("insert into dlp_main_order (id, device_code, main_begin_time, main_end_time) values (?, ?, now() - interval 2 hour, now() - interval 1 hour)", "O" + s, "A" + s);
        r = post("/deviceRunState/queryGoodRateTrend", "{\"dateType\":\"week\",\"deviceType\":\"" + type + "\"}").get("resultValue");
        assertEquals(7, r.size());
        // Of the seven weekly points, only the last covers the order: one of the two T devices
        // under repair leaves half of them good, 0.5, while the first point, with no order, stays
        // 1.0.
        assertEquals(0.5, r.get(6).get("goodRate").asDouble());
        assertEquals(1.0, r.get(0).get("goodRate").asDouble());
        assertEquals(4, post("/deviceRunState/queryGoodRateTrend", "{\"dateType\":\"month\",\"deviceType\":\"" + type + "\"}").get("resultValue").size());
        assertEquals(12, post("/deviceRunState/queryGoodRateTrend", "{\"dateType\":\"year\",\"deviceType\":\"" + type + "\"}").get("resultValue").size());
        // workshopCodes is comma-joined, and the answer maps each code to type counts: under F
        // both A and B now have type T, giving 2, while nothing sits under A in rows(), so A's map
        // is empty.
        r = post("/deviceRunState/deviceTypeStatistics", "{\"workshopCodes\":\"F" + s + ",A" + s + "\"}").get("resultValue");
        assertEquals(2, r.at("/F" + s + "/" + type).asInt());
        assertEquals(0, r.get("A" + s).size());
        // With no workshopCodes at all, resultValue is null rather than an empty map.
        assertTrue(post("/deviceRunState/deviceTypeStatistics", "{}").get("resultValue").isNull());
    }
}
