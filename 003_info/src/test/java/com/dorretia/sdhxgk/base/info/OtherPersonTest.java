/*
 * Tests the outside-person endpoints: the base person list, the per-center registration list, and
 * checkSecurity, which matches a registered person against a task ticket, a tickets row or a main
 * order. Person and center rows carry sfx on their name or center, so cleanup removes them with
 * LIKE. Ticket and order rows use sfx itself as topic or id and are removed by exact match.
 * centerRegistration and checkSecurity both create center rows through addOtherMan before they
 * query or check them.
 */
package com.dorretia.sdhxgk.base.info;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OtherPersonTest extends TestBase {

    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM dlp_base_other_person WHERE name LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_other_person_center WHERE center LIKE ?", "%" + sfx);
        // Ticket rows are inserted directly by checkSecurity with topic set to sfx, so an equality
        // match finds exactly them.
        jdbc.update("DELETE FROM dlp_task_ticket WHERE topic = ?", sfx);
        jdbc.update("DELETE FROM dlp_task_tickets WHERE topic = ?", sfx);
        jdbc.update("DELETE FROM dlp_main_order WHERE id = ?", sfx);
    }

    @Test
    void persons() throws Exception {
        postJson("/dlpBaseOtherPerson/add", "[{\"code\":\"W1\",\"name\":\"a" + sfx + "\",\"type\":\"t" + sfx + "\"},{\"code\":\"W2\",\"name\":\"b" + sfx + "\",\"type\":\"t" + sfx + "\"}]");
        // The name filter is only the suffix, so it must match partially for total to reach 2.
        JsonNode page = postJson("/dlpBaseOtherPerson/queryList", "{\"pageNum\":1,\"pageSize\":10,\"name\":\"" + sfx + "\"}");
        assertEquals(2, page.get("total").asInt());
        // Paging comes in the query string, and the test relies on the new row appearing within
        // the first 1000 rows.
        assertTrue(getJson("/dlpBaseOtherPerson/queryTypeList?pageSize=1000&pageNum=1").get("rows").toString().contains("a" + sfx));

        Long a = id("SELECT id FROM dlp_base_other_person WHERE name = ?", "a" + sfx);
        Long b = id("SELECT id FROM dlp_base_other_person WHERE name = ?", "b" + sfx);
        // Edit sends only id and phone, and the test then checks that phone was stored.
        postJson("/dlpBaseOtherPerson/edit", "[{\"id\":" + a + ",\"phone\":\"123\"}]");
        assertEquals("123", jdbc.queryForObject("SELECT phone FROM dlp_base_other_person WHERE id = ?", String.class, a));
        assertTrue(getJson("/dlpBaseOtherPerson/deleteById?ids=" + a + "," + b).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_base_other_person WHERE name LIKE ?", Integer.class, "%" + sfx));
    }

    @Test
    void centerRegistration() throws Exception {
        String c1 = "c1" + sfx, c2 = "c2" + sfx;
        // addOtherMan takes an array and returns a boolean in data.
        assertTrue(postJson("/dlpBaseOtherPerson/addOtherMan", "[{\"center\":\"" + c1 + "\",\"idCar\":\"id1\",\"name\":\"王五\"},{\"center\":\"" + c2 + "\",\"idCar\":\"id2\",\"name\":\"赵六\"}]").get("data").asBoolean());
        // Centers are passed comma-joined. The test expects both rows back with c2 first, which is
        // not the order they were inserted.
        JsonNode list = getJson("/dlpBaseOtherPerson/listMan?center=" + c1 + "," + c2).get("data");
        assertEquals(2, list.size());
        assertEquals(c2, list.get(0).get("center").asText());

        Long p1 = id("SELECT id FROM dlp_other_person_center WHERE center = ?", c1);
        Long p2 = id("SELECT id FROM dlp_other_person_center WHERE center = ?", c2);
        // upPerSon takes a single object, while upPerSons takes an array.
        postJson("/dlpBaseOtherPerson/upPerSon", "{\"id\":" + p1 + ",\"name\":\"王五五\"}");
        postJson("/dlpBaseOtherPerson/upPerSons", "[{\"id\":" + p2 + ",\"idCar\":\"id22\"}]");
        assertEquals("王五五", jdbc.queryForObject("SELECT name FROM dlp_other_person_center WHERE id = ?", String.class, p1));
        assertEquals("id22", jdbc.queryForObject("SELECT id_car FROM dlp_other_person_center WHERE id = ?", String.class, p2));
        // no such row: updateById is false
        assertEquals(500, postJson("/dlpBaseOtherPerson/upPerSon", "{\"id\":-1,\"name\":\"x\"}").get("code").asInt());

        // delPerSon takes the ids as a JSON array body, unlike deleteById, which takes a query
        // parameter.
        assertTrue(postJson("/dlpBaseOtherPerson/delPerSon", "[" + p1 + "," + p2 + "]").get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_other_person_center WHERE center LIKE ?", Integer.class, "%" + sfx));
    }

    @Test
    void checkSecurity() throws Exception {
        String c = "c" + sfx;
        postJson("/dlpBaseOtherPerson/addOtherMan", "[{\"center\":\"" + c + "\",\"idCar\":\"id1\",\"name\":\"王五\"}]");
        // The center sits second in the ticket's comma list, alone in the tickets row and first in
        // the order's list, so all three list positions are covered.
        jdbc.update("INSERT INTO dlp_task_ticket (other_group_id, topic) VALUES (?, ?)", "x," + c, sfx);
        jdbc.update("INSERT INTO dlp_task_tickets (other_group_id, topic) VALUES (?, ?)", c, sfx);
        jdbc.update("INSERT INTO dlp_main_order (id, other_unit_type) VALUES (?, ?)", sfx, c + ",y");
        // The ticket and tickets ids are numeric and generated by the database. The main order is
        // addressed by its string id sfx.
        Long t = id("SELECT id FROM dlp_task_ticket WHERE topic = ?", sfx);
        Long ts = id("SELECT id FROM dlp_task_tickets WHERE topic = ?", sfx);

        // type selects the source: maintain reads dlp_task_ticket, overhaul reads
        // dlp_task_tickets, and awaitingRepair reads dlp_main_order by the sfx id.
        JsonNode ok = getJson("/dlpBaseOtherPerson/checkSecurity?idCar=id1&name=王五&type=maintain&id=" + t);
        assertEquals("该外部人员存在", ok.get("msg").asText());
        assertEquals(200, getJson("/dlpBaseOtherPerson/checkSecurity?idCar=id1&name=王五&type=overhaul&id=" + ts).get("code").asInt());
        assertEquals(200, getJson("/dlpBaseOtherPerson/checkSecurity?idCar=id1&name=王五&type=awaitingRepair&id=" + sfx).get("code").asInt());

        // A matching idCar with a different name must give the not-found message.
        JsonNode wrongName = getJson("/dlpBaseOtherPerson/checkSecurity?idCar=id1&name=张三&type=maintain&id=" + t);
        assertEquals("身份信息不存在,请确认外部人员存在", wrongName.get("msg").asText());
        // An unknown type is expected to produce code 500.
        assertEquals(500, getJson("/dlpBaseOtherPerson/checkSecurity?idCar=id1&name=王五&type=other&id=" + t).get("code").asInt());
    }
}
