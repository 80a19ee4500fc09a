/*
 * Drives the three experience libraries and the fault-type tree through their HTTP endpoints, then
 * checks the results in the database. crud builds a device chain F, A, C and adds records for A
 * and C. It checks that the record query on a device counts that device and every device below it,
 * then edits and deletes one record. excel imports, rejects and exports sheets for a device D. The
 * library tests run both helpers with their own paths, tables and column sets, and faultTypes
 * covers the tree, logical delete and Excel on its own.
 */
package com.dorretia.sdhxgk.asset.device.life;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Alarm-fault, fault and maintenance experience libraries and fault types (add, page, subtree, edit, delete, Excel). */
class ExperienceTest extends BaseTest {

    /** Devices F > A > C and B under F; two rows (A, C) added through the endpoint; subtree of A gives both. */
    private void crud(String base, String add, String update, String table, String extra, String idCarrier) throws Exception {
        // F's parent is the literal HXGK, which has no suffix, so F is the top of the test chain.
        // A sits under F and C under A, all with state 4.
        devices("F" + s + ",HXGK,A,4", "A" + s + ",F" + s + ",A,4", "C" + s + ",A" + s + ",C,4");
        for (String d : new String[]{"A", "C"}) {
            // extra is spliced in as raw JSON after deviceName, so it must be a complete key-value
            // pair.
            assertEquals(true, post(base + add, "{\"deviceCode\":\"" + d + s + "\",\"deviceName\":\"名" + d + "\"," + extra + "}").get("resultValue").asBoolean());
        }
        // Each library names its subtree query differently. Any base other than the two checked
        // falls through to the alarm-fault query.
        String rec = base.equals("/dlpIssueExpe") ? "/queryIssueExpeRec" : base.equals("/dlpMainExpe") ? "/queryMainExpeRec" : "/queryAlarmIssueExpeRec";
        // rows 1 still reports total 2. total counts every match, here A plus its descendant C,
        // not just the rows on the page.
        assertEquals(2, post(base + rec, "{\"page\":1,\"rows\":1,\"deviceCode\":\"A" + s + "\"}").get("total").asInt());
        // C has no children, so its subtree holds only its own record.
        assertEquals(1, post(base + rec, "{\"page\":1,\"rows\":10,\"deviceCode\":\"C" + s + "\"}").get("total").asInt());
        String id = jdbc.queryForObject("select id from " + table + " where device_code = ?", String.class, "A" + s);
        post(base + update, "{\"id\":\"" + id + "\",\"deviceName\":\"改\"}");
        assertEquals("改", jdbc.queryForObject("select device_name from " + table + " where id = ?", String.class, id));
        // The alarm library takes one id as a string under "id". The other two take an array under
        // "idx".
        post(base + "/deleteById", "{\"" + idCarrier + "\":" + (idCarrier.equals("id") ? "\"" + id + "\"" : "[\"" + id + "\"]") + "}");
        // Only C's record remains, so the delete removed exactly one row.
        assertEquals(1, jdbc.queryForObject("select count(*) from " + table + " where device_code like ?", Integer.class, "%" + s));
    }

    /** import two rows (device D), reject a file with a non-numeric row number, export the two rows, fetch the template. */
    private void excel(String base, String table, String head, String rowTail, String exportBody) throws Exception {
        String d = "D" + s;
        // Each row is row number, device code, name, then rowTail. The cells in rowTail must fill
        // the rest of head.
        assertEquals(200, upload(base + "/import", xlsx(head, "1," + d + ",一," + rowTail, "2," + d + ",二," + rowTail)).get("code").asInt());
        assertEquals(2, jdbc.queryForObject("select count(*) from " + table + " where device_code = ?", Integer.class, d));
        // A non-numeric row number makes the import fail with 500. The next count shows that no
        // row from that file was saved.
        assertEquals(500, uploadStatus(base + "/import", xlsx(head, "x," + d + ",三," + rowTail)));
        assertEquals(2, jdbc.queryForObject("select count(*) from " + table + " where device_code = ?", Integer.class, d));
        // exportBody holds the placeholder D?, which is replaced by the device code before
        // sending.
        List<Map<Integer, String>> rows = readXlsx(download(base + "/export", exportBody.replace("D?", d)));
        // The header plus the two imported rows. The last row's first cell is the second row
        // number.
        assertEquals(3, rows.size());
        assertEquals("行号", rows.get(0).get(0));
        assertEquals("2", rows.get(2).get(0));
        assertEquals("行号", readXlsx(download(base + "/template", "{}")).get(0).get(0));
    }

