/*
 * Checks that /sync/entry loads the external material list into dlp_spare_ledger under HX-MAT-
 * ids, mapping prefix, type name and specification and starting each at zero stock, and that
 * /sendLife answers with code 200.
 */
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
    void syncMapsMaterialClasses() throws Exception {
        // Clearing the HX-MAT- rows first makes the count of 3 independent of earlier runs; the
        // same delete at the end leaves no synced rows behind.
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id LIKE 'HX-MAT-%'");
        assertTrue(get("/sync/entry").get("data").asBoolean());
        assertEquals(3, jdbc.queryForObject("SELECT count(*) FROM dlp_spare_ledger WHERE id LIKE 'HX-MAT-%'", Integer.class));
        Map<String, Object> bearing = row("HX-MAT-0001");
        assertEquals("BJTZ", bearing.get("prefix"));
        assertEquals("通用配件类", bearing.get("type_name"));
        assertEquals("6205-2RS", bearing.get("specification"));
        assertEquals(0L, ((Number) bearing.get("total_inventory")).longValue());
        assertEquals("WLTZ", row("HX-MAT-0003").get("prefix"));

        assertEquals(200, get("/sendLife").get("code").asInt());
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id LIKE 'HX-MAT-%'");
    }
}
