package com.dorretia.sdhxgk.spare.manage;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Material sync against the ERP stand-in (stubs/outside-hosts/data/hengxin-materials.json). */
class HengxinSyncTest extends SpareTestBase {

    private Map<String, Object> row(String id) {
        return jdbc.queryForMap("SELECT * FROM dlp_spare_ledger WHERE id = ?", id);
    }

    @Test
    void syncMapsClassesAndKeepsStockOnSecondRun() throws Exception {
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id LIKE 'HX-MAT-%'");
        assertTrue(get("/sync/entry").get("data").asBoolean());
        assertEquals(4, jdbc.queryForObject("SELECT count(*) FROM dlp_spare_ledger WHERE id LIKE 'HX-MAT-%'", Integer.class));
        Map<String, Object> bearing = row("HX-MAT-0001");
        assertEquals("BJTZ", bearing.get("prefix"));
        assertEquals("通用配件类", bearing.get("type_name"));
        assertEquals("6205-2RS", bearing.get("specification"));
        assertEquals("WLTZ", row("HX-MAT-0003").get("prefix"));
        // an unknown material class no longer aborts the sync: it is stored as "未知"
        Map<String, Object> unknown = row("HX-MAT-0004");
        assertEquals("IN", unknown.get("type_code"));
        assertEquals("WLTZ", unknown.get("prefix"));

        jdbc.update("UPDATE dlp_spare_ledger SET total_inventory = 7, inventory_amount = 70, spare_price = 10, create_user = 'keeper' WHERE id = 'HX-MAT-0001'");
        assertTrue(get("/sync/entry").get("data").asBoolean());
        bearing = row("HX-MAT-0001");
        assertEquals(7L, ((Number) bearing.get("total_inventory")).longValue());
        assertEquals(0, new java.math.BigDecimal("10").compareTo((java.math.BigDecimal) bearing.get("spare_price")));
        assertEquals("keeper", bearing.get("create_user"));
        assertEquals(0L, ((Number) row("HX-MAT-0002").get("total_inventory")).longValue());

        assertEquals(200, get("/sendLife").get("code").asInt());
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id LIKE 'HX-MAT-%'");
    }
}
