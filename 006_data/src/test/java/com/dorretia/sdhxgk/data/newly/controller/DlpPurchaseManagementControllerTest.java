/*
 * Checks the purchase order endpoints against a live database: add with file links, list, detail,
 * edit, status change, Excel export and delete. Each change is also checked in the tables,
 * including the history rows and the soft-delete flag. Topics end with sfx, so the list filter and
 * the cleanup find this run's rows.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.excel.EasyExcel;
import com.dorretia.sdhxgk.data.newly.domain.dto.ExcelDto;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DlpPurchaseManagementControllerTest extends BaseTest {

    /**
     * Link rows are found through the orders of purchase rows, so they must go before those rows;
     * history rows are matched by topic.
     */
    @AfterEach
    void clean() {
        jdbc.update("DELETE FROM dlp_file_and_staus_center WHERE orders IN (SELECT orders FROM dlp_purchase_management WHERE topic LIKE ?)", "%" + sfx);
        jdbc.update("DELETE FROM dlp_purchase_management_history WHERE topic LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_purchase_management WHERE topic LIKE ?", "%" + sfx);
        jdbc.update("DELETE FROM dlp_file_add WHERE file_id = ?", "T6-" + sfx);
    }

    @Test
    void purchaseOrders() throws Exception {
        Long f1 = fileRow("a.pdf"), f2 = fileRow("b.pdf");
        // num is sent as a string and price as a number; the server derives countPrice from both.
        String r1 = post("/dlpPurchaseManagement/add", "{\"topic\":\"p1-" + sfx + "\",\"deviceName\":\"" + dev(1)
                + "\",\"price\":12.50,\"num\":\"4\",\"dlpFileAdds\":[{\"id\":" + f1 + "},{\"id\":" + f2 + "}]}");
        String r2 = post("/dlpPurchaseManagement/add", "{\"topic\":\"p2-" + sfx + "\",\"price\":3,\"num\":\"2\"}");
        String o1 = at(r1, "$.data.orders"), o2 = at(r2, "$.data.orders");
        // 订单号: SBCG- + yyyyMMddHH + 3 位序号，同一小时内递增
        assertTrue(o1.matches("SBCG-\\d{13}"), o1);
        assertNextCode(o1, o2);
        // countPrice is price times num, so 12.50 × 4 gives 50.0.
        assertEquals(50.0, ((Number) at(r1, "$.data.countPrice")).doubleValue());
        assertEquals("管理员", at(r1, "$.data.oprationManName"));
        Long id1 = ((Number) at(r1, "$.data.id")).longValue(), id2 = ((Number) at(r2, "$.data.id")).longValue();
        // del_status filled "0" by MateDataConfig; history written by SqlAspect
        assertEquals("0", jdbc.queryForObject("SELECT del_status FROM dlp_purchase_management WHERE id = ?", String.class, id1));
        assertEquals("新增", jdbc.queryForObject("SELECT desction FROM dlp_purchase_management_history WHERE orders = ?", String.class, o1));

        String list = get("/dlpPurchaseManagement/queryAll?topic=" + sfx);
        assertEquals(2, (Integer) at(list, "$.data.total"));

        String info = get("/dlpPurchaseManagement/" + id1);
        // deviceName carries a device code, which the detail reply resolves to a device object.
        assertEquals(dev(1), at(info, "$.data.busDeviceCopy.id"));
        assertEquals(2, ((List<?>) at(info, "$.data.dlpFileAdds")).size());

        // edit keeps only f1: the link and the file row of f2 go
        post("/dlpPurchaseManagement/edit", "{\"id\":" + id1 + ",\"orders\":\"" + o1 + "\",\"topic\":\"p1e-" + sfx
                + "\",\"dlpFileAdds\":[{\"id\":" + f1 + "}]}");
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_file_add WHERE id = ?", Integer.class, f2));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_file_add WHERE id = ?", Integer.class, f1));
        assertEquals("p1e-" + sfx, jdbc.queryForObject("SELECT topic FROM dlp_purchase_management WHERE id = ?", String.class, id1));
        // The edit adds exactly one history row marked "修改".
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_purchase_management_history WHERE orders = ? AND desction = '修改'", Integer.class, o1));

        // The reply data is the number of rows updated.
        assertEquals(1, (Integer) at(get("/dlpPurchaseManagement/changeStatus?id=" + id2 + "&status=2"), "$.data"));
        assertEquals("2", jdbc.queryForObject("SELECT status FROM dlp_purchase_management WHERE id = ?", String.class, id2));

        // Both filters are sent, yet only one row comes back, so ids narrow the topic match down
        // to id1.
        List<ExcelDto> rows = EasyExcel.read(new ByteArrayInputStream(export("/dlpPurchaseManagement/exportDoc",
                "{\"topic\":\"" + sfx + "\",\"ids\":[" + id1 + "]}"))).head(ExcelDto.class).sheet().doReadSync();
        assertEquals(1, rows.size());
        // compareTo ignores scale, so a price stored as 12.50 still equals 12.5.
        assertEquals(0, new BigDecimal("12.5").compareTo(rows.get(0).getPrice()));
        assertEquals(0, new BigDecimal("50").compareTo(rows.get(0).getCountPrice()));

        // Delete is soft: the rows vanish from the list but stay in the table with del_status "1",
        // which is why the cleanup deletes them outright.
        assertEquals(2, (Integer) at(post("/dlpPurchaseManagement/deleteById", "[" + id1 + "," + id2 + "]"), "$.data"));
        assertEquals(0, (Integer) at(get("/dlpPurchaseManagement/queryAll?topic=" + sfx), "$.data.total"));
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_purchase_management WHERE topic LIKE ? AND del_status = '1'", Integer.class, "%" + sfx));
    }

    @Test
    void deleteUnknownIsError() throws Exception {
        // An id with no row is an error rather than a zero count.
        assertEquals(500, (Integer) at(post("/dlpPurchaseManagement/deleteById", "[-1]"), "$.code"));
        assertTrue(((String) at(get("/dlpPurchaseManagement/-1"), "$.msg")).startsWith("错误信息:"));
    }
}
