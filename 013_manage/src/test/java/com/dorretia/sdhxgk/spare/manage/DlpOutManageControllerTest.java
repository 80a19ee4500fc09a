/*
 * Drives the out-order endpoints through request helpers and checks stored rows directly with
 * jdbc. The main test creates spares and stock, adds two orders under different tokens and checks
 * the pending inventory rows they write. It then lists them under a page permission, reads, edits,
 * exports and deletes them. The second test covers a replacement order whose lines carry no store.
 * Names and ids carry uid() so queries pick out only this run's rows, and each test removes what
 * it inserted.
 */
package com.dorretia.sdhxgk.spare.manage;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DlpOutManageControllerTest extends SpareTestBase {

    @Test
    void outOrdersListWithOrgFilterInfoEditExportDelete() throws Exception {
        String tag = uid();
        String s1 = spare("出库A" + tag, "12.5");
        String s2 = spare("出库B" + tag, "100");
        // Store ST holds 10 of s1 and 4 of s2. o1 takes 3 and 4 and o2 takes 1, so no line asks
        // for more than is held.
        jdbc.update("INSERT INTO dlp_spare_inventory_detail (spare_ledger_id, store_code, store_name, store_num) VALUES (?, 'ST', '一号库', 10), (?, 'ST', '一号库', 4)", s1, s2);
        String type = "其他" + tag;
        String o1 = post("/dlpOutManage/add", Map.of("type", type, "prefix", "BJCK", "associations", List.of(
                Map.of("foreignId", s1, "outNum", 3, "storeCode", "ST", "storeName", "一号库"),
                Map.of("foreignId", s2, "outNum", 4, "storeCode", "ST", "storeName", "一号库")))).get("data").asText();
        String o2 = postAs("/dlpOutManage/add", Map.of("type", type, "prefix", "BJCK", "associations", List.of(
                Map.of("foreignId", s1, "outNum", 1, "storeCode", "ST", "storeName", "一号库"))), "user-token").get("data").asText();
        // Each order line yields one pending row. o1's s1 line should carry 3 units, s1's price
        // 12.5 (compareTo ignores the 12.50 versus 12.5 scale), status 0 and type 2.
        Map<String, Object> wait = jdbc.queryForMap("SELECT operation_num, spare_price, approval_status, operation_type FROM dlp_inventory_wait WHERE foreign_id = ? AND spare_ledger_id = ?", o1, s1);
        assertEquals(3L, ((Number) wait.get("operation_num")).longValue());
        assertEquals(0, new java.math.BigDecimal("12.50").compareTo((java.math.BigDecimal) wait.get("spare_price")));
        assertEquals("0", wait.get("approval_status"));
        assertEquals("2", wait.get("operation_type"));

        // an ordinary user on a page limited to its own department sees only its department's orders
        String page = "out" + tag;
        // The permission row lives only for the two list calls and is deleted straight after, so
        // it cannot leak into other tests.
        jdbc.update("INSERT INTO dlp_page_permission (id, page_code, permission) VALUES (?, ?, 'true')", page, page);
        JsonNode own = postAs("/dlpOutManage/queryList", Map.of("type", type, "pageCode", page), "user-token");
        assertEquals(1, own.get("total").asInt());
        assertEquals("1002", own.get("rows").get(0).get("maindeparment").asText());
        assertEquals(2, postAs("/dlpOutManage/queryList", Map.of("type", type, "pageCode", page), ADMIN).get("total").asInt());
        jdbc.update("DELETE FROM dlp_page_permission WHERE id = ?", page);

        assertEquals(2, get("/dlpOutManage/querySpareDetail?spareIds=" + s1 + "," + s2).get("total").asInt());
        // queryInfo takes the out order id in its putId parameter and returns o1's header and both
        // of its lines.
        JsonNode info = get("/dlpOutManage/queryInfo?putId=" + o1).get("data");
        assertEquals("管理员", info.get("outStoreInfo").get("createUser").asText());
        assertEquals(2, info.get("outDetailInfo").size());

        // The edit replaces o1's lines wholesale with one s2 line of 2. queryForObject throws on
        // more than one row, so the operation_num check also proves a single pending row remains
        // for o1.
        JsonNode edit = post("/dlpOutManage/edit", Map.of("id", o1, "type", type, "associations", List.of(
                Map.of("foreignId", s2, "outNum", 2, "storeCode", "ST", "storeName", "一号库"))));
        assertEquals("修改出库信息成功!", edit.get("msg").asText());
        assertEquals(1, jdbc.queryForObject("SELECT count(*) FROM dlp_out_association WHERE out_id = ?", Integer.class, o1));
        assertEquals(2, jdbc.queryForObject("SELECT operation_num FROM dlp_inventory_wait WHERE foreign_id = ?", Integer.class, o1));
        assertEquals(1, get("/dlpSpareLedger/queryInfo?spareId=" + s2).get("data").get("outStoreInfo").size());

        // Export filters on this run's type. More than 1000 bytes is taken as a real workbook
        // rather than an empty reply.
        byte[] excel = call(MockMvcRequestBuilders.post("/dlpOutManage/export").contentType("application/json")
                .content("{\"type\":\"" + type + "\"}"), ADMIN).getResponse().getContentAsByteArray();
        assertTrue(excel.length > 1000);

        // Deleting both orders must also drop their pending rows and lines. The stock and ledger
        // rows came from the test, so it removes them itself.
        assertTrue(get("/dlpOutManage/deleteById?ids=" + o1 + "," + o2).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_inventory_wait WHERE foreign_id IN (?, ?)", Integer.class, o1, o2));
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_out_association WHERE out_id IN (?, ?)", Integer.class, o1, o2));
        jdbc.update("DELETE FROM dlp_spare_inventory_detail WHERE spare_ledger_id IN (?, ?)", s1, s2);
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id IN (?, ?)", s1, s2);
    }

    @Test
    void replacementOutTakesStoreFromRequisition() throws Exception {
        String tag = uid();
        String s1 = spare("更换" + tag, "8");
        jdbc.update("INSERT INTO dlp_spare_apply (id, use_number) VALUES (?, ?)", "A" + tag, "LY" + tag);
        jdbc.update("INSERT INTO dlp_apply_association (spare_apply_id, foreign_id, store_code, store_name, is_put) VALUES (?, ?, 'S9', '九号库', '0')", "A" + tag, s1);
        // The order quotes requisition LY+tag in applyNumber and sends a line without a store. The
        // pending row should take S9 from the requisition's s1 line.
        String o1 = post("/dlpOutManage/add", Map.of("type", "更换领用", "prefix", "BJCK", "applyNumber", "LY" + tag,
                "associations", List.of(Map.of("foreignId", s1, "outNum", 2)))).get("data").asText();
        assertEquals("S9", jdbc.queryForObject("SELECT store_code FROM dlp_inventory_wait WHERE foreign_id = ?", String.class, o1));
        get("/dlpOutManage/deleteById?ids=" + o1);
        jdbc.update("DELETE FROM dlp_apply_association WHERE spare_apply_id = ?", "A" + tag);
        jdbc.update("DELETE FROM dlp_spare_apply WHERE id = ?", "A" + tag);
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id = ?", s1);
    }
}
