/*
 * Drives the device ledger, accessory and statistics endpoints through BaseTest's post, get,
 * upload and download helpers, then checks both the JSON replies and the rows left in
 * bus_device_copy and related tables through jdbc. Each test first seeds a small device hierarchy
 * with devices(...). Each argument is a comma-separated row whose second field the assertions
 * treat as the parent id. Every id has s appended, so the rows a test reads back are its own. Work
 * that finishes after the request returns, such as handle registration and Excel import, is
 * awaited by polling the database against a ten-second deadline before asserting.
 */
package com.dorretia.sdhxgk.asset.device.life;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** BusDeviceCopyController, BusDeviceAccessoriesController, BusDeviceCollController. */
class DeviceLedgerTest extends BaseTest {
    /**
     * Header row of every generated import workbook. Its nine columns line up with the nine
     * comma-separated fields of each data row passed to xlsx. When the last column is left blank,
     * the row ends in a trailing empty field.
     */
    private static final String HEAD = "设备编号,设备名称,上级编号,设备类型,规格型号,安装位置,使用部门,设备状态,停用时间";

    @Test
    void ledgerCrudPageSubtreeAndTree() throws Exception {
        // Builds a three-level tree: f at the top, a under f and c under a. b is then added
        // through the API as a second child of f.
        String f = "F" + s, a = "A" + s, b = "B" + s, c = "C" + s;
        devices(f + ",HXGK,A,4", a + "," + f + ",A,4", c + "," + a + ",C,0");
        // Adding b is expected to succeed, and the assertion below expects opt_user on the new row
        // to hold admin.
        JsonNode r = post("/busDeviceCopy/addDevice", "{\"id\":\"" + b + "\",\"parentId\":\"" + f + "\",\"label\":\"泵\",\"deviceType\":\"B\",\"state\":\"1\"}");
        assertTrue(r.get("resultValue").asBoolean());
        assertEquals("admin", jdbc.queryForObject("select opt_user from bus_device_copy where id = ?", String.class, b));
        // The parent X+s has no row. The assertions below still expect this orphan to receive a
        // handle.
        post("/busDeviceCopy/addDevice", "{\"id\":\"H" + s + "\",\"parentId\":\"X" + s + "\",\"label\":\"阀\"}");
        // both are pushed to the identity-registration stand-in, which answers with their handles
        long until = System.currentTimeMillis() + 10000;
        // count(handle_id) skips nulls, so it reaches 2 only once both rows are filled. If the
        // deadline passes first, the loop just ends and the next assertion fails with the actual
        // values.
        while (jdbc.queryForObject("select count(handle_id) from bus_device_copy where id in (?, ?)", Integer.class, b, "H" + s) < 2 && System.currentTimeMillis() < until) {
            Thread.sleep(100);
        }
        // Each handle is the fixed prefix, a slash and the device id. Ordering by id puts b's
        // B-prefixed id ahead of the H-prefixed one, matching the list order.
        assertEquals(List.of("88.556.744811/" + b, "88.556.744811/H" + s),
                jdbc.queryForList("select handle_id from bus_device_copy where id in (?, ?) order by id", String.class, b, "H" + s));
        // Only the label is sent. The read-back and update_user check then show that the edit
        // landed and that the updater was recorded.
        post("/busDeviceCopy/updateDevice", "{\"id\":\"" + b + "\",\"label\":\"泵2\"}");
        assertEquals("泵2", post("/busDeviceCopy/queryDeviceById", "{\"id\":\"" + b + "\"}").at("/resultValue/label").asText());
        assertEquals("admin", jdbc.queryForObject("select update_user from bus_device_copy where id = ?", String.class, b));

        // total 2 counts only f's direct children, a and b. rows=1 limits the returned page to one
        // entry.
        r = post("/busDeviceCopy/queryDevice", "{\"page\":1,\"rows\":1,\"parentId\":\"" + f + "\"}");
        assertEquals(2, r.get("total").asInt());
        assertEquals(1, r.get("rows").size());
        // A total of 4, above the two direct children, shows the recursive query reaches past the
        // first level down to c.
        r = post("/busDeviceCopy/queryDeviceRec", "{\"page\":1,\"rows\":10,\"parentId\":\"" + f + "\"}");
        assertEquals(4, r.get("total").asInt());
        // With treeIds the query is limited to exactly the listed ids, so a and c give 2.
        r = post("/busDeviceCopy/queryDeviceRec", "{\"page\":1,\"rows\":10,\"treeIds\":\"" + a + "," + c + "\"}");
        assertEquals(2, r.get("total").asInt());

        // resultValue holds the tree as a JSON string, so it is parsed a second time. Its top
        // level is f's two children, which may come in either order; the node for a is therefore
        // picked by id before checking that c is its first child.
        String tree = post("/busDeviceCopy/queryDeviceTree", "{\"parentId\":\"" + f + "\"}").get("resultValue").asText();
        JsonNode nodes = JSON.readTree(tree);
        assertEquals(2, nodes.size());
        JsonNode na = nodes.get(0).get("id").asText().equals(a) ? nodes.get(0) : nodes.get(1);
        assertEquals(c, na.at("/children/0/id").asText());

        // changeDeviceStatus returns the number of rows it changed, here both a and b.
        assertEquals(2, post("/busDeviceCopy/changeDeviceStatus", "{\"ids\":\"" + a + "," + b + "\",\"state\":\"3\"}").get("resultValue").asInt());
        assertEquals(2, jdbc.queryForObject("select count(*) from bus_device_copy where state = '3' and id in (?, ?)", Integer.class, a, b));
        // deleteById takes the ids as an array under deviceCodes, unlike the comma-separated ids
        // above.
        post("/busDeviceCopy/deleteById", "{\"deviceCodes\":[\"" + b + "\"]}");
        assertEquals(0, jdbc.queryForObject("select count(*) from bus_device_copy where id = ?", Integer.class, b));
    }

