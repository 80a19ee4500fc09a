/*
 * Exercises the spare-type endpoints end to end with the admin token. Two types are added, then
 * listed, paged, shown as a tree, batch-edited, exported, re-imported and deleted. Every name
 * carries a random tag suffix, so the LIKE queries find only this run's rows. The steps must run
 * in this order because later ones use the ids and the export bytes that earlier ones produce.
 */
package com.dorretia.sdhxgk.spare.manage;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DlpSpareTypeControllerTest extends SpareTestBase {

    @Test
    void typesListTreeEditExportImportDelete() throws Exception {
        String tag = uid();
        assertEquals("新增备件类型成功!", post("/dlpSpareType/add", Map.of("name", "轴承" + tag, "prefix", "BJLX")).get("msg").asText());
        post("/dlpSpareType/add", Map.of("name", "电气" + tag, "prefix", "BJLX"));
        // Both types share prefix BJLX, so both generated codes start with it, and create_user
        // holds the admin user's name.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT id, code, create_user FROM dlp_spare_type WHERE name LIKE ?", "%" + tag);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).get("code").toString().startsWith("BJLX"));
        assertEquals("管理员", rows.get(0).get("create_user"));

        // There are two matches and pageSize is 1: total still reports 2 while rows holds one,
        // which shows that total counts all matches, not just the page.
        JsonNode page = post("/dlpSpareType/queryList", Map.of("name", tag, "pageNum", 1, "pageSize", 1));
        assertEquals(2, page.get("total").asInt());
        assertEquals(1, page.get("rows").size());
        JsonNode tree = get("/dlpSpareType/treeSelect?name=" + tag).get("data");
        assertEquals(2, tree.size());
        assertTrue(tree.get(0).get("label").asText().endsWith(tag));

        String id1 = rows.get(0).get("id").toString();
        String id2 = rows.get(1).get("id").toString();
        // The edit body is a JSON list, so both types are renamed in a single call.
        JsonNode edit = post("/dlpSpareType/edit", List.of(Map.of("id", id1, "name", "甲" + tag), Map.of("id", id2, "name", "乙" + tag)));
        assertEquals(200, edit.get("code").asInt());
        assertEquals("管理员", jdbc.queryForObject("SELECT update_user FROM dlp_spare_type WHERE name = ?", String.class, "甲" + tag));

        byte[] excel = call(MockMvcRequestBuilders.post("/dlpSpareType/export")
                .contentType("application/json").content("{\"name\":\"" + tag + "\"}"), ADMIN).getResponse().getContentAsByteArray();
        assertTrue(excel.length > 1000);
        byte[] template = call(MockMvcRequestBuilders.post("/dlpSpareType/template"), ADMIN).getResponse().getContentAsByteArray();
        assertTrue(template.length > 1000);
        // Re-importing the exported workbook adds rows instead of replacing them, so the renamed
        // type then exists twice, which the count below checks.
        JsonNode imported = json(MockMvcRequestBuilders.multipart("/dlpSpareType/import")
                .file(new MockMultipartFile("file", "t.xlsx", null, excel)), ADMIN);
        assertEquals("成功", imported.get("msg").asText());
        assertEquals(2, jdbc.queryForObject("SELECT count(*) FROM dlp_spare_type WHERE name = ?", Integer.class, "甲" + tag));

        // The ids are read again because the import created rows that the first query never saw;
        // deleteById takes them joined with commas.
        List<String> ids = jdbc.queryForList("SELECT id FROM dlp_spare_type WHERE name LIKE ?", String.class, "%" + tag);
        assertTrue(get("/dlpSpareType/deleteById?ids=" + String.join(",", ids)).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_spare_type WHERE name LIKE ?", Integer.class, "%" + tag));
    }
}
