/*
 * Drives the special-device jobs directly instead of waiting for their schedules. One test checks
 * how the status pass classifies devices by next check time, and that firing the registered
 * reminder task writes a workflow message. The other checks that copying from bus_device_copy
 * takes only rows with a special type and does not repeat on a second run. Cleanup after each test
 * removes rows ending in the test's suffix from both device tables.
 */
package com.dorretia.sdhxgk.specialDevice;

import com.dorretia.sdhxgk.specialDevice.config.DynamicScheduledTaskRegistrar;
import com.dorretia.sdhxgk.specialDevice.task.CronService;
import com.dorretia.sdhxgk.specialDevice.task.TaskDemo;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.config.ScheduledTask;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class TimedTasksTest extends TestBase {

    @Autowired
    CronService cronService;

    @Autowired
    TaskDemo taskDemo;

    @Autowired
    DynamicScheduledTaskRegistrar registrar;

    @AfterEach
    void clean() {
        cleanDevices();
        jdbc.update("DELETE FROM bus_device_copy WHERE id LIKE ?", "%" + sfx);
    }

    /**
     * queryForObject demands exactly one row, so a missing or duplicated device number fails the
     * test here.
     */
    String status(String no) {
        return jdbc.queryForObject("SELECT status FROM dlp_special_device WHERE device_id = ?", String.class, no);
    }

    @Test
    void flagsDueAndOverdueAndSendsReminder() {
        // Three devices are inserted: one due in 3 days, one 2 days past due and one due in 100
        // days. The assertions below expect statuses 1, 2 and 0 for them.
        jdbc.update("INSERT INTO dlp_special_device (device_id, next_check_time) VALUES "
                + "(?, NOW() + INTERVAL 3 DAY), (?, NOW() - INTERVAL 2 DAY), (?, NOW() + INTERVAL 100 DAY)", "due-" + sfx, "dead-" + sfx, "ok-" + sfx);
        cronService.addRedis();
        assertEquals("1", status("due-" + sfx));
        assertEquals("2", status("dead-" + sfx));
        assertEquals("0", status("ok-" + sfx));

        // the reminder task is registered on the rule's cron; one firing writes one message
        Map<String, ScheduledTask> tasks = (Map<String, ScheduledTask>) ReflectionTestUtils.getField(registrar, "scheduledTasks");
        // The registrar's private scheduledTasks map is read by reflection so the reminder can be
        // run at once rather than on its cron, under the key taskName.
        ScheduledTask reminder = tasks.get("taskName");
        assertNotNull(reminder);
        // COALESCE turns the max of an empty table into 0, so rows with a larger id are exactly
        // those written after this point.
        Long before = jdbc.queryForObject("SELECT COALESCE(MAX(id), 0) FROM dlp_workflow_info", Long.class);
        reminder.getTask().getRunnable().run();
        // queryForMap throws when zero or several rows match, so this line enforces the single
        // row.
        Map<String, Object> msg = jdbc.queryForMap("SELECT * FROM dlp_workflow_info WHERE id > ?", before);
        assertEquals("请及时处理特种设备", msg.get("content"));
        assertEquals("未读", msg.get("state"));
        assertEquals("系统消息", msg.get("type"));
        assertEquals("站内管理员", msg.get("create_user"));
        jdbc.update("DELETE FROM dlp_workflow_info WHERE id > ?", before);
    }

    @Test
    void copiesNewSpecialDevicesOnce() {
        jdbc.update("INSERT INTO bus_device_copy (id, label, special_type, location) VALUES (?, '锅炉', '锅炉', '1号厂房'), (?, '水泵', NULL, NULL)",
                "s-" + sfx, "n-" + sfx);
        // The second run checks that nothing is copied twice; with the null special_type row
        // skipped, the count must stay at 1.
        taskDemo.runDevice();
        taskDemo.runDevice();
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_special_device WHERE device_id LIKE ?", Integer.class, "%" + sfx));
        Map<String, Object> row = jdbc.queryForMap("SELECT label, special_type, location FROM dlp_special_device WHERE device_id = ?", "s-" + sfx);
        assertEquals("锅炉", row.get("special_type"));
        assertEquals("1号厂房", row.get("location"));
    }
}
