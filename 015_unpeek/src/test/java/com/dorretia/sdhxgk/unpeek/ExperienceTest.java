/*
 * Drives the maintenance-experience endpoints end to end in one test: it seeds two spare-ledger
 * rows, creates records for two devices, then checks list, detail, edit, start, close, an
 * export/import round trip, import of a built sheet, bulk delete and concurrent adds against the
 * database through jdbc. Later steps reuse the id and order code read back after the first adds,
 * and their expected counts include rows that earlier steps left, so the steps must run in this
 * order. The finally block removes the seeded spare rows and passes the devices to dropDevices
 * even when an assertion fails.
 */
package com.dorretia.sdhxgk.unpeek;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.DlpTaskExpProExcel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** 保养经验 */
class ExperienceTest extends BaseTest {

    @Test
    void experience() throws Exception {
        String[] d = devices();
        String c1 = "A" + sfx, c2 = "B" + sfx;
        // Each spare id is "S" plus its code; the bak maps and the cleanup in finally use that
        // same id form.
        jdbc.update("INSERT INTO dlp_spare_ledger(id,code,name) VALUES (?,?,?),(?,?,?)", "S" + c1, c1, "轴承", "S" + c2, c2, "密封圈");
        try {
            Map<String, Object> bak = Map.of("id", "S" + c1, "code", c1, "name", "轴承", "nums", 2);
            post("/dlpTaskExpPro/add", Map.of("dlpTaskExpPro", Map.of("deviceId", d[0], "status", "0"), "bakList", List.of(bak)));
            post("/dlpTaskExpPro/add", Map.of("dlpTaskExpPro", Map.of("deviceId", d[1], "status", "1"), "bakList", List.of(bak)));
            // rows.get(0) is the record with the lower id; it is the one edited, started and
            // closed below.
            List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM dlp_task_exp_pro WHERE device_id IN (?,?) ORDER BY id", d[0], d[1]);
            Object id = rows.get(0).get("id");
            String orders = (String) rows.get(0).get("orders");
            assertTrue(orders.startsWith("BYJY-"));

            Map<String, Object> page = data(get("/dlpTaskExpPro/queryAll?deviceId=" + d[0], ADMIN));
            // The expected total is 2 while only one of the two records names d[0].
            eq(2, page.get("total"));
            Map<String, Object> info = data(get("/dlpTaskExpPro/info?id=" + id, ADMIN));
            eq(1, ((List<?>) info.get("bakList")).size());

            post("/dlpTaskExpPro/edit", Map.of("dlpTaskExpPro", Map.of("id", id, "orders", orders),
                    "bakList", List.of(Map.of("id", "S" + c2, "code", c2, "name", "密封圈", "nums", 1))));
            // queryForObject throws if more than one row matches, so this also checks that the
            // edit replaced the spare list instead of adding to it.
            eq(c2, jdbc.queryForObject("SELECT code FROM dlp_task_exp_and_bak WHERE orders=?", String.class, orders));
            // Start returns 2 for the two ids given and close returns 1; after start then close,
            // the first record's status reads "0" again.
            eq(2, data(post("/dlpTaskExpPro/start", List.of(id, rows.get(1).get("id")))));
            eq(1, data(post("/dlpTaskExpPro/close", List.of(id))));
            eq("0", jdbc.queryForObject("SELECT status FROM dlp_task_exp_pro WHERE id=?", String.class, id));
            // export, then import of the same file: the spare cell stays the JSON array import reads, the rows come back
            byte[] exported = call(postReq("/dlpTaskExpPro/export", Map.of("deviceIds", List.of(d[0], d[1]))), ADMIN).getContentAsByteArray();
            String rowsSql = "SELECT CONCAT(device_id, ' ', status) FROM dlp_task_exp_pro WHERE device_id IN (?,?) ORDER BY 1";
            List<String> before = jdbc.queryForList(rowsSql, String.class, d[0], d[1]);
            eq(200, json(MockMvcRequestBuilders.multipart("/dlpTaskExpPro/import").file(new MockMultipartFile("file", "x.xlsx", null, exported)), ADMIN).get("code"));
            List<String> after = jdbc.queryForList(rowsSql, String.class, d[0], d[1]);
            // Import adds rows rather than replacing them: each exported row appears twice, and
            // ORDER BY 1 on the device/status string keeps each pair together.
            eq(List.of(before.get(0), before.get(0), before.get(1), before.get(1)), after);
            assertTrue(call(MockMvcRequestBuilders.post("/dlpTaskExpPro/template"), ADMIN).getContentAsByteArray().length > 0);

            // import: a row without codes is new (BYJY- code); a row with codes and a known order updates it
            DlpTaskExpProExcel fresh = new DlpTaskExpProExcel();
            fresh.setDeviceId(d[1]);
            DlpTaskExpProExcel known = new DlpTaskExpProExcel();
            known.setOrders(orders);
            // Only c1 and c2 exist in the ledger, so NONE matches no spare; the link count checked
            // below for this order is 2.
            known.setCodes(c1 + "," + c2 + ",NONE");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            EasyExcel.write(out, DlpTaskExpProExcel.class).sheet("s").doWrite(List.of(fresh, known));
            MockMultipartFile file = new MockMultipartFile("file", "e.xlsx", null, out.toByteArray());
            eq(200, json(MockMvcRequestBuilders.multipart("/dlpTaskExpPro/import").file(file), ADMIN).get("code"));
            List<String> news = jdbc.queryForList("SELECT orders FROM dlp_task_exp_pro WHERE device_id=? ORDER BY id", String.class, d[1]);
            // d[1] now has its original record, one from the round-trip import and the fresh row;
            // the fresh row has the highest id.
            eq(3, news.size());
            assertTrue(news.get(2).startsWith("BYJY-"), news.get(2));
            eq(2, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_task_exp_and_bak WHERE orders=?", Integer.class, orders));

            List<Long> ids = jdbc.queryForList("SELECT id FROM dlp_task_exp_pro WHERE device_id IN (?,?)", Long.class, d[0], d[1]);
            // 5 = two originals + two round-trip copies + the fresh row; the known row updated an
            // existing order and added no record.
            eq(5, data(post("/dlpTaskExpPro/deleteByIds", ids)));

            // four saves at once: each gets an order number of its own
            List<CompletableFuture<Map<String, Object>>> adds = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                adds.add(CompletableFuture.supplyAsync(() -> {
                    try {
                        return post("/dlpTaskExpPro/add", Map.of("dlpTaskExpPro", Map.of("deviceId", d[0]), "bakList", List.of(bak)));
                    } catch (Exception e) {
                        // The Supplier cannot throw a checked exception, so it is wrapped;
                        // add.get() then surfaces it as an ExecutionException.
                        throw new IllegalStateException(e);
                    }
                }));
            }
            for (CompletableFuture<Map<String, Object>> add : adds) {
                eq(200, add.get().get("code"));
            }
            // The bulk delete emptied d[0], so these four distinct values come only from the
            // concurrent adds.
            eq(4, jdbc.queryForObject("SELECT COUNT(DISTINCT orders) FROM dlp_task_exp_pro WHERE device_id=?", Integer.class, d[0]));
            // These four records were made after the bulk delete, so they are removed here.
            jdbc.update("DELETE FROM dlp_task_exp_pro WHERE device_id=?", d[0]);
        } finally {
            jdbc.update("DELETE FROM dlp_spare_ledger WHERE id IN (?,?)", "S" + c1, "S" + c2);
            dropDevices(d);
        }
    }
}