    @Test
    void importTwiceTemplateExportAndBadRow() throws Exception {
        String f = "F" + s;
        devices(f + ",HXGK,A,4");
        // the listener's pool must survive the first file
        upload("/busDeviceCopy/importDevice", xlsx(HEAD, "I1" + s + ",一," + f + ",A,M1,L1,D1,4,2026-12-31 00:00:00"));
        // The second file has two rows with an empty last column, which the import accepts.
        upload("/busDeviceCopy/importDevice", xlsx(HEAD, "I2" + s + ",二," + f + ",B,M2,L2,D2,4,", "I3" + s + ",三," + f + ",C,M3,L3,D3,0,"));
        long until = System.currentTimeMillis() + 10000;
        // Polls every 200 ms until all three imported rows sit under f, or ten seconds pass.
        while (jdbc.queryForObject("select count(*) from bus_device_copy where parent_id = ?", Integer.class, f) < 3 && System.currentTimeMillis() < until) {
            Thread.sleep(200);
        }
        assertEquals(3, jdbc.queryForObject("select count(*) from bus_device_copy where parent_id = ?", Integer.class, f));
        assertEquals("admin", jdbc.queryForObject("select opt_user from bus_device_copy where id = ?", String.class, "I1" + s));
        // A row whose last column is not a date makes the import answer 500. The next line
        // confirms that none of that file's rows were stored.
        assertEquals(500, uploadStatus("/busDeviceCopy/importDevice", xlsx(HEAD, "I4" + s + ",四," + f + ",A,M,L,D,4,不是日期")));
        assertEquals(0, jdbc.queryForObject("select count(*) from bus_device_copy where id = ?", Integer.class, "I4" + s));

        // The template's first cell matches the first column of HEAD.
        assertEquals("设备编号", readXlsx(download("/busDeviceCopy/downloadTemplate", "{}")).get(0).get(0));
        // Four rows: the header plus the three imported devices, with I1 as the first data row.
        List<Map<Integer, String>> rows = readXlsx(download("/busDeviceCopy/exportListByQuery", "{\"parentId\":\"" + f + "\"}"));
        assertEquals(4, rows.size());
        assertEquals("I1" + s, rows.get(1).get(0));

        // two files at once through the one listener: both succeed and every row is kept
        String[][] two = new String[2][1500];
        // Each file gets 1500 rows with distinct P or Q ids, all under f.
        for (int i = 0; i < 1500; i++) {
            two[0][i] = "P" + i + s + ",甲," + f + ",A,M,L,D,4,";
            two[1][i] = "Q" + i + s + ",乙," + f + ",A,M,L,D,4,";
        }
        byte[] p = xlsx(HEAD, two[0]), q = xlsx(HEAD, two[1]);
        // q is uploaded on another thread while p goes through on this one, so the two imports
        // overlap in time.
        CompletableFuture<Integer> other = CompletableFuture.supplyAsync(() -> uploadStatus("/busDeviceCopy/importDevice", q));
        assertEquals(200, uploadStatus("/busDeviceCopy/importDevice", p));
        assertEquals(200, other.get());
        // 3003 is the 3 earlier imports plus 2 × 1500. The refused I4 row adds nothing.
        assertEquals(3003, jdbc.queryForObject("select count(*) from bus_device_copy where parent_id = ?", Integer.class, f));
    }

