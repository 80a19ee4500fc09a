/*
 * Checks the retrofit tracking endpoints: save with device and file lists, list, detail, staged
 * edits, Excel export and delete. Locations end with sfx, so the list filter and the cleanup find
 * this run's rows, including the renamed one.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.excel.EasyExcel;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.ExcelRemodelDto;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DlpRetrofitTrackingControllerTest extends BaseTest {

    @AfterEach
    void clean() {
        // Device links are matched by a device id prefix and file links through the ids of the
        // file rows, so both go before the file rows.
        jdbc.update("DELETE FROM dlp_status_change_on_deviceid WHERE device_id LIKE ?", "T6-" + sfx + "%");
        jdbc.update("DELETE FROM dlp_file_and_staus_center WHERE idx IN (SELECT id FROM dlp_file_add WHERE file_id = ?)", "T6-" + sfx);
        jdbc.update("DELETE FROM dlp_retrofit_tracking WHERE location LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_file_add WHERE file_id = ?", "T6-" + sfx);
    }

    @Test
    void retrofitTracking() throws Exception {
        Long f1 = fileRow("a.pdf");
        // Save replies with the count of records written, not with the record.
        assertEquals(1, (Integer) at(post("/dlpRetrofitTracking/save", "{\"dlpRetrofitTracking\":{\"location\":\"l1-" + sfx
                + "\"},\"list\":[{\"deviceId\":\"" + dev(1) + "\",\"localTion\":\"A\"}],\"fileList\":[{\"id\":" + f1 + "}]}"), "$.data"));
        post("/dlpRetrofitTracking/save", "{\"dlpRetrofitTracking\":{\"location\":\"l2-" + sfx + "\"},\"list\":[],\"fileList\":[]}");
        String list = get("/dlpRetrofitTracking/list?location=" + sfx);
        assertEquals(2, (Integer) at(list, "$.data.total"));
        // list[1] is l1, the first record saved, as its device location A below shows.
        int id = at(list, "$.data.list[1].id");
        String orders = at(list, "$.data.list[1].orders");
        assertEquals("管理员", at(list, "$.data.list[1].applicant"));

        String info = get("/dlpRetrofitTracking/getinfo?id=" + id);
        assertEquals(List.of("A"), at(info, "$.data.busDeviceCopy[*].localTion"));
        assertEquals(List.of(f1.intValue()), at(info, "$.data.dlpFileAdds[*].id"));

        // Status 1 replaces the device list and also writes the record fields, as the new location
        // read back later shows.
        post("/dlpRetrofitTracking/edit", "{\"status\":1,\"dlpRetrofitTracking\":{\"id\":" + id + ",\"orders\":\"" + orders
                + "\",\"location\":\"l1e-" + sfx + "\"},\"list\":[{\"deviceId\":\"" + dev(2) + "\",\"localTion\":\"B\"}]}");
        // Status 2 with an empty fileAdds clears every file link.
        post("/dlpRetrofitTracking/edit", "{\"status\":2,\"dlpRetrofitTracking\":{\"id\":" + id + ",\"orders\":\"" + orders
                + "\"},\"fileAdds\":[]}");
        info = get("/dlpRetrofitTracking/getinfo?id=" + id);
        assertEquals(List.of(dev(2)), at(info, "$.data.busDeviceCopy[*].id"));
        assertEquals(List.of(), at(info, "$.data.dlpFileAdds"));
        assertEquals("l1e-" + sfx, at(info, "$.data.dlpRetrofitTracking.location"));

        List<ExcelRemodelDto> rows = EasyExcel.read(new ByteArrayInputStream(export("/dlpRetrofitTracking/export",
                "{\"location\":\"" + sfx + "\",\"ids\":[" + id + "]}"))).head(ExcelRemodelDto.class).sheet().doReadSync();
        assertEquals(1, rows.size());
        assertEquals(orders, rows.get(0).getOrders());

        assertEquals(1, (Integer) at(post("/dlpRetrofitTracking/del", "[" + id + "]"), "$.data"));
        // Deleting the same id a second time is an error.
        assertEquals(500, (Integer) at(post("/dlpRetrofitTracking/del", "[" + id + "]"), "$.code"));
    }
}
