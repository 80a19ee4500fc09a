/*
 * Calls the purchase, stock-in, requisition and spare-ledger services directly as injected beans,
 * not through endpoints. Before each test a request is bound to the thread, so the services can
 * find the admin user. Each test creates its own spare rows with spare() and takes one document
 * through insert, read, query, update and delete. It checks the tables with JDBC and then deletes
 * what it created, so repeated runs do not pile up rows.
 */
package com.dorretia.sdhxgk.spare.manage;

import com.dorretia.sdhxgk.spare.manage.buy.service.DlpBuyAssociationService;
import com.dorretia.sdhxgk.spare.manage.buy.service.DlpBuyLedgerService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyDevice;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyLedger;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutManage;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareApply;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareFileAsso;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerExcel;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpPutAssociationService;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpPutManageService;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpSpareApplyService;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareLedgerService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Service calls no endpoint reaches, on the application's beans. */
class ServiceJobsTest extends SpareTestBase {

    @Autowired
    private DlpBuyLedgerService buyLedgerService;
    @Autowired
    private DlpBuyAssociationService buyAssociationService;
    @Autowired
    private DlpPutManageService putManageService;
    @Autowired
    private DlpPutAssociationService putAssociationService;
    @Autowired
    private DlpSpareApplyService spareApplyService;
    @Autowired
    private DlpSpareLedgerService spareLedgerService;

    /**
     * The services read the current user from the request bound to the thread, so one is bound
     * before every test; the create_user, update_user and apply_user checks below depend on it.
     */
    @BeforeEach
    void user() {
        signIn();
    }

    @Test
    void purchaseLedgersAndLines() {
        String s1 = spare("采购A" + uid(), "1");
        String s2 = spare("采购B" + uid(), "1");
        DlpSpareFileAsso file = new DlpSpareFileAsso();
        file.setId("F" + s1);
        file.setFileType("1");
        // Two lines, 4 units at 9.5 and 2 units at 20. The prefix BJCG becomes the start of the
        // generated buy number, and the one attached file is stored against this ledger, so
        // queryInfo returns it under fileInfo.
        String buyId = buyLedgerService.insert(new DlpBuyLedger().setPrefix("BJCG").setFiles(List.of(file)).setAssociations(List.of(
                new DlpBuyAssociation().setForeignId(s1).setBuyNum(4L).setSparePrice(new BigDecimal("9.5")),
                new DlpBuyAssociation().setForeignId(s2).setBuyNum(2L).setSparePrice(new BigDecimal("20")))));
        DlpBuyLedger stored = buyLedgerService.getById(buyId);
        assertTrue(stored.getBuyNumber().startsWith("BJCG"));
        assertEquals(1, buyLedgerService.queryList(new DlpBuyLedger().setBuyNumber(stored.getBuyNumber())).size());
        assertEquals(1, buyLedgerService.queryExcelList(new DlpBuyLedger().setBuyNumber(stored.getBuyNumber())).size());
        // Lists the remaining quantity for each line of the buy number; nothing has been received
        // yet, and the first line's isPut reads "3".
        List<DlpBuyAssociation> remain = buyLedgerService.queryRemainNum(stored.getBuyNumber());
        assertEquals(2, remain.size());
        assertEquals("3", remain.get(0).getIsPut());
        // Returns the ledger's lines under spareInfo and its attached files under fileInfo.
        Map<String, Object> info = buyLedgerService.queryInfo(buyId);
        assertEquals(2, ((List<?>) info.get("spareInfo")).size());
        assertEquals(1, ((List<?>) info.get("fileInfo")).size());

        // Update replaces the lines instead of merging them. The new list has one line, so only
        // one association remains, and because no files are passed, the file rows for this ledger
        // are removed as well.
        assertEquals("采购修改成功!", buyLedgerService.update(new DlpBuyLedger().setId(buyId).setReviewStatus("2")
                .setAssociations(List.of(new DlpBuyAssociation().setForeignId(s1).setBuyNum(6L).setSparePrice(new BigDecimal("8"))))));
        assertEquals(1, jdbc.queryForObject("SELECT count(*) FROM dlp_buy_association WHERE buy_ledger_id = ?", Integer.class, buyId));
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_spare_file_asso WHERE spare_ledger_id = ?", Integer.class, buyId));
        assertEquals("管理员", jdbc.queryForObject("SELECT update_user FROM dlp_buy_ledger WHERE id = ?", String.class, buyId));

        // The association id is an integer column while deleteById takes a String, hence
        // String.valueOf.
        Integer lineId = jdbc.queryForObject("SELECT id FROM dlp_buy_association WHERE buy_ledger_id = ?", Integer.class, buyId);
        assertTrue(buyAssociationService.deleteById(String.valueOf(lineId)));
        assertTrue(buyLedgerService.deleteById(buyId));
        // The spare rows made by spare() are removed directly.
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id IN (?, ?)", s1, s2);
    }

