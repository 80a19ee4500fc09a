/*
 * Checks the device supervision endpoints: adding records with typed file links, listing, reading
 * files grouped by type, replacing the files on update, Excel export and delete. Records carry sfx
 * at the end of orders, which both the list filter and the cleanup match on.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision.DlpDeviceSupervisionExportDto;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DlpDeviceSupervisionControllerTest extends BaseTest {

    /**
     * File links go before the records, both matched by orders, and the file rows go last.
     */
    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM dlp_device_supervision_file WHERE orders LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_device_supervision WHERE orders LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_file_add WHERE file_id = ?", "T6-" + sfx);
    }

    @Test
    void supervision() throws Exception {
        Long f1 = fileRow("a.pdf"), f2 = fileRow("b.png");
        String r1 = post("/dlpDeviceSupervision/add", "{\"dlpDeviceSupervision\":{\"orders\":\"J1-" + sfx + "\"},\"dlpFileAddList\":[{\"id\":"
                + f1 + ",\"fileType\":\"1\"},{\"id\":" + f2 + ",\"fileType\":\"2\"}]}");
        post("/dlpDeviceSupervision/add", "{\"dlpDeviceSupervision\":{\"orders\":\"J2-" + sfx + "\"}}");
        // onlyId and creatId are set by the server; the payload does not send them.
        assertTrue(((String) at(r1, "$.data.onlyId")).startsWith("SBJZ-"));
        assertEquals("admin", at(r1, "$.data.creatId"));
        int id = at(r1, "$.data.id");

        assertEquals(2, (Integer) at(get("/dlpDeviceSupervision/queryAll?orders=" + sfx), "$.data.total"));
        // files grouped by link type, found by file id
        String info = get("/dlpDeviceSupervision/info?id=" + id);
        // dlpFileAdd maps each fileType to its files, so f1 sits under "1" and f2 under "2".
        assertEquals("a.pdf", at(info, "$.data.dlpFileAdd.1[0].fileName"));
        assertEquals("b.png", at(info, "$.data.dlpFileAdd.2[0].fileName"));

        post("/dlpDeviceSupervision/update", "{\"dlpDeviceSupervision\":{\"id\":" + id + "},\"dlpFileAddList\":[{\"id\":" + f2 + ",\"fileType\":\"2\"}]}");
        info = get("/dlpDeviceSupervision/info?id=" + id);
        // Only key "2" remains, so the update replaced the links and dropped f1's.
        assertEquals(List.of("2"), List.copyOf(((Map<String, ?>) at(info, "$.data.dlpFileAdd")).keySet()));

        List<DlpDeviceSupervisionExportDto> rows = EasyExcel.read(new ByteArrayInputStream(export("/dlpDeviceSupervision/export",
                "{\"orders\":\"" + sfx + "\"}"))).head(DlpDeviceSupervisionExportDto.class).sheet().doReadSync();
        assertEquals(2, rows.size());
        // J1 is the only record with two linked files.
        assertEquals(2, rows.get(1).getSize());

        assertEquals(1, (Integer) at(post("/dlpDeviceSupervision/dels", "[" + id + "]"), "$.data"));
        // Only J2 remains.
        assertEquals(1, (Integer) at(get("/dlpDeviceSupervision/queryAll?orders=" + sfx), "$.data.total"));
    }
}
