/*
 * Drives the generic Excel export endpoint and the two page-permission endpoint families through
 * MockMvc. Each test checks the HTTP result and also reads the tables directly through
 * JdbcTemplate. Every row a test creates carries the per-test suffix sfx from TestBase, so the
 * @AfterEach cleanup can remove just those rows with a LIKE '%sfx' match. The permission tests run
 * add, query, edit and delete in that order, because the later steps look up ids that the add step
 * created.
 */
package com.dorretia.sdhxgk.base.info;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class ExportAndPermissionTest extends TestBase {

    @AfterEach
    void clean() {
        // Matching on the suffix also removes rows left behind when an assertion fails partway
        // through a test.
        jdbc.update("DELETE FROM dlp_app_page_permission WHERE page_code LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_page_permission WHERE page_code LIKE ?", "%" + sfx);
    }

    @Test
    void genericExport() throws Exception {
        // The body mixes a plain string, an empty string and an array of objects. Row 0 of the
        // file is expected to hold the key names and row 1 their values.
        MockHttpServletResponse res = call(post("/base/export").param("name", "台账").contentType(MediaType.APPLICATION_JSON)
                .content("{\"code\":\"D1\",\"empty\":\"\",\"parts\":[{\"pn\":\"P1\"},{\"pn\":\"P2\"}]}"));
        assertTrue(res.getHeader("Content-disposition").endsWith(".xlsx"));
        List<Map<Integer, String>> rows = rows(res.getContentAsByteArray());
        assertEquals("code", rows.get(0).get(0));
        assertEquals("D1", rows.get(1).get(0));
        // The empty-string field is expected to come out as the literal text "null", not as a
        // blank cell.
        assertEquals("null", rows.get(1).get(1));
    }

    @Test
    void appPagePermissions() throws Exception {
        String role = "r" + sfx;
        // Three rows go in: page a for the role with backupTwo 10, and page b twice, once for the
        // role with 2 and once for role+"x" with 1. Querying both roles comma-joined should keep
        // b's row with 1 and place it before a's 10.
        postJson("/dlpAppPagePermission/add", "[{\"pageCode\":\"a" + sfx + "\",\"permission\":\"true\",\"backupOne\":\"" + role + "\",\"backupTwo\":\"10\"},"
                + "{\"pageCode\":\"b" + sfx + "\",\"permission\":\"true\",\"backupOne\":\"" + role + "\",\"backupTwo\":\"2\"},"
                + "{\"pageCode\":\"b" + sfx + "\",\"permission\":\"true\",\"backupOne\":\"" + role + "x\",\"backupTwo\":\"1\"}]");
        JsonNode rows = postJson("/dlpAppPagePermission/queryListByRoleId", "{\"backupOne\":\"" + role + "," + role + "x\",\"permission\":\"true\"}").get("rows");
        // numeric sort on backupTwo, one row per page code
        assertEquals(2, rows.size());
        assertEquals("1", rows.get(0).get("backupTwo").asText());
        assertEquals("a" + sfx, rows.get(1).get("pageCode").asText());

        // The id is read from the table because the add response is not inspected.
        String id = jdbc.queryForObject("SELECT id FROM dlp_app_page_permission WHERE page_code = ?", String.class, "a" + sfx);
        // Edit takes an array and receives only the id and the changed field.
        postJson("/dlpAppPagePermission/edit", "[{\"id\":\"" + id + "\",\"permission\":\"false\"}]");
        assertEquals("false", jdbc.queryForObject("SELECT permission FROM dlp_app_page_permission WHERE id = ?", String.class, id));

        // deleteById takes ids as a query parameter and reports success as a boolean in data.
        assertTrue(getJson("/dlpAppPagePermission/deleteById?ids=" + id).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_app_page_permission WHERE id = ?", Integer.class, id));
    }

    @Test
    void pagePermissions() throws Exception {
        postJson("/dlpPagePermission/add", "{\"pageCode\":\"p" + sfx + "\",\"permission\":\"true\"}");
        postJson("/dlpPagePermission/add", "{\"pageCode\":\"q" + sfx + "\",\"permission\":\"false\"}");
        // queryList is called with an empty body, and the new row is expected among the rows
        // returned.
        assertTrue(postJson("/dlpPagePermission/queryList", "").get("rows").toString().contains("q" + sfx));
        String p = jdbc.queryForObject("SELECT id FROM dlp_page_permission WHERE page_code = ?", String.class, "p" + sfx);
        String q = jdbc.queryForObject("SELECT id FROM dlp_page_permission WHERE page_code = ?", String.class, "q" + sfx);
        postJson("/dlpPagePermission/edit", "{\"id\":\"" + q + "\",\"permission\":\"true\"}");
        assertEquals("true", jdbc.queryForObject("SELECT permission FROM dlp_page_permission WHERE id = ?", String.class, q));
        // Both ids go in one comma-joined call, and afterwards no suffixed row should remain.
        assertTrue(getJson("/dlpPagePermission/deleteById?ids=" + p + "," + q).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_page_permission WHERE page_code LIKE ?", Integer.class, "%" + sfx));
    }
}
