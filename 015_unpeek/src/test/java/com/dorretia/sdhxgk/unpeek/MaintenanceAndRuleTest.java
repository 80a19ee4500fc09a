/*
 * Covers maintenance items on a fresh device tree from insert through paging, update, export,
 * re-import, template download and bulk delete. It then covers maintenance levels with their
 * hourly code counter, paging, edit, export and delete.
 */
package com.dorretia.sdhxgk.unpeek;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** 保养项目 and 保养级别 (plan rules) */
class MaintenanceAndRuleTest extends BaseTest {

    @Test
    void maintenanceItems() throws Exception {
        String[] d = devices();
        try {
            // Insert answers with the count of rows written, 1; one item goes on each device.
            eq(1, data(post("/dlpProMaintenance/insert", Map.of("ordersName", "润滑" + sfx, "deviceId", d[0], "levels", "一级"))));
            eq(1, data(post("/dlpProMaintenance/insert", Map.of("ordersName", "紧固" + sfx, "deviceId", d[1], "levels", "二级"))));
            // Ordered by id, so row 0 is the root's item, which was inserted first.
            List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM dlp_pro_maintenance WHERE device_id IN (?,?) ORDER BY id", d[0], d[1]);
            eq("管理员", rows.get(0).get("oper_man_name"));
            assertTrue(((String) rows.get(0).get("orders")).startsWith("BYXM-"));
            // root's subtree holds both items, paged one per page
            Map<String, Object> page = data(get("/dlpProMaintenance/List?pageSize=1&pageNum=1&deviceId=" + d[0], ADMIN));
            eq(2, page.get("total"));
            eq(1, ((List<?>) page.get("list")).size());
            Object id = rows.get(0).get("id");
            eq(1, data(post("/dlpProMaintenance/update", Map.of("id", id, "bak", "改"))));
            eq("改", jdbc.queryForObject("SELECT bak FROM dlp_pro_maintenance WHERE id=?", String.class, id));

            // Exporting by the child device yields one item, and its bytes are fed straight back
            // to import.
            MockHttpServletResponse xls = call(postReq("/dlpProMaintenance/export", Map.of("deviceId", d[1])), ADMIN);
            assertTrue(xls.getHeader("Content-disposition").endsWith(".xlsx"));
            MockMultipartFile file = new MockMultipartFile("file", "a.xlsx", null, xls.getContentAsByteArray());
            eq(1, data(json(MockMvcRequestBuilders.multipart("/dlpProMaintenance/import").file(file), ADMIN)));
            // Import adds a new row instead of matching the existing one, so the child now has two
            // items.
            eq(2, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_pro_maintenance WHERE device_id=?", Integer.class, d[1]));
            assertTrue(call(MockMvcRequestBuilders.post("/dlpProMaintenance/template"), ADMIN).getContentAsByteArray().length > 0);

            List<Long> ids = jdbc.queryForList("SELECT id FROM dlp_pro_maintenance WHERE device_id IN (?,?)", Long.class, d[0], d[1]);
            // Three ids are deleted: two inserted and one imported. delIds answers with how many
            // rows it removed.
            eq(3, data(post("/dlpProMaintenance/delIds", ids)));
        } finally {
            dropDevices(d);
        }
    }

    @Test
    void rulesAndOrderCodes() throws Exception {
        // The hour is taken before and after the inserts, so the check holds even if the hour
        // turns in between.
        String before = new SimpleDateFormat("yyyyMMddHH").format(new Date());
        eq(1, data(post("/dlpTaskProRule/insert", Map.of())));
        eq(1, data(post("/dlpTaskProRule/insert", Map.of())));
        // Newest first: row 0 is the second insert.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT * FROM dlp_task_pro_rule ORDER BY id DESC LIMIT 2");
        String second = (String) rows.get(0).get("orders"), first = (String) rows.get(1).get("orders");
        // code = prefix + current hour + 3-digit counter that continues within the hour (001 once the hour turns)
        String after = new SimpleDateFormat("yyyyMMddHH").format(new Date());
        assertTrue(second.startsWith("BYJB-" + before) || second.startsWith("BYJB-" + after), second);
        // If both codes share the prefix (BYJB- and the hour), the counter went up by one, e.g.
        // 007 to 008. If the hour changed, it restarted at 001. This holds only if no other level
        // is inserted between the two calls.
        eq(second.startsWith(first.substring(0, first.length() - 3)) ? Integer.parseInt(first.substring(first.length() - 3)) + 1 : 1,
                Integer.parseInt(second.substring(second.length() - 3)));
        eq("管理员", rows.get(0).get("opration"));

        // Filtering by the full code gives exactly one match.
        Map<String, Object> page = data(get("/dlpTaskProRule/list?pageNum=1&pageSize=1&orders=" + second, ADMIN));
        eq(1, page.get("total"));
        Object id = rows.get(0).get("id");
        eq(1, data(post("/dlpTaskProRule/edit", Map.of("id", id))));
        assertTrue(call(postReq("/dlpTaskProRule/export", Map.of()), ADMIN).getHeader("Content-disposition").endsWith(".xlsx"));
        // Both new levels are removed, and the reply counts them.
        eq(2, data(post("/dlpTaskProRule/delByid", List.of(id, rows.get(1).get("id")))));
        // nothing deleted -> error
        eq(500, post("/dlpTaskProRule/delByid", List.of(id)).get("code"));
    }
}
