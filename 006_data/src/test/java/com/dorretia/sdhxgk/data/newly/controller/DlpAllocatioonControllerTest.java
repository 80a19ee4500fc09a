/*
 * Exercises the allocation endpoints against the database. It saves two orders, lists them, reads
 * details, edits, changes status, exports to Excel and batch-deletes, then checks insert fill
 * through /allocation/test. Orders carry sfx inside their status, so listing, export and cleanup
 * see only this test's rows. The cleanup removes this run's link rows, orders and attachments, and
 * BaseTest's cleanup then drops the devices.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.AllocationInfoDtoExportDto;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DlpAllocatioonControllerTest extends BaseTest {

    @AfterEach
    void clean() {
        // Join rows carry no sfx of their own, so they are matched through the device id prefix.
        jdbc.update("DELETE FROM dlp_allocatioon_device_center WHERE device_id LIKE ?", "T6-" + sfx + "%");
        // Attachment links are found through this run's dlp_file_add ids, so they must go before
        // the file rows deleted on the last statement.
        jdbc.update("DELETE FROM dlp_file_and_staus_center WHERE idx IN (SELECT id FROM dlp_file_add WHERE file_id = ?)", "T6-" + sfx);
        // Every status used here is "0", "1" or "t" followed by sfx, so a suffix match catches
        // them all.
        jdbc.update("DELETE FROM dlp_allocatioon WHERE status LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_file_add WHERE file_id = ?", "T6-" + sfx);
    }

    @Test
    void allocationOrders() throws Exception {
        Long f1 = fileRow("a.pdf");
        // Order one links D1 and D2 plus attachment f1; order two links only D3 and has no
        // attachments.
        String r1 = post("/allocation/save", "{\"dlpAllocatioon\":{\"status\":\"0" + sfx + "\"},\"busDeviceCopyList\":[{\"id\":\""
                + dev(1) + "\"},{\"id\":\"" + dev(2) + "\"}],\"fileAdds\":[{\"id\":" + f1 + "}]}");
        String r2 = post("/allocation/save", "{\"dlpAllocatioon\":{\"status\":\"0" + sfx + "\"},\"busDeviceCopyList\":[{\"id\":\"" + dev(3) + "\"}]}");
        // The server assigns orders as SBDB- followed by 13 digits.
        assertTrue(((String) at(r1, "$.data.orders")).matches("SBDB-\\d{13}"));
        int id1 = at(r1, "$.data.id");
        // createName was not sent, so 管理员 can only come from insert fill for the admin token.
        assertEquals("管理员", at(r1, "$.data.createName"));

        String list = get("/allocation/queryAll?status=0" + sfx);
        // Both orders share status 0<sfx>, so total is 2; the assertion expects order one at index
        // 1, after order two.
        assertEquals(2, (Integer) at(list, "$.data.total"));
        assertEquals(List.of(dev(1), dev(2)), at(list, "$.data.list[1].busDeviceCopyList[*].id"));

        String info = get("/allocation/info?id=" + id1);
        // f1 is a Long but JsonPath returns small numbers as Integer, hence intValue().
        assertEquals(List.of(f1.intValue()), at(info, "$.data.dlpFileAdds[*].id"));
        // In the info response busDeviceCopy is a list, here holding both devices of order one.
        assertEquals(2, ((List<?>) at(info, "$.data.busDeviceCopy")).size());
        assertNotNull(at(info, "$.data.dlpAllocatioon.createTime"));

        // The edit sends the id with the existing orders and only D3, and the following info call
        // expects the device list to be exactly [D3].
        post("/allocation/edit", "{\"dlpAllocatioon\":{\"id\":" + id1 + ",\"orders\":\"" + at(r1, "$.data.orders")
                + "\"},\"busDeviceCopyList\":[{\"id\":\"" + dev(3) + "\"}]}");
        info = get("/allocation/info?id=" + id1);
        assertEquals(List.of(dev(3)), at(info, "$.data.busDeviceCopy[*].id"));
        assertNotNull(at(info, "$.data.dlpAllocatioon.updateTime"));

        get("/allocation/changeStatus?id=" + id1 + "&status=1" + sfx);
        // After changeStatus moves order one to 1<sfx>, exporting that status must give exactly
        // one row, order one; order two keeps 0<sfx>.
        List<AllocationInfoDtoExportDto> rows = EasyExcel.read(new ByteArrayInputStream(export("/allocation/export",
                "{\"status\":\"1" + sfx + "\"}"))).head(AllocationInfoDtoExportDto.class).sheet().doReadSync();
        assertEquals(1, rows.size());
        assertEquals((String) at(r1, "$.data.orders"), rows.get(0).getOrders());

        // dels takes a JSON array of ids and returns how many were removed, here 2.
        assertEquals(2, (Integer) at(post("/allocation/dels", "[" + id1 + "," + at(r2, "$.data.id") + "]"), "$.data"));
    }

    /** MateDataConfig fills create name and time on an MP insert. */
    @Test
    void insertFill() throws Exception {
        // The expected msg is "成功" followed by the boolean result, so success reads "成功true".
        assertEquals("成功true", at(post("/allocation/test", "{\"status\":\"t" + sfx + "\"}"), "$.msg"));
        // Reads the stored row directly, so the fill is checked in the table and not only in the
        // response.
        Map<String, Object> row = jdbc.queryForMap("SELECT create_name, create_time FROM dlp_allocatioon WHERE status = ?", "t" + sfx);
        assertEquals("管理员", row.get("create_name"));
        assertNotNull(row.get("create_time"));
    }
}
