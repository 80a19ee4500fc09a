/*
 * Tests the supplier and team endpoints: add with a generated code, paged query, batch edit, Excel
 * export and template, and Excel import for suppliers, plus a shorter add/query/edit/delete cycle
 * for teams. Names carry sfx, so cleanup removes both tables' rows by name suffix. The supplier
 * test captures a generated code early because its import step later refers to that code to update
 * an existing row.
 */
package com.dorretia.sdhxgk.base.info;

import com.alibaba.excel.EasyExcel;
import com.dorretia.sdhxgk.base.info.domain.dto.excel.DlpBaseSupplierDto;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class SupplierAndTeamTest extends TestBase {

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM dlp_base_supplier WHERE name LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_base_team WHERE name LIKE ?", "%" + sfx);
    }

    @Test
    void suppliers() throws Exception {
        // No code is sent, so the server is expected to assign one with the GYSGL prefix.
        postJson("/dlpBaseSupplier/add", "{\"name\":\"a" + sfx + "\",\"contacts\":\"张\"}");
        postJson("/dlpBaseSupplier/add", "{\"name\":\"b" + sfx + "\",\"contacts\":\"李\"}");
        JsonNode page = postJson("/dlpBaseSupplier/queryList", "{\"pageNum\":1,\"pageSize\":10,\"name\":\"" + sfx + "\"}");
        assertEquals(2, page.get("total").asInt());
        String codeA = jdbc.queryForObject("SELECT code FROM dlp_base_supplier WHERE name = ?", String.class, "a" + sfx);
        assertTrue(codeA.startsWith("GYSGL"));

        Long b = id("SELECT id FROM dlp_base_supplier WHERE name = ?", "b" + sfx);
        postJson("/dlpBaseSupplier/edit", "[{\"id\":" + b + ",\"phone\":\"9\"}]");
        // Edit is expected to set update_user to the admin user's display name.
        assertEquals("管理员", jdbc.queryForObject("SELECT update_user FROM dlp_base_supplier WHERE id = ?", String.class, b));

        byte[] file = call(post("/dlpBaseSupplier/export").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"" + sfx + "\"}")).getContentAsByteArray();
        List<Map<Integer, String>> rows = rows(file);
        // Both the header row and the first data row must have exactly six columns.
        assertEquals(6, rows.get(0).size());
        assertEquals(6, rows.get(1).size());
        // Column 0 holds the text "1". Supplier b, added after a, is expected in the first data
        // row.
        assertEquals("1", rows.get(1).get(0));
        assertEquals("b" + sfx, rows.get(1).get(2));
        // The sheet name is read from the workbook's sheet list, not from any cell.
        assertEquals("供应商列表导出", EasyExcel.read(new ByteArrayInputStream(file)).build().excelExecutor().sheetList().get(0).getSheetName());
        assertEquals("联系人", rows(call(post("/dlpBaseSupplier/template")).getContentAsByteArray()).get(0).get(3));

        // import: an existing code is updated, a new row gets a new code
        DlpBaseSupplierDto old = new DlpBaseSupplierDto();
        // old carries a's existing code, so the import must update that row's phone. neu has no
        // code, so it must be inserted with a new GYSGL code.
        old.setCode(codeA);
        old.setName("a" + sfx);
        old.setPhone("77");
        DlpBaseSupplierDto neu = new DlpBaseSupplierDto();
        neu.setName("c" + sfx);
        assertEquals("导入成功", upload("/dlpBaseSupplier/import", "s.xlsx", xlsx(DlpBaseSupplierDto.class, Arrays.asList(old, neu))).get("msg").asText());
        assertEquals("77", jdbc.queryForObject("SELECT phone FROM dlp_base_supplier WHERE code = ?", String.class, codeA));
        assertTrue(jdbc.queryForObject("SELECT code FROM dlp_base_supplier WHERE name = ?", String.class, "c" + sfx).startsWith("GYSGL"));

        Long a = id("SELECT id FROM dlp_base_supplier WHERE name = ?", "a" + sfx);
        assertTrue(getJson("/dlpBaseSupplier/deleteById?ids=" + a + "," + b).get("data").asBoolean());
        // Only a and b are deleted, so supplier c from the import remains and the count is 1.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_base_supplier WHERE name LIKE ?", Integer.class, "%" + sfx));
    }

    @Test
    void teams() throws Exception {
        postJson("/dlpBaseTeam/add", "{\"name\":\"a" + sfx + "\",\"leader\":\"张\"}");
        postJson("/dlpBaseTeam/add", "{\"name\":\"b" + sfx + "\",\"leader\":\"李\"}");
        // pageSize is 1, but total must still count both matches.
        JsonNode page = postJson("/dlpBaseTeam/queryList", "{\"pageNum\":1,\"pageSize\":1,\"name\":\"" + sfx + "\"}");
        assertEquals(2, page.get("total").asInt());
        // Team codes are expected to be generated with the BZGL prefix.
        assertTrue(page.get("rows").get(0).get("code").asText().startsWith("BZGL"));
        Long a = id("SELECT id FROM dlp_base_team WHERE name = ?", "a" + sfx);
        Long b = id("SELECT id FROM dlp_base_team WHERE name = ?", "b" + sfx);
        postJson("/dlpBaseTeam/edit", "[{\"id\":" + a + ",\"leader\":\"王\"}]");
        assertEquals("王", jdbc.queryForObject("SELECT leader FROM dlp_base_team WHERE id = ?", String.class, a));
        assertTrue(getJson("/dlpBaseTeam/deleteById?ids=" + a + "," + b).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_base_team WHERE name LIKE ?", Integer.class, "%" + sfx));
    }
}