    @Test
    void stockInOrdersAndLines() {
        // The two spares have different prices, 6 and 7, so that after the update the waiting
        // row's spare_price can be seen to follow the new line's spare (7).
        String s1 = spare("入库A" + uid(), "6");
        String s2 = spare("入库B" + uid(), "7");
        DlpPutAssociation line = new DlpPutAssociation();
        line.setForeignId(s1);
        line.setPutNum(2L);
        line.setStoreCode("ST");
        // This stock-in type records a waiting row with put_type "1"; StockFlowTest shows the
        // purchase type giving "0".
        String putId = putManageService.insert(new DlpPutManage().setType("物料调入").setPrefix("BJRK").setBuyNumber("WZ" + s1).setAssociations(List.of(line)));
        DlpPutManage stored = putManageService.getById(putId);
        assertEquals(1, putManageService.queryList(new DlpPutManage().setOddNumber(stored.getOddNumber())).size());
        assertEquals(1, putManageService.queryExcelList(new DlpPutManage().setOddNumber(stored.getOddNumber())).size());
        Map<String, Object> info = putManageService.queryInfo(putId);
        assertEquals(stored.getOddNumber(), ((Map<?, ?>) info.get("putStoreInfo")).get("oddNumber"));
        assertEquals(1, ((List<?>) info.get("putDetailInfo")).size());
        assertEquals("1", jdbc.queryForObject("SELECT put_type FROM dlp_inventory_wait WHERE foreign_id = ?", String.class, putId));

        DlpPutAssociation line2 = new DlpPutAssociation();
        line2.setForeignId(s2);
        line2.setPutNum(5L);
        // Replacing the lines with a single line for s2 also rewrites the waiting row, whose
        // spare_price then reads s2's price of 7.
        assertEquals("修改入库信息成功!", putManageService.update(new DlpPutManage().setId(putId).setType("物料调入").setAssociations(List.of(line2))));
        assertEquals(0, new BigDecimal("7").compareTo(jdbc.queryForObject("SELECT spare_price FROM dlp_inventory_wait WHERE foreign_id = ?", BigDecimal.class, putId)));

        // A line added through the association service itself. Its generated id is read back from
        // the object after insert, and the deleteById below relies on that.
        DlpPutAssociation single = new DlpPutAssociation();
        single.setPutId(putId);
        single.setForeignId(s1);
        single.setPutNum(1L);
        assertEquals(1, putAssociationService.insert(single));
        single.setPutNum(9L);
        assertEquals(1, putAssociationService.update(single));
        DlpPutAssociation filter = new DlpPutAssociation();
        filter.setPutId(putId);
        // Two lines now exist: the s2 line from the update and this single line. The single line
        // comes second, as its putNum of 9 shows.
        List<DlpPutAssociation> lines = putAssociationService.queryList(filter);
        assertEquals(2, lines.size());
        assertEquals(9L, lines.get(1).getPutNum());
        assertTrue(putAssociationService.deleteById(String.valueOf(single.getId())));
        // deleteAsso removes the remaining line by id, so the order has no lines left before the
        // order itself is deleted.
        assertEquals("删除成功!", putManageService.deleteAsso(String.valueOf(lines.get(0).getId())));
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_put_association WHERE put_id = ?", Integer.class, putId));
        assertTrue(putManageService.deleteById(putId));
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id IN (?, ?)", s1, s2);
    }

