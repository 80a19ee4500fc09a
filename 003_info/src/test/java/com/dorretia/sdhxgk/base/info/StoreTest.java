/*
 * Tests the store endpoints for two kinds of row. A store has type 0. A location has type 1 and
 * its parentId points to a store. The tests cover creation with generated codes, tree listing,
 * batch edit and enable, Excel export and template, and Excel import. Every row name ends in sfx,
 * so cleanup deletes by name suffix.
 */
package com.dorretia.sdhxgk.base.info;

import com.dorretia.sdhxgk.base.info.domain.dto.BaseStoreExcelDto;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class StoreTest extends TestBase {

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM dlp_base_store WHERE name LIKE ?", "%" + sfx);
    }

    @Test
    void addListEditEnableDelete() throws Exception {
        postJson("/dlpBaseStore/add", "{\"name\":\"s1" + sfx + "\",\"type\":\"0\",\"status\":\"0\"}");
        Long s1 = id("SELECT id FROM dlp_base_store WHERE name = ?", "s1" + sfx);
        // The location brings its own code A-01 and hangs under s1 through parentId.
        postJson("/dlpBaseStore/add", "{\"name\":\"g1" + sfx + "\",\"code\":\"A-01\",\"type\":\"1\",\"parentId\":" + s1 + "}");
        assertTrue(jdbc.queryForObject("SELECT code FROM dlp_base_store WHERE id = ?", String.class, s1).startsWith("CKGL"));

        // Only top-level stores count toward total, so the result is 1, and the location appears
        // under rows[0].children.
        JsonNode page = postJson("/dlpBaseStore/queryList", "{\"pageNum\":1,\"pageSize\":10,\"name\":\"" + sfx + "\"}");
        assertEquals(1, page.get("total").asInt());
        assertEquals("A-01", page.get("rows").get(0).get("children").get(0).get("code").asText());

        Long g1 = id("SELECT id FROM dlp_base_store WHERE name = ?", "g1" + sfx);
        postJson("/dlpBaseStore/edit", "[{\"id\":" + g1 + ",\"name\":\"g2" + sfx + "\"}]");
        // enableBatch takes an array of id/status pairs and answers with a success message rather
        // than data.
        assertEquals("更新成功", postJson("/dlpBaseStore/enableBatch", "[{\"id\":" + s1 + ",\"status\":\"1\"}]").get("msg").asText());
        assertEquals("1", jdbc.queryForObject("SELECT status FROM dlp_base_store WHERE id = ?", String.class, s1));
        assertEquals("g2" + sfx, jdbc.queryForObject("SELECT name FROM dlp_base_store WHERE id = ?", String.class, g1));

        // The export is filtered by the suffix. Row 0 is the header.
        byte[] file = call(post("/dlpBaseStore/export").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"" + sfx + "\"}")).getContentAsByteArray();
        List<Map<Integer, String>> rows = rows(file);
        // children first
        assertEquals("A-01", rows.get(1).get(2));
        assertEquals("s1" + sfx, rows.get(2).get(3));
        // The template header is expected to carry the code column at the same index 2 that the
        // export uses.
        assertEquals("编码", rows(call(post("/dlpBaseStore/template")).getContentAsByteArray()).get(0).get(2));

        assertTrue(getJson("/dlpBaseStore/deleteById?ids=" + s1 + "," + g1).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_base_store WHERE name LIKE ?", Integer.class, "%" + sfx));
    }

    @Test
    void importGivesEachNewStoreItsOwnCode() throws Exception {
        // Two code-less stores and one location with code A-02 are built. The import must give the
        // two stores different CKGL codes even though both are created in the same upload.
        BaseStoreExcelDto a = new BaseStoreExcelDto();
        a.setName("ia" + sfx);
        a.setType("0");
        BaseStoreExcelDto b = new BaseStoreExcelDto();
        b.setName("ib" + sfx);
        b.setType("0");
        BaseStoreExcelDto g = new BaseStoreExcelDto();
        g.setName("ig" + sfx);
        g.setType("1");
        g.setCode("A-02");
        assertEquals("成功", upload("/dlpBaseStore/import", "s.xlsx", xlsx(BaseStoreExcelDto.class, Arrays.asList(a, b, g))).get("msg").asText());
        String ca = jdbc.queryForObject("SELECT code FROM dlp_base_store WHERE name = ?", String.class, "ia" + sfx);
        String cb = jdbc.queryForObject("SELECT code FROM dlp_base_store WHERE name = ?", String.class, "ib" + sfx);
        assertTrue(ca.startsWith("CKGL") && cb.startsWith("CKGL"));
        assertNotEquals(ca, cb);
        // A location's own code must survive import unchanged.
        assertEquals("A-02", jdbc.queryForObject("SELECT code FROM dlp_base_store WHERE name = ?", String.class, "ig" + sfx));
        // Imported rows are expected to record the admin user's display name as create_user.
        assertEquals("管理员", jdbc.queryForObject("SELECT create_user FROM dlp_base_store WHERE name = ?", String.class, "ig" + sfx));
    }
}
