/*
 * Drives the maintenance plan endpoints under /dlpTaskPro and the task endpoints under
 * /dlpTaskProMain, seeding rows through jdbc and deleting them in finally blocks. planJobs takes
 * plans through add, paging, info, edit, child-list replacement, export and delete.
 * runningPlanCreatesTasksThroughCron attaches a two-second cron rule to a plan, starts it, and
 * polls until the scheduled job has inserted a task. It then hands that task to taskJobs. Each
 * test builds its own devices with devices() and removes its plans, items and rules before
 * dropDevices.
 */
package com.dorretia.sdhxgk.unpeek;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorretia.sdhxgk.unpeek.config.DynamicScheduledTaskRegistrar;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

/** 保养计划, 保养任务 and the cron path that turns a running plan into tasks */
class PlanAndTaskTest extends BaseTest {

    /**
     * Consulted for the plan codes that have a live cron job, and used in cleanup to unregister
     * one.
     */
    @Autowired
    DynamicScheduledTaskRegistrar registrar;
    /**
     * Only used to check that the lock key is gone once the cron path has made a task.
     */
    @Autowired
    RedisTemplate<String, Object> redisTemplate;

    /**
     * Adds one maintenance item and reads its id back as the highest id carrying orders "I" + sfx,
     * so a leftover row with the same orders value cannot make the lookup fail.
     */
    private Long item(String device) {
        jdbc.update("INSERT INTO dlp_pro_maintenance(orders,orders_name,parts,device_id) VALUES (?,?,?,?)", "I" + sfx, "润滑", "轴承", device);
        return jdbc.queryForObject("SELECT MAX(id) FROM dlp_pro_maintenance WHERE orders=?", Long.class, "I" + sfx);
    }

    /**
     * Same pattern as item(): inserts a file row and returns the highest id with that file name.
     */
    private Long file() {
        jdbc.update("INSERT INTO dlp_file_add(file_name,file_type) VALUES (?,?)", "f" + sfx, "0");
        return jdbc.queryForObject("SELECT MAX(id) FROM dlp_file_add WHERE file_name=?", Long.class, "f" + sfx);
    }