    @Test
    void syncDeviceModelAndQrCode() throws Exception {
        String f = "F" + s;
        // D hangs under f, while O's parent X+s has no row.
        devices(f + ",HXGK,A,4", "D" + s + "," + f + ",B,4", "O" + s + ",X" + s + ",B,4");
        assertTrue(post("/busDeviceCopy/syncDeviceModel", "{}").get("resultValue").asBoolean());
        assertEquals(1, jdbc.queryForObject("select count(*) from bus_device_copy where id = ?", Integer.class, "O" + s)); // parent not a row: kept
        // queryForObject needs exactly one model row with state 2, whose tree text must include D.
        String tree = jdbc.queryForObject("select tree from bus_device_model where state = 2", String.class);
        assertTrue(tree.contains("\"id\":\"D" + s + "\""));
        // The body is a list of items, and the reply maps each item's id to a string. q1's value
        // must start with a fixed prefix. For q2, which also carries specialType, the check is
        // only that the string is longer than 100 characters.
        JsonNode qr = post("/busDeviceCopy/geneQrcode", "[{\"id\":\"q1\",\"code\":\"c1\",\"label\":\"泵\"},{\"id\":\"q2\",\"code\":\"c2\",\"label\":\"阀\",\"specialType\":\"压力容器\"}]");
        assertTrue(qr.at("/resultValue/q1").asText().startsWith("/9j/"));
        assertTrue(qr.at("/resultValue/q2").asText().length() > 100);
    }

    @Test
    void accessories() throws Exception {
        String d = "D" + s;
        devices(d + ",HXGK,A,4", "O1" + s + "," + d + ",B,4", "O2" + s + "," + d + ",C,4");
        // Two links from d, to O1 and O2. Only the second carries a status text.
        String body = "[{\"deviceCode\":\"" + d + "\",\"otherDeviceCode\":\"O1" + s + "\"},{\"deviceCode\":\"" + d + "\",\"otherDeviceCode\":\"O2" + s + "\",\"status\":\"运行\"}]";
        assertEquals(200, post("/busDeviceAccessories/adds", body).get("code").asInt());
        // Sending the same batch again is refused as a whole, with the duplicate message in msg.
        assertEquals("该数据已经存在", post("/busDeviceAccessories/adds", body).get("msg").asText());
        // A single add of a pair that already exists is refused the same way.
        assertEquals("该数据已经存在", post("/busDeviceAccessories/add", "{\"deviceCode\":\"" + d + "\",\"otherDeviceCode\":\"O1" + s + "\"}").get("msg").asText());
        // Ordered by other_device_code, so O1 comes first. O1 was sent without a status and is
        // stored as 0.
        List<Map<String, Object>> rows = jdbc.queryForList("select id, status from bus_device_accessories where device_code = ? order by other_device_code", d);
        assertEquals(0, ((Number) rows.get(0).get("status")).intValue());
        String id1 = (String) rows.get(0).get("id");
        JsonNode list = get("/busDeviceAccessories/list?deviceCode=" + d).get("data");
        assertEquals(2, list.size());
        assertEquals("O1" + s, get("/busDeviceAccessories/info?id=" + id1).at("/data/otherDeviceCode").asText());
        post("/busDeviceAccessories/update", "{\"id\":\"" + id1 + "\",\"deviceCode\":\"" + d + "\",\"status\":\"停止\"}");
        // After the update, O1 holds 2, while O2's status text sent at add time is stored as 1.
        assertEquals(List.of(2, 1), jdbc.queryForList("select status from bus_device_accessories where device_code = ? order by other_device_code", Integer.class, d));
        // del takes ids as a query parameter and returns how many rows it removed.
        assertEquals(1, get("/busDeviceAccessories/del?ids=" + id1).get("data").asInt());
        assertEquals(1, jdbc.queryForObject("select count(*) from bus_device_accessories where device_code = ?", Integer.class, d));
    }

