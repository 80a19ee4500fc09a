/*
 * Checks the stocktaking task endpoints: creating tasks with their planned devices, listing,
 * editing, status change, counting results per device, Excel export and delete, plus
 * page-permission filtering by org. Each task gets one pan row per planned device under the task's
 * orders. Counting then moves rows between statuses, and the task list reports the totals in
 * panNumDto. Tasks are made through task, which posts as a given token, so permissionFiltersOrg
 * can create them as two different users.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.dorretia.sdhxgk.data.newly.domain.dto.ExcelDevicePanDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.ChildrenExcel;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DlpDeviceInventoryControllerTest extends BaseTest {

    /**
     * Pan rows are removed first, while their parent tasks still exist for the subselect to find
     * their orders.
     */
    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM dlp_pan_on_device WHERE orders IN (SELECT orders FROM dlp_device_inventory WHERE task_name LIKE ?)", "%" + sfx);
        jdbc.update("DELETE FROM dlp_device_inventory_hsitory WHERE task_name LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_device_inventory WHERE task_name LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_page_permission WHERE page_code = ?", "P-" + sfx);
    }

    /**
     * Builds the device list as comma-joined id objects, adding the comma only before the second
     * and later entries, then posts the task as the given token with sfx appended to the name.
     */
    String task(String token, String name, String... devices) throws Exception {
        StringBuilder list = new StringBuilder();
        for (String d : devices) {
            list.append(list.length() > 0 ? "," : "").append("{\"id\":\"").append(d).append("\"}");
        }
        // dept is itself a JSON string, hence the doubled escaping; the export later shows only
        // its label.
        return postAs(token, "/dlpDeviceInventory/add", "{\"dlpDeviceInventory\":{\"taskName\":\"" + name + sfx
                + "\",\"dept\":\"{\\\"label\\\":\\\"一车间\\\"}\"},\"list\":[" + list + "]}");
    }

    @Test
    void stocktakingTasks() throws Exception {
        String r1 = task(ADMIN, "t1-", dev(1), dev(2)), r2 = task(ADMIN, "t2-", dev(3));
        String o1 = at(r1, "$.data.orders");
        assertTrue(o1.matches("PDRW-\\d{13}"), o1);
        int id1 = at(r1, "$.data.id"), id2 = at(r2, "$.data.id");
        assertEquals("新增", jdbc.queryForObject("SELECT oprtion FROM dlp_device_inventory_hsitory WHERE orders = ?", String.class, o1));
        // The payload holds only device ids, so label and pan_status on these rows are filled in
        // by the service, with pan_status starting at "0".
        List<Map<String, Object>> pans = jdbc.queryForList("SELECT id, label, pan_status FROM dlp_pan_on_device WHERE orders = ? ORDER BY id", o1);
        assertEquals(2, pans.size());
        assertEquals("泵1", pans.get(0).get("label"));
        assertEquals("0", pans.get(0).get("pan_status"));

        String list = get("/dlpDeviceInventory/queryAll?taskName=" + sfx);
        assertEquals(2, (Integer) at(list, "$.data.total"));
        // list[1] is t1, the older task and the one with two devices, so the list puts newer tasks
        // first.
        assertEquals(2, (Integer) at(list, "$.data.list[1].panNumDto.num"));
        assertEquals(2, ((List<?>) at(get("/dlpDeviceInventory/" + id1), "$.data.list")).size());

        post("/dlpDeviceInventory/edit", "{\"dlpDeviceInventory\":{\"id\":" + id2 + ",\"orders\":\"" + at(r2, "$.data.orders")
                + "\",\"taskName\":\"t2e-" + sfx + "\"},\"list\":[{\"id\":\"" + dev(1) + "\"},{\"id\":\"" + dev(2) + "\"}]}");
        // The edit replaced t2's single device with the two devices given.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_pan_on_device WHERE orders = ?", Integer.class, (String) at(r2, "$.data.orders")));
        assertTrue(jdbc.queryForObject("SELECT order_ranges FROM dlp_device_inventory WHERE id = ?", String.class, id2).startsWith("修改时间是"));

        get("/dlpDeviceInventory/changeStatus?id=" + id1 + "&status=1");
        assertEquals("1", jdbc.queryForObject("SELECT order_status FROM dlp_device_inventory WHERE id = ?", String.class, id1));

        List<ExcelDevicePanDto> rows = EasyExcel.read(new ByteArrayInputStream(export("/dlpDeviceInventory/export",
                "{\"taskName\":\"" + sfx + "\"}"))).head(ExcelDevicePanDto.class).sheet().doReadSync();
        assertEquals(2, rows.size());
        assertEquals("一车间", rows.get(0).getDept());

        post("/dlpDeviceInventory/deleteById", "[" + id1 + "," + id2 + "]");
        assertEquals(0, (Integer) at(get("/dlpDeviceInventory/queryAll?taskName=" + sfx), "$.data.total"));
    }

    @Test
    void countResults() throws Exception {
        String o = at(task(ADMIN, "c-", dev(1), dev(2), dev(3)), "$.data.orders");
        // In a pan row the id column holds the device code and device_id holds a numeric key; the
        // counting endpoints address rows by that key.
        Integer pk1 = jdbc.queryForObject("SELECT device_id FROM dlp_pan_on_device WHERE orders = ? AND id = ?", Integer.class, o, dev(1));
        // mark D1 counted; an unknown row is an error
        assertEquals(200, (Integer) at(get("/dlpDeviceInventory/changePanstatusOndevice?orders=" + o + "&deviceId=" + pk1), "$.code"));
        assertEquals(500, (Integer) at(get("/dlpDeviceInventory/changePanstatusOndevice?orders=" + o + "&deviceId=-1"), "$.code"));
        // surplus (3) of a device not in the plan, loss (2) of D3
        post("/dlpDeviceInventory/changePanstatus", "{\"orders\":\"" + o + "\",\"id\":\"X-" + sfx + "\",\"panStatus\":\"3\"}");
        post("/dlpDeviceInventory/changePanstatus", "{\"orders\":\"" + o + "\",\"id\":\"" + dev(3) + "\",\"panStatus\":\"2\"}");

        String info = post("/dlpDeviceInventory/getPanDeviceInfo", "{\"orders\":\"" + o + "\"}");
        assertEquals(List.of(dev(1)), at(info, "$.data.can[*].id"));
        assertEquals(List.of(dev(2)), at(info, "$.data.noCan[*].id"));
        assertEquals(List.of("X-" + sfx), at(info, "$.data.yin[*].id"));
        assertEquals(List.of(dev(3)), at(info, "$.data.kui[*].id"));
        // num stays 3 even though the order now holds four pan rows, so the surplus row is counted
        // only under yin.
        assertEquals(Map.of("num", 3, "can", 1, "noCan", 1, "yin", 1, "kui", 1),
                at(get("/dlpDeviceInventory/queryAll?taskName=" + sfx), "$.data.list[0].panNumDto"));

        byte[] xls = export("/dlpDeviceInventory/exportBydevice", "{\"orders\":\"" + o + "\"}");
        // sheet(3) is the fourth sheet, since EasyExcel counts sheets from zero; it holds the one
        // surplus row.
        List<ChildrenExcel> yin = EasyExcel.read(new ByteArrayInputStream(xls)).head(ChildrenExcel.class).sheet(3).doReadSync();
        assertEquals(1, yin.size());
        assertEquals(o, yin.get(0).getOrders());

        // The surplus row is found by pan_status "3". delPanDevice takes device_id values and
        // replies with the number of rows removed.
        Integer surplus = jdbc.queryForObject("SELECT device_id FROM dlp_pan_on_device WHERE orders = ? AND pan_status = '3'", Integer.class, o);
        assertEquals(1, (Integer) at(post("/dlpDeviceInventory/delPanDevice", "[" + surplus + "]"), "$.data"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_pan_on_device WHERE orders = ? AND pan_status = '3'", Integer.class, o));
    }

    /** 011 @Permission: an ordinary user on a page marked "true" sees only his org, the admin all orgs. */
    @Test
    void permissionFiltersOrg() throws Exception {
        jdbc.update("INSERT INTO dlp_page_permission (id, page_code, permission) VALUES (?, ?, 'true')", "P-" + sfx, "P-" + sfx);
        task(ADMIN, "a-", dev(1));
        task(USER, "u-", dev(2));
        String url = "/dlpDeviceInventory/queryAll?pageCode=P-" + sfx + "&taskName=" + sfx;
        // USER's tasks carry maindeparment 1002 and ADMIN's carry 1001. The user sees only his own
        // task, while the admin sees both, newest first.
        assertEquals(List.of("1002"), at(getAs(USER, url), "$.data.list[*].maindeparment"));
        assertEquals(List.of("1002", "1001"), at(getAs(ADMIN, url), "$.data.list[*].maindeparment"));
        // An unknown token makes the request fail with code 500 rather than return an empty list.
        assertEquals(500, (Integer) at(getAs("bad-token", url), "$.code"));
    }
}
