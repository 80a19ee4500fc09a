/*
 * Tests the warning-rule endpoints: adding a rule derives its cron from warnDay and warnNum,
 * editing recomputes it, listing is paged, and getInfo creates a default rule when the table is
 * empty. Rows carry the sfx suffix in remark, so the after-each delete removes only this class's
 * rows. The empty-table test saves the whole table and restores it itself.
 */
package com.dorretia.sdhxgk.specialDevice;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DlpDeviceGloableCronControllerTest extends TestBase {

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM dlp_device_gloable_cron WHERE remark LIKE ?", "%" + sfx);
    }

    String cronOf(String remark) {
        return jdbc.queryForObject("SELECT cron FROM dlp_device_gloable_cron WHERE remark = ?", String.class, remark);
    }

    @Test
    void addEditList() throws Exception {
        // addCron returns 1 in data.
        assertEquals(1, postJson("/dlpDeviceGloableCron/addCron", "{\"warnType\":\"1\",\"warnDay\":\"3\",\"warnNum\":\"3\",\"remark\":\"a" + sfx + "\"}").get("data").asInt());
        postJson("/dlpDeviceGloableCron/addCron", "{\"warnType\":\"1\",\"warnDay\":\"3\",\"warnNum\":\"6\",\"remark\":\"b" + sfx + "\"}");
        // 3 days with 3 warnings give one firing time, 12; 3 days with 6 warnings give two, 8 and
        // 12. So warnNum divided by warnDay sets how many times a day the rule fires.
        assertEquals("0 0 12 * * *", cronOf("a" + sfx));
        assertEquals("0 0 8,12 * * *", cronOf("b" + sfx));
        // warnDay 0 cannot divide: nothing is saved
        assertTrue(fails("/dlpDeviceGloableCron/addCron", "{\"warnDay\":\"0\",\"warnNum\":\"6\",\"remark\":\"c" + sfx + "\"}"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_device_gloable_cron WHERE remark = ?", Integer.class, "c" + sfx));

        Long id = jdbc.queryForObject("SELECT id FROM dlp_device_gloable_cron WHERE remark = ?", Long.class, "b" + sfx);
        postJson("/dlpDeviceGloableCron/edit", "{\"id\":" + id + ",\"warnDay\":\"2\",\"warnNum\":\"2\",\"remark\":\"b" + sfx + "\"}");
        // Editing to 2 days and 2 warnings gives a ratio of 1, so the cron goes back to a single
        // firing at 12.
        assertEquals("0 0 12 * * *", cronOf("b" + sfx));

        int total = jdbc.queryForObject("SELECT COUNT(*) FROM dlp_device_gloable_cron", Integer.class);
        // min(total, 2) keeps the check valid whether the table holds fewer than two rows or more.
        assertEquals(Math.min(total, 2), getJson("/dlpDeviceGloableCron/getAll?pageSize=2&pageNum=1").get("data").size());
    }

    @Test
    void getInfoCreatesDefaultOnEmptyTable() throws Exception {
        // The table is emptied below, so all rows are copied first and written back in finally,
        // even when an assertion fails.
        List<Map<String, Object>> saved = jdbc.queryForList("SELECT * FROM dlp_device_gloable_cron");
        try {
            jdbc.update("DELETE FROM dlp_device_gloable_cron");
            JsonNode rule = getJson("/dlpDeviceGloableCron/getInfo").get("data");
            assertEquals("默认规则", rule.get("remark").asText());
            assertEquals("10", rule.get("warnDay").asText());
            assertEquals("0 0 12 * * *", rule.get("cron").asText());
            // A second getInfo returns the same id and the count stays 1, so the default is
            // created once, not on every call.
            assertEquals(rule.get("id").asLong(), getJson("/dlpDeviceGloableCron/getInfo").get("data").get("id").asLong());
            assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_device_gloable_cron", Integer.class));
        } finally {
            jdbc.update("DELETE FROM dlp_device_gloable_cron");
            for (Map<String, Object> r : saved) {
                jdbc.update("INSERT INTO dlp_device_gloable_cron (id, warn_type, warn_day, warn_num, remark, cron) VALUES (?, ?, ?, ?, ?, ?)",
                        r.get("id"), r.get("warn_type"), r.get("warn_day"), r.get("warn_num"), r.get("remark"), r.get("cron"));
            }
        }
    }
}
