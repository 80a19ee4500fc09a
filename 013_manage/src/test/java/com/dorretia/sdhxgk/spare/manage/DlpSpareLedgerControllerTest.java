/*
 * Exercises the spare ledger endpoints through request helpers and checks stored rows directly
 * with jdbc. The main test adds spares with device nodes, files and device links, then lists them
 * by device subtree and reads them back. It also edits them, attaches and detaches nodes in the
 * comma-joined org_id column, and deletes them. Further tests cover refusing a spare without
 * nodes, export, template and import of a built workbook, and the pending put list with
 * comma-split numbers, paging and the business delete. Each test suffixes names with uid() so its
 * queries see only its own rows, and it deletes what it inserted.
 */
package com.dorretia.sdhxgk.spare.manage;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DlpSpareLedgerControllerTest extends SpareTestBase {

    @Test
    void ledgerAddListInfoEditOrgDelete() throws Exception {
        String tag = uid();
        String root = "R" + tag;
        String child = "K" + tag;
        // Builds a two-level device tree with root above child. s1 hangs on child and s2 on root,
        // so a list on root has to descend into the subtree to find s1.
        jdbc.update("INSERT INTO bus_device_copy (id, parent_id) VALUES (?, NULL), (?, ?)", root, child, root);
        // s1 sends no code, one picture (fileType 0), one document (fileType 1) and one device
        // link. s2 sends its own code, which must be stored unchanged.
        String s1 = post("/dlpSpareLedger/add", Map.of("name", "轴承" + tag, "prefix", "BJTZ", "sparePrice", 12.5,
                "orgIds", List.of(child), "files", List.of(Map.of("id", "P" + tag, "fileType", "0"), Map.of("id", "D" + tag, "fileType", "1")),
                "deviceInfo", List.of(Map.of("deviceId", "DEV" + tag)))).get("data").asText();
        String s2 = post("/dlpSpareLedger/add", Map.of("name", "接触器" + tag, "code", "CODE" + tag, "prefix", "BJTZ", "orgIds", List.of(root))).get("data").asText();
        assertEquals("CODE" + tag, jdbc.queryForObject("SELECT code FROM dlp_spare_ledger WHERE id = ?", String.class, s2));
        // queryForObject fails on zero or several rows, so this also proves add wrote exactly one
        // node link for s1.
        assertEquals(child, jdbc.queryForObject("SELECT org_id FROM dlp_org_spare WHERE spare_ledger_id = ?", String.class, s1));

        // the org subtree of root holds both spares (through dlp_org_spare)
        JsonNode list = post("/dlpSpareLedger/queryList", Map.of("orgId", root, "name", tag));
        assertEquals(2, list.get("total").asInt());

        // queryInfo splits files by type: the picture returns in pictureInfo and the document in
        // fileInfo.
        JsonNode info = get("/dlpSpareLedger/queryInfo?spareId=" + s1).get("data");
        assertEquals("轴承" + tag, info.get("spareInfo").get("name").asText());
        assertEquals("P" + tag, info.get("pictureInfo").get(0).get("id").asText());
        assertEquals("D" + tag, info.get("fileInfo").get(0).get("id").asText());
        assertEquals("DEV" + tag, info.get("deviceInfo").get(0).get("deviceId").asText());

        // A dlp_file_add row for the picture is planted first. The edit sends no files and a new
        // device list. Afterwards that row and both of s1's file links are gone, and DEV2 is the
        // single device link left.
        jdbc.update("INSERT INTO dlp_file_add (file_id) VALUES (?)", "P" + tag);
        JsonNode edit = post("/dlpSpareLedger/edit", Map.of("id", s1, "name", "轴承改" + tag, "deviceInfo", List.of(Map.of("deviceId", "DEV2" + tag))));
        assertEquals("修改备件台账成功!", edit.get("msg").asText());
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_file_add WHERE file_id = ?", Integer.class, "P" + tag));
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_spare_file_asso WHERE spare_ledger_id = ?", Integer.class, s1));
        assertEquals("DEV2" + tag, jdbc.queryForObject("SELECT device_id FROM dlp_spare_device_asso WHERE spare_id = ?", String.class, s1));
        // An edit without an id is reported through the failure message rather than as an
        // exception.
        assertEquals("修改备件台账失败!", post("/dlpSpareLedger/edit", Map.of("name", "x")).get("msg").asText());

        // attach both spares to two nodes, then detach one node
        post("/dlpSpareLedger/editOrgIdById", Map.of("ids", List.of(s1, s2), "orgId", "N1" + tag));
        // Attaching appends with a comma. After N1 and then N2, s2's column holds exactly
        // N1tag,N2tag, with no trace of the root node it was added under.
        post("/dlpSpareLedger/editOrgIdById", Map.of("ids", List.of(s1, s2), "orgId", "N2" + tag));
        assertEquals("N1" + tag + ",N2" + tag, jdbc.queryForObject("SELECT org_id FROM dlp_spare_ledger WHERE id = ?", String.class, s2));
        // an id that stands inside a longer listed id is a node of its own, on attach and on detach
        post("/dlpSpareLedger/editOrgIdById", Map.of("ids", List.of(s2), "orgId", "1" + tag));
        assertEquals("N1" + tag + ",N2" + tag + ",1" + tag, jdbc.queryForObject("SELECT org_id FROM dlp_spare_ledger WHERE id = ?", String.class, s2));
        post("/dlpSpareLedger/deleteOrgIdById", Map.of("ids", List.of(s2), "orgId", "1" + tag));
        assertEquals("N1" + tag + ",N2" + tag, jdbc.queryForObject("SELECT org_id FROM dlp_spare_ledger WHERE id = ?", String.class, s2));
        // Detaching N1 from both spares answers true and leaves s1 with N2 alone.
        assertTrue(post("/dlpSpareLedger/deleteOrgIdById", Map.of("ids", List.of(s1, s2), "orgId", "N1" + tag)).get("data").asBoolean());
        assertEquals("N2" + tag, jdbc.queryForObject("SELECT org_id FROM dlp_spare_ledger WHERE id = ?", String.class, s1));

        // Deleting the spares removes their ledger rows and s1's device link. The node links and
        // tree rows made by the test are removed by hand.
        assertTrue(get("/dlpSpareLedger/deleteById?ids=" + s1 + "," + s2).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_spare_ledger WHERE id IN (?, ?)", Integer.class, s1, s2));
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_spare_device_asso WHERE spare_id = ?", Integer.class, s1));
        jdbc.update("DELETE FROM dlp_org_spare WHERE org_id IN (?, ?)", root, child);
        jdbc.update("DELETE FROM bus_device_copy WHERE id IN (?, ?)", root, child);
    }

    @Test
    void addWithoutDeviceNodeIsRefused() throws Exception {
        String tag = uid();
        // call() throws on the refused request, and the cause carries the validation message. The
        // count check below shows the refusal stores no ledger row.
        Exception e = assertThrows(Exception.class, () -> call(MockMvcRequestBuilders.post("/dlpSpareLedger/add").contentType("application/json")
                .content("{\"name\":\"无节点" + tag + "\",\"prefix\":\"BJTZ\",\"orgIds\":[]}"), ADMIN));
        assertEquals("关联设备不能为空!", e.getCause().getMessage());
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_spare_ledger WHERE name = ?", Integer.class, "无节点" + tag));
    }

    @Test
    void exportWithoutOrgTemplateAndImport() throws Exception {
        String s1 = spare("导出" + uid(), "3");
        jdbc.update("INSERT INTO bus_device_copy (id, parent_id) VALUES (?, NULL)", "E" + s1);
        // Export is filtered to one spare id and the template is fetched with no body. Both only
        // need to return a workbook larger than 1000 bytes.
        byte[] excel = call(MockMvcRequestBuilders.post("/dlpSpareLedger/export").contentType("application/json")
                .content("{\"id\":\"" + s1 + "\"}"), ADMIN).getResponse().getContentAsByteArray();
        assertTrue(excel.length > 1000);
        byte[] template = call(MockMvcRequestBuilders.post("/dlpSpareLedger/template"), ADMIN).getResponse().getContentAsByteArray();
        assertTrue(template.length > 1000);

        // the exported sheet has the import layout shifted by the serial column, so import a sheet built from the template head
        String tag = uid();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Two import rows share a name and have no code. Only the first sets replaceCycleNum 6,
        // which lets the stored-row query below single it out.
        com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerImportExcel row = new com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerImportExcel();
        row.setPrefix("BJTZ");
        row.setName("导入" + tag);
        row.setReplaceCycleNum(6);
        row.setOrgId("D" + tag);
        com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerImportExcel second = new com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerImportExcel();
        second.setPrefix("BJTZ");
        second.setName("导入" + tag);
        second.setOrgId("D" + tag);
        com.alibaba.excel.EasyExcel.write(out, com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerImportExcel.class).sheet("s").doWrite(List.of(row, second));
        JsonNode imported = json(MockMvcRequestBuilders.multipart("/dlpSpareLedger/import")
                .file(new MockMultipartFile("file", "l.xlsx", null, out.toByteArray())), ADMIN);
        assertEquals("上传成功", imported.get("msg").asText());
        // two rows without a code get two codes
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(DISTINCT code) FROM dlp_spare_ledger WHERE name = ?", Integer.class, "导入" + tag));
        // The cycle-6 row must get a code starting with its prefix BJTZ, keep its org id as sent
        // and record the importing admin as creator.
        Map<String, Object> stored = jdbc.queryForMap("SELECT code, org_id, replace_cycle_num, create_user FROM dlp_spare_ledger WHERE name = ? AND replace_cycle_num = 6", "导入" + tag);
        assertTrue(stored.get("code").toString().startsWith("BJTZ"));
        assertEquals("D" + tag, stored.get("org_id"));
        assertEquals(6, stored.get("replace_cycle_num"));
        assertEquals("管理员", stored.get("create_user"));
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id = ? OR name = ?", s1, "导入" + tag);
        jdbc.update("DELETE FROM bus_device_copy WHERE id = ?", "E" + s1);
    }

    @Test
    void pendingListsPageAndSplitNumbers() throws Exception {
        String tag = uid();
        String s1 = spare("待入A" + tag, "10");
        String s2 = spare("待入B" + tag, "20");
        jdbc.update("INSERT INTO dlp_buy_ledger (id, buy_number) VALUES (?, ?), (?, ?)", "B1" + tag, "CG1" + tag, "B2" + tag, "CG2" + tag);
        // Buy lines: B1 holds s1 with 5 bought and 5 left. B2 holds s2 with 3 and 1 left, and s1
        // with 2 and none left, each under a different is_put value. Two requisitions hold one
        // line each, in stores S1 and S2.
        jdbc.update("INSERT INTO dlp_buy_association (buy_ledger_id, foreign_id, buy_num, remain_num, is_put, spare_price) VALUES "
                + "(?, ?, 5, 5, '3', 10), (?, ?, 3, 1, '0', 20), (?, ?, 2, 0, '1', 20)", "B1" + tag, s1, "B2" + tag, s2, "B2" + tag, s1);
        jdbc.update("INSERT INTO dlp_spare_apply (id, use_number) VALUES (?, ?), (?, ?)", "A1" + tag, "LY1" + tag, "A2" + tag, "LY2" + tag);
        jdbc.update("INSERT INTO dlp_apply_association (spare_apply_id, foreign_id, store_code, is_put) VALUES (?, ?, 'S1', '0'), (?, ?, 'S2', '0')",
                "A1" + tag, s1, "A2" + tag, s2);

        // The two buy numbers arrive in one parameter split on commas. Two of the three buy lines
        // count as pending, so total is 2, while pageSize 1 returns a single row.
        JsonNode byBuy = get("/dlpSpareLedger/queryUnPutList?buyNumbers=CG1" + tag + ",CG2" + tag + "&pageSize=1");
        assertEquals(2, byBuy.get("total").asInt());
        assertEquals(1, byBuy.get("rows").size());
        // Page 2 of size 1 over the two requisition lines returns LY2, so LY1 comes first.
        JsonNode byUse = get("/dlpSpareLedger/queryUnPutList?useNumbers=LY1" + tag + ",LY2" + tag + "&pageNum=2&pageSize=1");
        assertEquals(2, byUse.get("total").asInt());
        assertEquals("LY2" + tag, byUse.get("rows").get(0).get("useNumber").asText());
        // Filtering by ids gives matching counts: both buy ledgers give 2 and requisition A2 alone
        // gives 1. The name filter gives 4, the sum of the 2 buy and 2 requisition results above,
        // with pageSize 50 so all fit on one page.
        assertEquals(2, get("/dlpSpareLedger/queryUnPutList?buyId=B1" + tag + ",B2" + tag).get("total").asInt());
        assertEquals(1, get("/dlpSpareLedger/queryUnPutList?applyId=A2" + tag).get("total").asInt());
        assertEquals(4, get("/dlpSpareLedger/queryUnPutList?name=" + tag + "&pageSize=50").get("total").asInt());

        // Buy ledger ids are deleted under type 4 and requisition ids under type 3. An unmatched
        // id under type 9 answers false rather than failing.
        assertTrue(get("/dlpSpareLedger/deleteBusinessById?ids=B1" + tag + ",B2" + tag + "&type=4").get("data").asBoolean());
        assertTrue(get("/dlpSpareLedger/deleteBusinessById?ids=A1" + tag + ",A2" + tag + "&type=3").get("data").asBoolean());
        assertEquals(false, get("/dlpSpareLedger/deleteBusinessById?ids=x&type=9").get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_buy_association WHERE foreign_id IN (?, ?)", Integer.class, s1, s2));
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_apply_association WHERE foreign_id IN (?, ?)", Integer.class, s1, s2));
        // queryForList is used because queryForObject would throw on the expected empty result.
        // The requisition header A1 must be gone along with its lines.
        assertNull(jdbc.queryForList("SELECT id FROM dlp_spare_apply WHERE id = ?", String.class, "A1" + tag).stream().findFirst().orElse(null));
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id IN (?, ?)", s1, s2);
    }
}
