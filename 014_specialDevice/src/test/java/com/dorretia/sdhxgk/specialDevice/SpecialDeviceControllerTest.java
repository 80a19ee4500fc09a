/*
 * Tests the special-device endpoints. These cover saving and editing with check-record and
 * parameter lists, next-check dates and cron expressions, refusal of duplicate parameter names,
 * paging with an org filter, ledger counts, inspection records, and Excel template, import and
 * export, including two imports at once. save posts a device and asserts code 200, date reads one
 * date column as yyyy-MM-dd, and count counts child rows by idx. The after-each hook removes the
 * devices and the page-permission row the org test adds.
 */
package com.dorretia.sdhxgk.specialDevice;

import com.alibaba.excel.EasyExcel;
import com.dorretia.sdhxgk.specialDevice.domain.dto.excelDto.DlpSpecialDeviceExcelDto;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class SpecialDeviceControllerTest extends TestBase {

    @AfterEach
    void clean() {
        cleanDevices();
        jdbc.update("DELETE FROM dlp_page_permission WHERE id = ?", "sd014-" + sfx);
    }

    String save(String no, String fields, String lists) throws Exception {
        // fields goes inside dlpSpecialDevice after deviceId. lists is appended as further
        // top-level keys, so it must start with a comma or be empty.
        JsonNode r = postJson("/special-device/save", "{\"dlpSpecialDevice\":{\"deviceId\":\"" + no + "\"," + fields + "}" + lists + "}");
        assertEquals(200, r.get("code").asInt());
        return no;
    }

    String date(String column, Long id) {
        // DATE_FORMAT keeps only the date part, so times on the stored value do not affect the
        // comparison.
        return jdbc.queryForObject("SELECT DATE_FORMAT(" + column + ", '%Y-%m-%d') FROM dlp_special_device WHERE id = ?", String.class, id);
    }

    int count(String table, Long idx) {
        // Child tables link to the device through idx.
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE idx = ?", Integer.class, idx);
    }

    @Test
    void saveInfoEditDelete() throws Exception {
        // periodType 3 with period 1 puts the next check one year after the check date. The cron
        // below fires at midnight on that date's day and month.
        Long a = deviceId(save("A-" + sfx, "\"label\":\"锅炉\",\"checkTime\":\"2025-06-01\",\"period\":\"1\",\"periodType\":\"3\"",
                ",\"dlpSpecialDeviceCenterList\":[{\"checkTime\":\"2025-06-01\",\"checkResult\":\"合格\"}]"
                        + ",\"dlpSpecialDeviceParmList\":[{\"deviceParm\":\"压力\",\"deviceValue\":\"1.6\",\"serialNum\":1},{\"deviceParm\":\"温度\",\"deviceValue\":\"180\",\"serialNum\":2}]"));
        // no lists at all: the record list is optional
        Long b = deviceId(save("B-" + sfx, "\"nextCheckTime\":\"2027-03-05\"", ""));
        assertEquals("2026-06-01", date("next_check_time", a));
        Map<String, Object> row = jdbc.queryForMap("SELECT cron, maindeparment, status FROM dlp_special_device WHERE id = ?", a);
        assertEquals("0 0 0 1 6 ?", row.get("cron"));
        assertEquals("1001", row.get("maindeparment"));
        assertEquals("0", row.get("status"));
        // With only nextCheckTime sent, the cron takes its day (5) and month (3) directly.
        assertEquals("0 0 0 5 3 ?", jdbc.queryForObject("SELECT cron FROM dlp_special_device WHERE id = ?", String.class, b));

        JsonNode info = getJson("/special-device/info?id=" + a).get("data");
        assertEquals("A-" + sfx, info.get("dlpSpecialDevice").get("deviceId").asText());
        assertEquals("合格", info.get("dlpSpecialDeviceCenters").get(0).get("checkResult").asText());
        assertEquals(2, info.get("dlpSpecialDeviceParmList").size());

        // empty lists leave the records and parameters as they are
        postJson("/special-device/edit", "{\"dlpSpecialDevice\":{\"id\":" + a + ",\"label\":\"锅炉2\",\"nextCheckTime\":\"2026-06-01\"},"
                + "\"dlpSpecialDeviceCenterList\":[],\"dlpSpecialDeviceParmList\":[]}");
        assertEquals(1, count("dlp_special_device_center", a));
        assertEquals(2, count("dlp_special_device_parm", a));
        // creat_person_name set at save time is still there after the edit.
        assertEquals("管理员", jdbc.queryForObject("SELECT creat_person_name FROM dlp_special_device WHERE id = ?", String.class, a));

        // sent lists replace the old ones; a new check date moves the due date
        JsonNode r = postJson("/special-device/edit", "{\"dlpSpecialDevice\":{\"id\":" + a + ",\"checkTime\":\"2026-06-01\",\"period\":\"2\",\"periodType\":\"3\",\"nextCheckTime\":\"2026-06-01\"},"
                + "\"dlpSpecialDeviceCenterList\":[{\"checkResult\":\"x\"},{\"checkResult\":\"y\"}],\"dlpSpecialDeviceParmList\":[{\"deviceParm\":\"p\",\"deviceValue\":\"v\"}]}");
        // The edit returns 1. The computed date, two years after the new check date, replaces the
        // nextCheckTime sent alongside it.
        assertEquals(1, r.get("data").asInt());
        assertEquals(2, count("dlp_special_device_center", a));
        assertEquals(1, count("dlp_special_device_parm", a));
        assertEquals("2028-06-01", date("next_check_time", a));

        // dels takes a JSON array of numeric ids and returns how many devices it removed.
        assertEquals(2, postJson("/special-device/dels", "[" + a + "," + b + "]").get("data").asInt());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_special_device WHERE id IN (?, ?)", Integer.class, a, b));
    }

    @Test
    void duplicateParamNamesAreRejected() throws Exception {
        String dup = "[{\"deviceParm\":\"a\",\"deviceValue\":\"1\"},{\"deviceParm\":\"a\",\"deviceValue\":\"2\"}]";
        // The save with two parameters named a is refused. The next line shows no device row was
        // left behind, so the save is all or nothing.
        assertTrue(fails("/special-device/save", "{\"dlpSpecialDevice\":{\"deviceId\":\"D-" + sfx
                + "\",\"nextCheckTime\":\"2027-01-01\"},\"dlpSpecialDeviceParmList\":" + dup + "}"));
        assertNull(deviceId("D-" + sfx));
        Long e = deviceId(save("E-" + sfx, "\"nextCheckTime\":\"2027-01-01\"", ",\"dlpSpecialDeviceParmList\":[{\"deviceParm\":\"a\",\"deviceValue\":\"1\"}]"));
        assertTrue(fails("/special-device/edit", "{\"dlpSpecialDevice\":{\"id\":" + e
                + ",\"nextCheckTime\":\"2027-01-01\"},\"dlpSpecialDeviceParmList\":" + dup + "}"));
        // The refused edit left the existing parameter value in place.
        assertEquals("1", jdbc.queryForObject("SELECT device_value FROM dlp_special_device_parm WHERE idx = ?", String.class, e));
    }

    @Test
    void nextCheckTimeFollowsPeriodType() throws Exception {
        // periodType 1 counts months. One month after the last day of a 31-day month lands on the
        // last day of the shorter next month.
        Long month = deviceId(save("M-" + sfx, "\"checkTime\":\"2026-01-31\",\"period\":\"1\",\"periodType\":\"1\"", ""));
        // periodType 2 counts days, so 30 days are added. The cron then carries day 31 and month
        // 12.
        Long day = deviceId(save("Y-" + sfx, "\"checkTime\":\"2026-12-01\",\"period\":\"30\",\"periodType\":\"2\"", ""));
        assertEquals("2026-02-28", date("next_check_time", month));
        assertEquals("2026-12-31", date("next_check_time", day));
        assertEquals("0 0 0 31 12 ?", jdbc.queryForObject("SELECT cron FROM dlp_special_device WHERE id = ?", String.class, day));
    }

    @Test
    void pagedListAndOrgFilter() throws Exception {
        // Two devices in different orgs, inserted directly without going through save.
        jdbc.update("INSERT INTO dlp_special_device (device_id, maindeparment) VALUES (?, '1001'), (?, '1002')", "O1-" + sfx, "O2-" + sfx);
        JsonNode page = getJson("/special-device/queryAll?pageNum=1&pageSize=1&deviceId=" + sfx).get("data");
        assertEquals(2, page.get("total").asInt());
        assertEquals(1, page.get("list").size());
        // the ordinary user sees only the devices of his org when the page is limited to it
        jdbc.update("INSERT INTO dlp_page_permission (id, page_code, permission) VALUES (?, ?, 'true')", "sd014-" + sfx, "sd014-" + sfx);
        JsonNode own = call(get("/special-device/queryAll?pageCode=sd014-" + sfx + "&deviceId=" + sfx), "user-token").get("data");
        assertEquals(1, own.get("total").asInt());
        assertEquals("O2-" + sfx, own.get("list").get(0).get("deviceId").asText());
    }

    @Test
    void ledgerListAndCounts() throws Exception {
        String type = "T" + sfx;
        // Two devices of a fresh type, one with status 1 and one with status 2.
        jdbc.update("INSERT INTO dlp_special_device (device_id, special_type, status) VALUES (?, ?, '1'), (?, ?, '2')", "L1-" + sfx, type, "L2-" + sfx, type);
        JsonNode list = getJson("/special-device/ledgerList?pageSize=10&pageNum=1&specialType=" + type).get("data");
        assertEquals(2, list.get("total").asInt());
        JsonNode nums = getJson("/special-device/ledgerNums").get("data");
        // The counts cover the whole table, so they are compared with live counts rather than
        // fixed numbers.
        assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM dlp_special_device", Integer.class), nums.get("numAll").asInt());
        assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM dlp_special_device WHERE status = '1'", Integer.class), nums.get("willExpireNums").asInt());
        assertEquals(jdbc.queryForObject("SELECT COUNT(*) FROM dlp_special_device WHERE status = '2'", Integer.class), nums.get("expireNums").asInt());
        boolean found = false;
        // Looks for this test's type among the per-type entries, which must show 2 devices.
        for (JsonNode t : nums.get("ledgerListDtos")) {
            found |= type.equals(t.get("specialType").asText()) && t.get("nums").asInt() == 2;
        }
        assertTrue(found);
    }

    @Test
    void inspectionRecords() throws Exception {
        Long d = deviceId(save("C-" + sfx, "\"nextCheckTime\":\"2027-01-01\"", ""));
        postJson("/special-device/checkDeviceLog", "{\"id\":" + d + ",\"dlpSpecialDeviceCenter\":{\"checkTime\":\"2026-01-01\",\"checkResult\":\"合格\"}}");
        // A second record without a check time is still accepted and returns 1.
        assertEquals(1, postJson("/special-device/checkDeviceLog", "{\"id\":" + d + ",\"dlpSpecialDeviceCenter\":{\"checkResult\":\"整改\"}}").get("data").asInt());
        List<Long> ids = jdbc.queryForList("SELECT id FROM dlp_special_device_center WHERE idx = ?", Long.class, d);
        assertEquals(2, ids.size());
        // List.toString() gives a bracketed, comma-separated list, which the endpoint reads as a
        // JSON array of ids.
        assertEquals(2, postJson("/special-device/delCheckLogs", ids.toString()).get("data").asInt());
        assertEquals(0, count("dlp_special_device_center", d));
    }

    @Test
    void excelTemplateImportExport() throws Exception {
        byte[] tpl = mvc.perform(post("/special-device/template").header("Authorization", ADMIN)).andReturn().getResponse().getContentAsByteArray();
        List<Map<Integer, String>> head = new ArrayList<>();
        // headRowNumber(0) returns the header row as data. Its second cell holds the device-number
        // title.
        EasyExcel.read(new ByteArrayInputStream(tpl)).headRowNumber(0).sheet().doReadSync().forEach(r -> head.add((Map<Integer, String>) r));
        assertEquals("设备编号", head.get(0).get(1));

        Long old = deviceId(save("X1-" + sfx, "\"label\":\"旧\",\"nextCheckTime\":\"2027-01-01\"", ""));
        // Same deviceId as the saved X1 device, so the import updates that row's label instead of
        // adding one.
        DlpSpecialDeviceExcelDto upd = new DlpSpecialDeviceExcelDto();
        upd.setDeviceId("X1-" + sfx);
        upd.setLabel("新名称");
        DlpSpecialDeviceExcelDto add = new DlpSpecialDeviceExcelDto();
        add.setDeviceId("X2-" + sfx);
        add.setLabel("导入");
        add.setLocation("1号厂房");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, DlpSpecialDeviceExcelDto.class).sheet("s").doWrite(Arrays.asList(upd, add));
        JsonNode r = call(multipart("/special-device/import").file(new MockMultipartFile("file", "d.xlsx", null, out.toByteArray())), ADMIN);
        assertEquals(200, r.get("code").asInt());
        assertEquals("新名称", jdbc.queryForObject("SELECT label FROM dlp_special_device WHERE id = ?", String.class, old));
        assertEquals("1号厂房", jdbc.queryForObject("SELECT location FROM dlp_special_device WHERE device_id = ?", String.class, "X2-" + sfx));

        // Export filtered by deviceId and label. The new X2 row must appear with its location.
        byte[] xls = mvc.perform(post("/special-device/export").param("deviceId", "X").param("label", "导入").header("Authorization", ADMIN))
                .andReturn().getResponse().getContentAsByteArray();
        List<DlpSpecialDeviceExcelDto> rows = EasyExcel.read(new ByteArrayInputStream(xls)).head(DlpSpecialDeviceExcelDto.class).sheet().doReadSync();
        assertTrue(rows.stream().anyMatch(x -> ("X2-" + sfx).equals(x.getDeviceId()) && "1号厂房".equals(x.getLocation())));
        assertEquals(1, rows.get(0).getSize());

        // two files at once through the one listener: both succeed and every row is saved once
        List<byte[]> files = new ArrayList<>();
        for (String p : List.of("P", "Q")) {
            List<DlpSpecialDeviceExcelDto> many = new ArrayList<>();
            // Each file gets 1500 rows with distinct P or Q ids and no other fields.
            for (int i = 0; i < 1500; i++) {
                DlpSpecialDeviceExcelDto x = new DlpSpecialDeviceExcelDto();
                x.setDeviceId(p + i + "-" + sfx);
                many.add(x);
            }
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            EasyExcel.write(f, DlpSpecialDeviceExcelDto.class).sheet("s").doWrite(many);
            files.add(f.toByteArray());
        }
        // The Q file is imported on another thread while the P file goes through on this one. The
        // checked exception from call is wrapped because supplyAsync takes no throwing lambda.
        CompletableFuture<JsonNode> other = CompletableFuture.supplyAsync(() -> {
            try {
                return call(multipart("/special-device/import").file(new MockMultipartFile("file", "q.xlsx", null, files.get(1))), ADMIN);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(200, call(multipart("/special-device/import").file(new MockMultipartFile("file", "p.xlsx", null, files.get(0))), ADMIN).get("code").asInt());
        assertEquals(200, other.get().get("code").asInt());
        // 3000 is 2 × 1500, so every row of both files was saved, and saved only once.
        assertEquals(3000, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_special_device WHERE device_id LIKE ? OR device_id LIKE ?", Integer.class, "P%-" + sfx, "Q%-" + sfx));

        // a file that is not a workbook is refused
        MockMultipartFile bad = new MockMultipartFile("file", "d.xlsx", null, "no excel".getBytes());
        // Here the failure surfaces as an exception out of perform, not as an error reply.
        assertThrows(Exception.class, () -> mvc.perform(multipart("/special-device/import").file(bad).header("Authorization", ADMIN)));
    }
}