    @Test
    void startStopStatistics() throws Exception {
        String f = "F" + s, a = "A" + s;
        // Under f sit a (type A, state 4) and B (type B, state 3). C (type C, state 0) sits under
        // a.
        devices(f + ",HXGK,A,4", a + "," + f + ",A,4", "B" + s + "," + f + ",B,3", "C" + s + "," + a + ",C,0");
        JsonNode r = post("/busDeviceColl/coolDevice", "{\"id\":\"" + f + "\"}").get("data");
        assertEquals("3", r.get("all").asText()); // each descendant counted once
        // Only a has state 4 among f's descendants.
        assertEquals("1", r.get("4").asText());
        r = post("/busDeviceColl/coolDeviceType", "{\"id\":\"" + f + "\"}").get("data");
        // Each type maps to three counts. From the seeded rows, the slots run state 0, state 4,
        // state 3: C fills the first, a the middle and B the last.
        assertEquals("[\"0\",\"1\",\"0\"]", r.get("A类").toString());
        assertEquals("[\"0\",\"0\",\"1\"]", r.get("B类").toString());
        assertEquals("[\"1\",\"0\",\"0\"]", r.get("C类").toString());
        // The reply is keyed by the top-level id f and lists one single-key count per state.
        r = post("/busDeviceColl/coolFactoryType", "{}").at("/data/" + f);
        assertEquals("[{\"停止\":1},{\"运行\":1},{\"报错\":1}]", r.toString());

        // A maintenance order on a that spans two hours, ended an hour ago and is flagged shutdown
        // '1'.
        jdbc.update("insert into dlp_main_order (id, device_code, main_begin_time, main_end_time, shutdown) values (?, ?, now() - interval 3 hour, now() - interval 1 hour, '1')", "O" + s, a);
        // A stop record on a from an hour ago, with count_stop 1.
        jdbc.update("insert into dlp_device_stop_num (id, device_code, count_stop, create_time) values (?, ?, '1', now() - interval 1 hour)", "S" + s, a);
        r = post("/busDeviceColl/coolDeviceInfo", "{\"pageNum\":1,\"pageSize\":10,\"busDeviceCopy\":{\"id\":\"" + f + "\"},"
                + "\"deviceStartTime\":\"2020-01-01 00:00:00\",\"deviceEndTime\":\"2099-01-01 00:00:00\"}").get("data");
        // The page holds f's three descendants. The loop below picks out a's entry.
        assertEquals(3, r.get("total").asInt());
        JsonNode ra = null;
        for (JsonNode n : r.get("list")) {
            if (n.get("id").asText().equals(a)) {
                ra = n;
            }
        }
        assertEquals("设备" + f, ra.get("factoryName").asText());
        // 120 matches the order's two-hour span counted in minutes. It appears as both error time
        // and stop time.
        assertEquals(120, ra.get("timeErrorCount").asInt());
        assertEquals(120, ra.get("timeStopCount").asInt());
        // count comes from the single stop record.
        assertEquals(1, ra.get("count").asInt());
        assertFalse(ra.get("timeCount").isNull());
        // with a start and no end, stops are counted up to now
        r = post("/busDeviceColl/coolDeviceInfo", "{\"pageNum\":1,\"pageSize\":10,\"busDeviceCopy\":{\"id\":\"" + f + "\"},"
                + "\"deviceStartTime\":\"2020-01-01 00:00:00\"}").get("data");
        // The one order on a is the only stop time, so the sum over all rows is again 120.
        int stopped = 0;
        for (JsonNode n : r.get("list")) {
            stopped += n.get("timeStopCount").asInt();
        }
        assertEquals(120, stopped);
    }
}