    @Test
    void alarmFaultExperience() throws Exception {
        crud("/dlpAlarmIssueExpe", "/addAlarmIssueExpe", "/updateAlarmIssueExpe", "dlp_alarm_issue_expe", "\"issueDesc\":\"温度高\"", "id");
        assertEquals(1, post("/dlpAlarmIssueExpe/queryAlarmIssueExpe", "{\"page\":1,\"rows\":10,\"deviceCode\":\"C" + s + "\"}").get("total").asInt());
        excel("/dlpAlarmIssueExpe", "dlp_alarm_issue_expe", "行号,设备编码,设备名称,故障位置", "泵体", "{\"deviceCode\":\"D?\"}");
    }

    @Test
    void faultExperience() throws Exception {
        // The fault and maintenance libraries delete by an idx array, unlike the alarm-fault
        // library.
        crud("/dlpIssueExpe", "/addIssueExpe", "/updateExpe", "dlp_issue_expe", "\"issueType\":\"机械\"", "idx");
        assertEquals(1, post("/dlpIssueExpe/queryIssueExpe", "{\"page\":1,\"rows\":10,\"deviceCode\":\"C" + s + "\"}").get("total").asInt());
        excel("/dlpIssueExpe", "dlp_issue_expe", "行号,设备编码,设备名称,故障类型,故障描述", "电气,跳闸", "{\"deviceCode\":\"D?\"}");
        // queryForObject needs exactly one distinct value, so every imported row must carry
        // creator "1".
        assertEquals("1", jdbc.queryForObject("select distinct create_user from dlp_issue_expe where device_code = ?", String.class, "D" + s));
    }

    @Test
    void maintenanceExperience() throws Exception {
        // The maintenance library reuses the add and update paths named after fault experience.
        crud("/dlpMainExpe", "/addIssueExpe", "/updateExpe", "dlp_main_expe", "\"mainMethod\":\"紧固\"", "idx");
        excel("/dlpMainExpe", "dlp_main_expe", "行号,设备编码,设备名称,故障描述,维修方法", "漏油,换密封", "{\"deviceCode\":\"D?\"}");
    }

    @Test
    void faultTypes() throws Exception {
        String n = "类" + s;
        // parentId "0" makes this a root type. Its generated id p is then read back by name.
        post("/IssueType/addIssueType", "{\"parentId\":\"0\",\"issueName\":\"机械" + n + "\",\"enable\":\"1\"}");
        String p = jdbc.queryForObject("select id from issue_type where issue_name = ?", String.class, "机械" + n);
        post("/IssueType/addIssueType", "{\"parentId\":\"" + p + "\",\"issueName\":\"轴承" + n + "\",\"enable\":\"1\"}");
        post("/IssueType/addIssueType", "{\"parentId\":\"" + p + "\",\"issueName\":\"齿轮" + n + "\",\"enable\":\"1\"}");
        // n is only the end of each name, so the filter must match by substring to find all three.
        // rows 2 limits the page, but total still counts 3.
        assertEquals(3, post("/IssueType/queryIssueType", "{\"page\":1,\"rows\":2,\"issueName\":\"" + n + "\"}").get("total").asInt());
        // resultValue is itself a JSON string, so it is parsed a second time. It holds the two
        // children of p.
        JsonNode tree = JSON.readTree(post("/IssueType/queryIssueTypeTree", "{\"parentId\":\"" + p + "\",\"issueName\":\"" + n + "\"}").get("resultValue").asText());
        assertEquals(2, tree.size());
        String c = tree.get(0).get("id").asText();
        post("/IssueType/updateIssueType", "{\"id\":\"" + c + "\",\"enable\":\"0\"}");
        assertEquals("0", jdbc.queryForObject("select enable from issue_type where id = ?", String.class, c));
        post("/IssueType/deleteById", "{\"idx\":[\"" + c + "\"]}");
        assertEquals(1, jdbc.queryForObject("select del_flag from issue_type where id = ?", Integer.class, c)); // logical delete
        // The logically deleted child drops out of the total, although its row stays in the table.
        assertEquals(2, post("/IssueType/queryIssueType", "{\"page\":1,\"rows\":10,\"issueName\":\"" + n + "\"}").get("total").asInt());

        String head = "行号,上级编码,故障类型名称";
        // The parent-code column puts both imported types under p.
        assertEquals(200, upload("/IssueType/import", xlsx(head, "1," + p + ",电机" + n, "2," + p + ",泵" + n)).get("code").asInt());
        assertEquals(4, post("/IssueType/queryIssueType", "{\"page\":1,\"rows\":10,\"issueName\":\"" + n + "\"}").get("total").asInt());
        assertEquals(500, uploadStatus("/IssueType/import", xlsx(head, "x," + p + ",坏" + n)));
        List<Map<Integer, String>> rows = readXlsx(download("/IssueType/export", "{\"issueName\":\"" + n + "\"}"));
        // The header plus the four live types. The deleted child and the rejected row are absent.
        assertEquals(5, rows.size());
        assertEquals("行号", readXlsx(download("/IssueType/template", "{}")).get(0).get(0));
    }
}
