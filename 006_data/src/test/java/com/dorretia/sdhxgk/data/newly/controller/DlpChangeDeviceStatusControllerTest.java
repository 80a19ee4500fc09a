/*
 * Drives the device status change endpoints over HTTP against a live database and checks the
 * outcome both in the JSON replies and directly in the tables. Status change records carry sfx at
 * the end of their topics, so list filters and the cleanup find exactly this run's rows.
 * statusChangeOrders walks one pair of records through insert, list, staged updates, status
 * change, export, log and delete in that order, because each later step reads state that the
 * earlier steps left behind. errorPaths checks the codes and messages of failing calls.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.dorretia.sdhxgk.data.newly.domain.dto.ExcelStatusDto;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DlpChangeDeviceStatusControllerTest extends BaseTest {

    /**
     * Runs after each test. The child tables are emptied first because their rows are found
     * through the orders of parent rows, and that subselect finds nothing once the parents are
     * gone.
     */
    @AfterEach
    void clean() {
        for (String t : new String[]{"dlp_status_change_on_deviceid", "dlp_file_and_staus_center", "dlp_change_dev_status_history"}) {
            jdbc.update("DELETE FROM " + t + " WHERE orders IN (SELECT orders FROM dlp_change_dev_status WHERE change_topic LIKE ?)", "%" + sfx);
        }
        jdbc.update("DELETE FROM dlp_change_dev_status WHERE change_topic LIKE ?", "%" + sfx);
        // The retrofit record made in statusChangeOrders uses the bare sfx as its location, so an
        // exact match is enough here.
        jdbc.update("DELETE FROM dlp_retrofit_tracking WHERE location = ?", sfx);
        jdbc.update("DELETE FROM dlp_file_add WHERE file_id = ?", "T6-" + sfx);
    }

    /**
     * Posts one status change whose topic is the given topic plus sfx, with a one-device list and
     * a file list that holds the given file id, or is empty when file is null; returns the raw
     * reply.
     */
    String insert(String topic, String device, Long file) throws Exception {
        return post("/DlpChangeDevStatus/insert", "{\"dlpChangeDevStatus\":{\"changeTopic\":\"" + topic + sfx + "\",\"deviceId\":\""
                + device + "\",\"changeStatus\":\"0\"},\"list\":[{\"deviceId\":\"" + device + "\"}],\"fileList\":["
                + (file == null ? "" : "{\"id\":" + file + "}") + "]}");
    }

    @Test
    void statusChangeOrders() throws Exception {
        Long f1 = fileRow("a.pdf"), f2 = fileRow("b.pdf");
        String r1 = insert("s1-", dev(1), f1), r2 = insert("s2-", dev(2), null);
        String o1 = at(r1, "$.data.orders");
        assertNextCode(o1, at(r2, "$.data.orders"));
        long id1 = ((Number) at(r1, "$.data.id")).longValue(), id2 = ((Number) at(r2, "$.data.id")).longValue();
        assertEquals("管理员", at(r1, "$.data.oprationPerson"));
        // retrofit tracking shares the BGDH- series: it continues after the status changes
        post("/dlpRetrofitTracking/save", "{\"dlpRetrofitTracking\":{\"location\":\"" + sfx + "\"},\"list\":[],\"fileList\":[]}");
        // Save replies with a count rather than the record, so the new order code is read back
        // from the table.
        String ro = jdbc.queryForObject("SELECT orders FROM dlp_retrofit_tracking WHERE location = ?", String.class, sfx);
        assertNextCode(at(r2, "$.data.orders"), ro);

        // The topic filter matches both records although their topics begin differently, so it
        // matches on part of the topic.
        assertEquals(2, (Integer) at(get("/DlpChangeDevStatus/list?changeTopic=" + sfx), "$.data.total"));
        assertEquals(List.of(o1), at(get("/DlpChangeDevStatus/gteByDeviceId?deviceId=" + dev(1)), "$.data.list[*].orders"));

        // The update status decides what is written: 0 writes the record fields, 1 the device list
        // and 2 the file list, as the reads below confirm.
        post("/DlpChangeDevStatus/update", "{\"status\":0,\"dlpChangeDevStatus\":{\"id\":" + id1 + ",\"description\":\"d-" + sfx + "\"}}");
        post("/DlpChangeDevStatus/update", "{\"status\":1,\"dlpChangeDevStatus\":{\"id\":" + id1 + "},\"dlpStatusChangeOnDeviceid\":[{\"deviceId\":\""
                + dev(2) + "\"},{\"deviceId\":\"" + dev(3) + "\"}]}");
        post("/DlpChangeDevStatus/update", "{\"status\":2,\"dlpChangeDevStatus\":{\"id\":" + id1 + "},\"fileAdds\":[{\"id\":" + f2 + "}]}");
        String idInfo = get("/DlpChangeDevStatus/idInfo?id=" + id1);
        // dev(1) from the insert is gone, so status 1 replaces the device list instead of adding
        // to it.
        assertEquals(List.of(dev(2), dev(3)), at(idInfo, "$.data.busDeviceCopy[*].id"));
        assertEquals(List.of(f2.intValue()), at(idInfo, "$.data.dlpFileAdds[*].id"));
        // Dropping f1 from the file list deletes its dlp_file_add row, not just the link to it.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_file_add WHERE id = ?", Integer.class, f1));
        assertEquals("d-" + sfx, at(get("/DlpChangeDevStatus/info?id=" + id1), "$.data.DlpChangeDevStatus.description"));
        assertEquals(List.of(o1), at(get("/DlpChangeDevStatus/info?deviceId=" + dev(1)), "$.data.DlpChangeDevStatus[*].orders"));

        get("/DlpChangeDevStatus/changeStatus?id=" + id2 + "&status=1");
        assertEquals("1", jdbc.queryForObject("SELECT change_status FROM dlp_change_dev_status WHERE id = ?", String.class, id2));

        List<ExcelStatusDto> rows = EasyExcel.read(new ByteArrayInputStream(export("/DlpChangeDevStatus/export",
                "{\"ids\":[" + id2 + "]}"))).head(ExcelStatusDto.class).sheet().doReadSync();
        assertEquals(List.of("s2-" + sfx), List.of(rows.get(0).getChangeTopic()));
        // Two rows come back because dev(2) is now on both records: r2 has it from its insert and
        // r1 from the status 1 update.
        rows = EasyExcel.read(new ByteArrayInputStream(export("/DlpChangeDevStatus/exportById",
                "[{\"deviceId\":\"" + dev(2) + "\"}]"))).head(ExcelStatusDto.class).sheet().doReadSync();
        assertEquals(2, rows.size());

        // change log: the insert, then the delete of order 2
        assertEquals(200, (Integer) at(get("/DlpChangeDevStatus/del?id=" + id2), "$.code"));
        String o2 = at(r2, "$.data.orders");
        // Only two entries are expected, so the changeStatus call on id2 above adds no log entry.
        assertEquals(List.of("新增", "删除"), at(get("/DlpChangeDevStatus/getLog?orders=" + o2), "$.data[*].descOnperson"));
        // The reply data is the number of records removed, one here.
        assertEquals(1, (Integer) at(post("/DlpChangeDevStatus/dels", "[" + id1 + "]"), "$.data"));
        assertEquals(0, (Integer) at(get("/DlpChangeDevStatus/list?changeTopic=" + sfx), "$.data.total"));
    }

    @Test
    void errorPaths() throws Exception {
        assertEquals(500, (Integer) at(get("/DlpChangeDevStatus/getLog?orders=none-" + sfx), "$.code"));
        assertEquals(500, (Integer) at(post("/DlpChangeDevStatus/dels", "[-1]"), "$.code"));
        // a failure inside a logged method comes back as LoggerEx's JSON
        String r = post("/DlpChangeDevStatus/insert", "{\"dlpChangeDevStatus\":{\"changeTopic\":\"e-" + sfx + "\"}}");
        assertEquals(406, (Integer) at(r, "$.code"));
        // No row with this topic exists afterwards, so the failed insert leaves nothing behind.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_change_dev_status WHERE change_topic = ?", Integer.class, "e-" + sfx));
        assertTrue(((String) at(get("/DlpChangeDevStatus/idInfo?id=-1"), "$.msg")).startsWith("错误信息:"));
    }
}
