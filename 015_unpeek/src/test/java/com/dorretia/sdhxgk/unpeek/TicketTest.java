/*
 * Drives the ticket endpoints under /dlpTaskTicket. A fast ticket and a normal ticket are
 * inserted, then listed, read, moved through a status change, edited, given and stripped of
 * persons and file links, exported and deleted. Two file rows with file types "0" and "1" are
 * seeded through jdbc, and the info view shows one under file and one under img. All tickets on
 * the two test devices are deleted before the devices are dropped.
 */
package com.dorretia.sdhxgk.unpeek;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** 工单 */
class TicketTest extends BaseTest {

    @Test
    void tickets() throws Exception {
        String[] d = devices();
        // One insert seeds both files; "0" is the doc row and "1" the img row.
        jdbc.update("INSERT INTO dlp_file_add(file_name,file_type) VALUES (?,?),(?,?)", "doc" + sfx, "0", "img" + sfx, "1");
        List<Long> files = jdbc.queryForList("SELECT id FROM dlp_file_add WHERE file_name IN (?,?) ORDER BY id", Long.class, "doc" + sfx, "img" + sfx);
        try {
            // The BYRW- value sent as orders becomes the ticket's taskOrders, while the ticket
            // gets a generated BYGD- code of its own.
            Map<String, Object> fast = data(post("/dlpTaskTicket/insertFast", Map.of(
                    "dlpTaskTicket", Map.of("orders", "BYRW-" + sfx, "topic", "快速" + sfx, "deviceId", d[1], "status", "0"),
                    "personList", List.of(Map.of("personType", "0", "personName", "王五", "personId", 7)),
                    "centerList", List.of(Map.of("id", 1, "parts", "轴承")),
                    "fileAddList", List.of(Map.of("id", files.get(0), "fileType", "0"), Map.of("id", files.get(1), "fileType", "1")),
                    "bakList", List.of(Map.of("idb", "S1", "name", "轴承", "nums", 1)))));
            String orders = (String) fast.get("orders");
            Number id = (Number) fast.get("id");
            // fast ticket keeps type "1", its link order is an LYDH- code of its own
            eq("1", fast.get("ordersType"));
            assertTrue(orders.startsWith("BYGD-"));
            assertTrue(((String) fast.get("useOrders")).startsWith("LYDH-"));
            assertNotEquals(orders, fast.get("useOrders"));
            eq("BYRW-" + sfx, fast.get("taskOrders"));
            // The creator column is spelled creat_id.
            eq("admin", jdbc.queryForObject("SELECT creat_id FROM dlp_task_ticket WHERE id=?", String.class, id));

            // The id of 5 in the body is not used to find this ticket again; it is looked up by
            // task_id, which holds the orders value sent.
            eq(1, data(post("/dlpTaskTicket/insertNormal", Map.of(
                    "dlpTaskTicket", Map.of("id", 5, "orders", "BYRW-N" + sfx, "orderName", "任务", "deviceId", d[0], "proGroupId", 1001),
                    "busDeviceCopy", Map.of("specModel", "M1", "location", "一车间", "useDept", "生产部")))));
            Map<String, Object> normal = jdbc.queryForMap("SELECT * FROM dlp_task_ticket WHERE task_id=?", "BYRW-N" + sfx);
            eq("M1", normal.get("spec_model"));
            assertTrue(((String) normal.get("use_orders")).startsWith("LYDH-"));

            // one per page; the device filter still sees the whole device tree
            Map<String, Object> page = data(get("/dlpTaskTicket/list?pageSize=1&pageNum=1&flag=true&deviceId=" + d[0], ADMIN));
            // The fast ticket is on d[1] and the normal one on d[0], and both are counted under
            // d[0]; pageSize=1 limits the list but not the total.
            eq(2, page.get("total"));
            eq(1, ((List<?>) page.get("list")).size());
            // an ordinary user only sees their own tickets
            eq(0, ((Map<?, ?>) data(get("/dlpTaskTicket/list?deviceId=" + d[0], USER))).get("total"));

            // fileList is a map that splits the attached files by type into "file" and "img"
            // lists.
            Map<String, Object> info = data(get("/dlpTaskTicket/info?id=" + id, ADMIN));
            Map<?, ?> fileList = (Map<?, ?>) info.get("fileList");
            eq(1, ((List<?>) fileList.get("file")).size());
            eq(1, ((List<?>) fileList.get("img")).size());
            eq(1, ((List<?>) info.get("personList")).size());
            eq(1, ((List<?>) info.get("centerList")).size());
            eq(1, ((List<?>) info.get("bakList")).size());

            // status changes only from the status the ticket holds
            eq(1, data(get("/dlpTaskTicket/update?orders=" + orders + "&status=0&topic=1", ADMIN)));
            eq(500, get("/dlpTaskTicket/update?orders=" + orders + "&status=0&topic=2", ADMIN).get("code"));
            eq("1", jdbc.queryForObject("SELECT status FROM dlp_task_ticket WHERE id=?", String.class, id));

            // updateParam replaces the person list: queryForObject needs exactly one row, so the
            // earlier person must be gone.
            eq(1, data(post("/dlpTaskTicket/updateParam", Map.of("dlpTaskTicket", Map.of("id", id, "orders", orders, "workDesc", "完成"),
                    "personList", List.of(Map.of("personType", "0", "personName", "钱七", "personId", 9))))));
            eq("钱七", jdbc.queryForObject("SELECT person_name FROM dlp_task_ticket_person WHERE orders=?", String.class, orders));
            // an update that fails on a later list leaves the persons it had replaced
            eq(500, post("/dlpTaskTicket/updateParam", Map.of("dlpTaskTicket", Map.of("id", id, "orders", orders),
                    "personList", List.of(Map.of("personType", "0", "personName", "吴十", "personId", 12)), "fileAddList", List.of(Map.of("fileName", "x")))).get("code"));
            eq("钱七", jdbc.queryForObject("SELECT person_name FROM dlp_task_ticket_person WHERE orders=?", String.class, orders));

            // persons: empty list refused, added, deleted; deleting nothing is an error
            eq(500, post("/dlpTaskTicket/addPerson", Map.of("orders", orders, "personList", List.of())).get("code"));
            eq(1, data(post("/dlpTaskTicket/addPerson", Map.of("orders", orders, "personList", List.of(Map.of("personType", "1", "personName", "孙八", "personId", 10))))));
            // The new person's id is found by name, as the addPerson call only answers with a
            // count.
            Long pid = jdbc.queryForObject("SELECT id FROM dlp_task_ticket_person WHERE orders=? AND person_name='孙八'", Long.class, orders);
            eq(1, data(post("/dlpTaskTicket/delPerson", List.of(pid))));
            // A second delete of the same id removes nothing and answers with code 500.
            eq(500, post("/dlpTaskTicket/delPerson", List.of(pid)).get("code"));

            // other persons / files added, then the file link removed
            eq(2, data(post("/dlpTaskTicket/otherPersonUpdate", Map.of("personList", List.of(Map.of("orders", orders, "personType", "1", "personName", "周九", "personId", 11)),
                    "fileAddList", List.of(Map.of("id", files.get(1), "orders", orders))))));
            // Two link rows for the img file under this ticket's code.
            eq(2, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_file_and_staus_center WHERE orders=? AND idx=?", Integer.class, orders, files.get(1).toString()));
            // Afterwards no link row is left for that file and code, although the call answers 1.
            eq(1, data(post("/dlpTaskTicket/delOtherPersonUpdate", Map.of("fileAddList", List.of(Map.of("id", files.get(1), "orders", orders))))));
            eq(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_file_and_staus_center WHERE orders=? AND idx=?", Integer.class, orders, files.get(1).toString()));

            // Only the attachment name is checked, through the Content-disposition header; the
            // body is not read.
            assertTrue(call(postReq("/dlpTaskTicket/export", Map.of("deviceId", d[1])), ADMIN).getHeader("Content-disposition").endsWith(".xlsx"));
            eq(2, data(post("/dlpTaskTicket/dels", List.of(id, normal.get("id")))));
        } finally {
            // Deleting by device also catches both tickets if the test stops before dels.
            jdbc.update("DELETE FROM dlp_task_ticket WHERE device_id IN (?,?)", d[0], d[1]);
            dropDevices(d);
        }
    }
}