    @Test
    void requisitions() {
        String s1 = spare("领用A" + uid(), "3");
        DlpApplyDevice device = new DlpApplyDevice();
        device.setDeviceId("DEV");
        // The device goes to dlp_apply_device and the spares to dlp_apply_association, both keyed
        // by the new apply id. Apply user and main department come from the signed-in user, here
        // 管理员 and 1001.
        String applyId = spareApplyService.insert(new DlpSpareApply().setPrefix("BJLY").setUseTopic("更换轴承").setDeviceInfo(device)
                .setSpares(List.of(new DlpApplyAssociation().setForeignId(s1).setStoreCode("ST").setStoreName("一号库"))));
        DlpSpareApply stored = spareApplyService.getById(applyId);
        assertEquals("管理员", stored.getApplyUser());
        assertEquals("1001", stored.getMaindeparment());
        assertEquals(1, spareApplyService.queryList(new DlpSpareApply().setUseNumber(stored.getUseNumber())).size());
        assertEquals("更换轴承", spareApplyService.queryExcelList(new DlpSpareApply().setUseNumber(stored.getUseNumber())).get(0).getUseTopic());
        // Because a device was given, deviceInfo reports it as associated; the spare line starts
        // with isPut "0".
        Map<String, Object> info = spareApplyService.queryInfo(applyId);
        assertEquals(true, ((DlpApplyDevice) info.get("deviceInfo")).getAssoDevice());
        assertEquals("0", ((Map<?, ?>) ((List<?>) info.get("spareInfo")).get(0)).get("isPut"));

        DlpApplyDevice device2 = new DlpApplyDevice();
        device2.setDeviceId("DEV2");
        // Update rewrites the line's store code and the device id, both checked below.
        assertEquals("备件申请修改成功!", spareApplyService.update(new DlpSpareApply().setId(applyId).setUseTopic("改").setDeviceInfo(device2)
                .setSpares(List.of(new DlpApplyAssociation().setForeignId(s1).setStoreCode("ST2")))));
        assertEquals("ST2", jdbc.queryForObject("SELECT store_code FROM dlp_apply_association WHERE spare_apply_id = ?", String.class, applyId));
        assertEquals("DEV2", jdbc.queryForObject("SELECT device_id FROM dlp_apply_device WHERE apply_id = ?", String.class, applyId));
        // With no id, update returns an error message instead of throwing.
        assertEquals("备件申请id为空!", spareApplyService.update(new DlpSpareApply()));

        // After deleteById, getById returns null; the device row and the spare row are then
        // cleared directly.
        assertTrue(spareApplyService.deleteById(applyId));
        assertNull(spareApplyService.getById(applyId));
        jdbc.update("DELETE FROM dlp_apply_device WHERE apply_id = ?", applyId);
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id = ?", s1);
    }

    @Test
    void ledgerImportFromExportRows() {
        String tag = uid();
        DlpSpareLedgerExcel row = new DlpSpareLedgerExcel();
        row.setName("导入" + tag);
        row.setPrefix("BJTZ");
        row.setTotalInventory(3L);
        DlpSpareLedgerExcel coded = new DlpSpareLedgerExcel();
        coded.setName("导入" + tag);
        coded.setCode("K" + tag);
        // The first row has a prefix but no code, so a code starting with BJTZ is generated; the
        // second brings its own code K plus tag, which is kept as given. ORDER BY code puts the
        // BJTZ row first because B sorts before K.
        spareLedgerService.importExcel(List.of(row, coded));
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT code, create_user FROM dlp_spare_ledger WHERE name = ? ORDER BY code", "导入" + tag);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).get("code").toString().startsWith("BJTZ"));
        assertEquals("K" + tag, rows.get(1).get("code"));
        assertEquals("管理员", rows.get(1).get("create_user"));
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE name = ?", "导入" + tag);
    }
}