    @Test
    void planJobs() throws Exception {
        String[] d = devices();
        // The item is seeded on d[0] but is also passed as proNum for plans on d[1].
        Long item = item(d[0]), file = file();
        try {
            // The first plan gets the item id as proNum plus one attached file, which info later
            // reports as one proList and one fileAdds entry.
            Map<String, Object> plan = data(post("/dlpTaskPro/add", Map.of("orderName", "月保" + sfx, "deviceId", d[0],
                    "proNum", String.valueOf(item), "fileAdds", List.of(Map.of("id", file)))));
            // The response is not kept; the plan is found again by device_id before it is deleted.
            post("/dlpTaskPro/add", Map.of("orderName", "周保" + sfx, "deviceId", d[1], "proNum", String.valueOf(item)));
            String orders = (String) plan.get("orders");
            Number id = (Number) plan.get("id");
            assertTrue(orders.startsWith("BYJH-"));
            eq("0", plan.get("status"));
            eq("admin", plan.get("createId"));

            // Filtering by d[0] also counts the plan on d[1]: the total is 2 here and drops to 1
            // once that plan is deleted.
            Map<String, Object> page = data(get("/dlpTaskPro/queryAll?deviceId=" + d[0], ADMIN));
            eq(2, page.get("total"));
            eq("生产部", ((Map<?, ?>) ((List<?>) page.get("list")).get(0)).get("useDept"));
            Map<String, Object> info = data(get("/dlpTaskPro/info?id=" + id, ADMIN));
            eq(1, ((List<?>) info.get("proList")).size());
            eq(1, ((List<?>) info.get("fileAdds")).size());
            eq(d[0], ((Map<?, ?>) info.get("busDeviceCopy")).get("id"));

            // The edit carries one spare-part row, which is stored in dlp_task_exp_and_bak under
            // the plan's code.
            eq(1, data(post("/dlpTaskPro/edit", Map.of("id", id, "orders", orders, "remark", "r",
                    "dlpTaskExpAndBakList", List.of(Map.of("idb", "X", "name", "轴承", "nums", 1))))));
            eq(1, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_task_exp_and_bak WHERE orders=?", Integer.class, orders));
            eq(1, data(post("/dlpTaskPro/changePro", Map.of("id", id, "proList", List.of(Map.of("id", item))))));
            // no fileList: nothing replaced, no error
            eq(0, data(post("/dlpTaskPro/changeFile", Map.of("orders", orders))));
            eq(2, data(post("/dlpTaskPro/changeFile", Map.of("orders", orders, "fileList", List.of(Map.of("id", file))))));
            // Only the size of the exported body is checked, not its format.
            assertTrue(call(postReq("/dlpTaskPro/export", Map.of("deviceId", d[0])), ADMIN).getContentAsByteArray().length > 0);
            // queryForObject throws unless exactly one row matches, so d[1] must hold just the one
            // plan at this point.
            Number other = jdbc.queryForObject("SELECT id FROM dlp_task_pro WHERE device_id=?", Long.class, d[1]);
            // Kept so the next plan's code can be compared with the code of the deleted one.
            String otherOrders = jdbc.queryForObject("SELECT orders FROM dlp_task_pro WHERE id=?", String.class, other);
            eq(1, data(post("/dlpTaskPro/deleteByIds", List.of(other))));
            eq(1, ((Map<?, ?>) data(get("/dlpTaskPro/queryAll?deviceId=" + d[0], ADMIN))).get("total"));
            // a plan added after the delete gets a new code and only its own children
            Map<String, Object> again = data(post("/dlpTaskPro/add", Map.of("orderName", "再保" + sfx, "deviceId", d[1], "proNum", String.valueOf(item))));
            // A code freed by the delete is not handed out again.
            assertNotEquals(otherOrders, again.get("orders"));
            eq(1, ((List<?>) ((Map<?, ?>) data(get("/dlpTaskPro/info?id=" + again.get("id"), ADMIN))).get("proList")).size());
            // a plan added before its items are chosen shows an empty item list
            Map<String, Object> bare = data(post("/dlpTaskPro/add", Map.of("orderName", "空保" + sfx, "deviceId", d[1])));
            eq(0, ((List<?>) ((Map<?, ?>) data(get("/dlpTaskPro/info?id=" + bare.get("id"), ADMIN))).get("proList")).size());
        } finally {
            // Deleting by device also removes the plans added inside the try, here the "again" and
            // "bare" plans.
            jdbc.update("DELETE FROM dlp_task_pro WHERE device_id IN (?,?)", d[0], d[1]);
            jdbc.update("DELETE FROM dlp_pro_maintenance WHERE id=?", item);
            dropDevices(d);
        }
    }

    @Test
    void runningPlanCreatesTasksThroughCron() throws Exception {
        String[] d = devices();
        Long item = item(d[0]), file = file();
        // This six-field cron expression fires every two seconds, so the poll below normally sees
        // a task within a few rounds.
        jdbc.update("INSERT INTO dlp_base_execute_rule(cron) VALUES ('*/2 * * * * ?')");
        Long rule = jdbc.queryForObject("SELECT MAX(id) FROM dlp_base_execute_rule", Long.class);
        // Here proNum takes the form "{id}" and rules holds the rule id as text.
        Map<String, Object> plan = data(post("/dlpTaskPro/add", Map.of("orderName", "频繁" + sfx, "deviceId", d[0], "rules", rule.toString(),
                "proNum", "{" + item + "}", "fileAdds", List.of(Map.of("id", file)))));
        String orders = (String) plan.get("orders");
        Number id = (Number) plan.get("id");
        try {
            // Starting the plan registers a cron job under its orders code, which is asserted
            // below.
            eq(1, data(post("/dlpTaskPro/changes", List.of(id))));
            // Polls up to 40 times at 500 ms, about 20 seconds, and stops at the first task row
            // whose task_id is the plan code.
            Integer made = 0;
            for (int i = 0; i < 40 && made == 0; i++) {
                Thread.sleep(500);
                made = jdbc.queryForObject("SELECT COUNT(*) FROM dlp_task_pro_main WHERE task_id=?", Integer.class, orders);
            }
            assertTrue(made > 0, "no task from the cron path");
            assertTrue(registrar.getAllRun().contains(orders));
            // Ordered by id so the first task is taken, since further firings may add more before
            // close.
            Map<String, Object> task = jdbc.queryForList("SELECT * FROM dlp_task_pro_main WHERE task_id=? ORDER BY id", orders).get(0);
            String taskOrders = (String) task.get("orders");
            assertTrue(taskOrders.startsWith("BYRW-"));
            eq("0", task.get("status"));
            // Compared as a long so the test works whatever Java type the column maps to.
            eq(1L, ((Number) task.get("task_num")).longValue());
            // The task gets its own copy of the plan's item, keyed by the task code with the item
            // id as center_id, and a copy of the plan's file link.
            eq(1, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_task_pro_on_maintenance_center WHERE orders=? AND center_id=?", Integer.class, taskOrders, item));
            eq(1, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_file_and_staus_center WHERE orders=?", Integer.class, taskOrders));
            // the job takes the lock and the task insert releases it
            assertFalse(Boolean.TRUE.equals(redisTemplate.hasKey("pro:redis:lock:")));

            // After close the registrar no longer holds the plan code, and the plan status is back
            // to "0".
            post("/dlpTaskPro/close", List.of(id));
            assertFalse(registrar.getAllRun().contains(orders));
            eq("0", jdbc.queryForObject("SELECT status FROM dlp_task_pro WHERE id=?", String.class, id));
            // Runs only after the job has been unregistered.
            taskJobs(task, d);
        } finally {
            // Resets and unregisters here too, so a failure before close does not leave the cron
            // job firing; task rows go before their plan, and the rule and item after it.
            jdbc.update("UPDATE dlp_task_pro SET status='0' WHERE id=?", id);
            registrar.removeCronTask(orders);
            jdbc.update("DELETE FROM dlp_task_pro_main WHERE task_id=?", orders);
            jdbc.update("DELETE FROM dlp_task_pro WHERE id=?", id);
            jdbc.update("DELETE FROM dlp_base_execute_rule WHERE id=?", rule);
            jdbc.update("DELETE FROM dlp_pro_maintenance WHERE id=?", item);
            dropDevices(d);
        }
    }

    /** the task endpoints, on a task the cron path made */
    private void taskJobs(Map<String, Object> task, String[] d) throws Exception {
        // The row map uses column names, so id and orders are the task's own columns.
        Object id = task.get("id");
        String orders = (String) task.get("orders");
        Map<String, Object> page = data(get("/dlpTaskProMain/queryAll?deviceId=" + d[0], ADMIN));
        // At least one task, since the cron may have fired more than once before close.
        assertTrue((Integer) page.get("total") >= 1);
        // an ordinary user only sees the tasks of plans they created
        eq(0, ((Map<?, ?>) data(get("/dlpTaskProMain/queryAll?deviceId=" + d[0], USER))).get("total"));
        // taskCenterList holds the single item copied from the plan.
        Map<String, Object> info = data(get("/dlpTaskProMain/info?id=" + id, ADMIN));
        eq(1, ((List<?>) info.get("taskCenterList")).size());
        eq(1, data(get("/dlpTaskProMain/changeStatus?id=" + id + "&status=2", ADMIN)));
        // Checked through the pro_men_name column, not through the response.
        eq(1, data(post("/dlpTaskProMain/edit", Map.of("id", id, "proMenName", "李四", "changeRes", "ok"))));
        eq("李四", jdbc.queryForObject("SELECT pro_men_name FROM dlp_task_pro_main WHERE id=?", String.class, id));
        eq(3, data(post("/dlpTaskProMain/changePro", Map.of("orders", orders, "proList", List.of(Map.of("id", 1, "parts", "a"), Map.of("id", 2, "parts", "b"))))));
        eq(1, data(post("/dlpTaskProMain/changeFile", Map.of("orders", orders, "fileList", List.of(Map.of("id", 1))))));
        assertTrue(call(postReq("/dlpTaskProMain/export", Map.of("deviceId", d[0])), ADMIN).getContentAsByteArray().length > 0);
        // a task added by hand from a plan
        post("/dlpTaskProMain/add", Map.of("taskPro", Map.of("orders", "P" + sfx, "orderName", "手工", "proNum", "0", "deviceId", d[0]),
                "useDto", Map.of("usenumber", "U" + sfx), "bakList", List.of(Map.of("id", "S1", "name", "轴承", "nums", 2))));
        // queryForMap requires exactly one row with that task_id.
        Map<String, Object> hand = jdbc.queryForMap("SELECT * FROM dlp_task_pro_main WHERE task_id=?", "P" + sfx);
        eq("U" + sfx, hand.get("usenumber"));
        // Deleted here because the outer cleanup only removes tasks whose task_id is the plan
        // code.
        eq(1, data(post("/dlpTaskProMain/deleteByIds", List.of(hand.get("id")))));
    }
}
