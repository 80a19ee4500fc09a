/*
 * Exercises /common/getList, which finds a plan, task or work order by its code, along with the QR
 * endpoint and the task calendar with its per-org filtering. Each test seeds rows whose codes end
 * in the test's suffix and deletes them in finally, so a failed assertion leaves nothing behind.
 */
package com.dorretia.sdhxgk.unpeek;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** lookup by order number, QR code, task calendar */
class CommonQrCalendarTest extends BaseTest {

    @Test
    void lookupByOrderNumber() throws Exception {
        // The prefixes BYJH-, BYRW- and BYGD- select plan, task and work order. The assertions
        // expect each record under its own key: dlpTaskPro, dlpTaskProMain and dlpTaskTicket.
        String p = "BYJH-" + sfx, t = "BYRW-" + sfx, g = "BYGD-" + sfx;
        jdbc.update("INSERT INTO dlp_task_pro(orders,order_name,pro_num) VALUES (?,?,?)", p, "计划" + sfx, "0");
        jdbc.update("INSERT INTO dlp_task_pro_main(orders,status) VALUES (?,?)", t, "0");
        jdbc.update("INSERT INTO dlp_task_ticket(orders,topic) VALUES (?,?)", g, "工单" + sfx);
        try {
            eq("计划" + sfx, ((Map<?, ?>) ((Map<?, ?>) data(get("/common/getList?orders=" + p, ADMIN))).get("dlpTaskPro")).get("orderName"));
            eq(t, ((Map<?, ?>) ((Map<?, ?>) data(get("/common/getList?orders=" + t, ADMIN))).get("dlpTaskProMain")).get("orders"));
            eq("工单" + sfx, ((Map<?, ?>) ((Map<?, ?>) data(get("/common/getList?orders=" + g, ADMIN))).get("dlpTaskTicket")).get("topic"));
            // An unknown prefix and a missing orders parameter both answer with code 500 in the
            // body.
            eq(500, get("/common/getList?orders=XXXX-1", ADMIN).get("code"));
            eq(500, get("/common/getList", ADMIN).get("code"));
        } finally {
            jdbc.update("DELETE FROM dlp_task_pro WHERE orders=?", p);
            jdbc.update("DELETE FROM dlp_task_pro_main WHERE orders=?", t);
            jdbc.update("DELETE FROM dlp_task_ticket WHERE orders=?", g);
        }
    }

    @Test
    void qrCode() throws Exception {
        // The target path is sent as plain text, and the image comes back in msg as a base64 PNG
        // data URI.
        Map<String, Object> r = json(MockMvcRequestBuilders.post("/qr/showQr").contentType(MediaType.TEXT_PLAIN).content("/device?id=1"), ADMIN);
        eq(200, r.get("code"));
        assertTrue(((String) r.get("msg")).startsWith("data:image/png;base64,"));
    }

    @Test
    void calendar() throws Exception {
        // Today's MM-dd is the key under which the day endpoint files today's tasks.
        String day = new SimpleDateFormat("MM-dd").format(new Date());
        String t1 = "BYRW-A" + sfx, t2 = "BYRW-B" + sfx, page = "cal" + sfx;
        // Two tasks are created now, one in org 1002 and one in org 1001, so the org rule below
        // can tell them apart.
        jdbc.update("INSERT INTO dlp_task_pro_main(orders,task_name,status,creat_time,pro_group_id) VALUES (?,?,?,NOW(),1002),(?,?,?,NOW(),1001)", t1, "甲", "0", t2, "乙", "0");
        try {
            Map<String, Object> month = data(get("/taskCalendar/day?time=" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ADMIN));
            List<?> today = (List<?>) month.get(day);
            // Only rows ending in this suffix are counted, since the shared database may hold
            // other tasks for today.
            assertTrue(today.stream().filter(o -> ((Map<?, ?>) o).get("orders").toString().endsWith(sfx)).count() == 2);
            // The month map has one key per day, so it holds at least 28 entries in any month.
            assertTrue(month.size() >= 28);
            List<?> now = data(get("/taskCalendar/now", ADMIN));
            assertTrue(now.stream().filter(o -> ((Map<?, ?>) o).get("orders").toString().endsWith(sfx)).count() == 2);
            // an ordinary user on a page with the org rule only sees the tasks of their org (1002)
            jdbc.update("INSERT INTO dlp_page_permission(id,page_code,permission) VALUES (?,?,'true')", page, page);
            // This is the same endpoint as the admin call above, with only the token and page code
            // changed, so any difference in the results comes from the rule.
            List<?> mine = data(get("/taskCalendar/now?pageCode=" + page, USER));
            assertTrue(mine.stream().anyMatch(o -> t1.equals(((Map<?, ?>) o).get("orders"))));
            assertTrue(mine.stream().noneMatch(o -> t2.equals(((Map<?, ?>) o).get("orders"))));
            assertNull(((Map<?, ?>) data(get("/taskCalendar/day?time=2000-02-10", ADMIN))).get("02-29"));
        } finally {
            jdbc.update("DELETE FROM dlp_page_permission WHERE id=?", page);
            jdbc.update("DELETE FROM dlp_task_pro_main WHERE orders IN (?,?)", t1, t2);
        }
    }
}
