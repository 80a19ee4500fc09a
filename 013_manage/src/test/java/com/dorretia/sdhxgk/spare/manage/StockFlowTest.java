/*
 * Takes one spare through a purchase of 5 units at price 11, three stock-ins and two stock-outs.
 * Each step is applied by setting review status 11 and then calling /updateStore. After every step
 * the test checks the store count, the ledger total and the inventory amount. A refused step must
 * leave all three unchanged. At the end the business documents are deleted through
 * /deleteBusinessById and the remaining rows with JDBC.
 */
package com.dorretia.sdhxgk.spare.manage;

import com.dorretia.sdhxgk.spare.manage.buy.service.DlpBuyLedgerService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpBuyLedger;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutManage;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpPutManageService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Purchase stock-in and stock-out applied through review and /updateStore, with the refusals. */
class StockFlowTest extends SpareTestBase {

    @Autowired
    private DlpBuyLedgerService buyLedgerService;
    @Autowired
    private DlpPutManageService putManageService;

    /**
     * Builds a purchase-type stock-in of num units into store ST against the given buy number and
     * returns the new order id.
     */
    private String putIn(String buyNumber, String spareId, long num) {
        DlpPutAssociation line = new DlpPutAssociation();
        line.setForeignId(spareId);
        line.setPutNum(num);
        line.setStoreCode("ST");
        line.setStoreName("一号库");
        return putManageService.insert(new DlpPutManage().setType("采购入库").setPrefix("BJRK").setBuyNumber(buyNumber).setAssociations(List.of(line)));
    }

    /**
     * type is passed to both calls; the test uses 1 for stock-ins and 2 or 7 for stock-outs. The
     * review call's reply is ignored, and only the /updateStore message is returned.
     */
    private String apply(String foreignId, String type) throws Exception {
        get("/dlpSpareLedger/updateReviewStatus?foreignId=" + foreignId + "&type=" + type + "&reviewStatus=11");
        return get("/dlpSpareLedger/updateStore?foreignId=" + foreignId).get("msg").asText();
    }

    /**
     * The amount is compared with compareTo, so 33 and 33.00 count as equal whatever their scale.
     */
    private void assertStock(String spareId, long store, long total, String amount) {
        assertEquals(store, jdbc.queryForObject("SELECT store_num FROM dlp_spare_inventory_detail WHERE spare_ledger_id = ?", Long.class, spareId));
        Map<String, Object> ledger = jdbc.queryForMap("SELECT total_inventory, inventory_amount FROM dlp_spare_ledger WHERE id = ?", spareId);
        assertEquals(total, ((Number) ledger.get("total_inventory")).longValue());
        assertEquals(0, new BigDecimal(amount).compareTo((BigDecimal) ledger.get("inventory_amount")));
    }

    @Test
    void stockInAndOutArithmetic() throws Exception {
        // Needed because buyLedgerService.insert below runs outside MVC.
        signIn();
        String s1 = spare("库存" + uid(), "0");
        String buyId = buyLedgerService.insert(new DlpBuyLedger().setPrefix("BJCG")
                .setAssociations(List.of(new DlpBuyAssociation().setForeignId(s1).setBuyNum(5L).setSparePrice(new BigDecimal("11")))));
        String buyNumber = jdbc.queryForObject("SELECT buy_number FROM dlp_buy_ledger WHERE id = ?", String.class, buyId);
        // Inserting the purchase writes its price of 11 onto the spare, which started at 0, so
        // every amount below is stock × 11.
        assertEquals(0, new BigDecimal("11").compareTo(jdbc.queryForObject("SELECT spare_price FROM dlp_spare_ledger WHERE id = ?", BigDecimal.class, s1)));

        // An id with no waiting row is refused with a message.
        assertEquals("当前备件不存在待插入库存信息!", get("/dlpSpareLedger/updateStore?foreignId=none" + s1).get("msg").asText());
        String put1 = putIn(buyNumber, s1, 3);
        assertEquals("0", jdbc.queryForObject("SELECT put_type FROM dlp_inventory_wait WHERE foreign_id = ?", String.class, put1));
        assertEquals("库存修改成功!", apply(put1, "1"));
        // 3 units at 11 give store 3, total 3 and amount 33; the purchase line's is_put stays "0"
        // while 2 units remain.
        assertStock(s1, 3, 3, "33");
        assertEquals("0", jdbc.queryForObject("SELECT is_put FROM dlp_buy_association WHERE buy_ledger_id = ?", String.class, buyId));

        // receiving more than the purchase has left is refused and changes nothing
        String put2 = putIn(buyNumber, s1, 3);
        // 3 of the 5 units have been received and 2 remain, so receiving another 3 is refused.
        assertEquals("当前备件剩余: 2件, 无法入库3件", apply(put2, "1"));
        assertStock(s1, 3, 3, "33");
        String put3 = putIn(buyNumber, s1, 2);
        apply(put3, "1");
        // Receiving the last 2 units gives 5 and 5 × 11 = 55; remain_num drops to 0 and is_put
        // becomes "1".
        assertStock(s1, 5, 5, "55");
        Map<String, Object> asso = jdbc.queryForMap("SELECT remain_num, is_put FROM dlp_buy_association WHERE buy_ledger_id = ?", buyId);
        assertEquals(0L, ((Number) asso.get("remain_num")).longValue());
        assertEquals("1", asso.get("is_put"));

        Map<String, Object> line = Map.of("foreignId", s1, "outNum", 4, "storeCode", "ST", "storeName", "一号库");
        // The out order is created through the endpoint, which returns the new id in data.
        String out1 = post("/dlpOutManage/add", Map.of("type", "其他", "prefix", "BJCK", "associations", List.of(line))).get("data").asText();
        assertEquals("库存修改成功!", apply(out1, "2"));
        // Issuing 4 of 5 units leaves 1, and 1 × 11 = 11.
        assertStock(s1, 1, 1, "11");
        // issuing more than the store holds is refused and changes nothing
        String out2 = post("/dlpOutManage/add", Map.of("type", "其他", "prefix", "BJCK", "associations", List.of(line))).get("data").asText();
        assertEquals("当前备件库存数量不足, 请重新提交出库申请!", apply(out2, "7"));
        assertStock(s1, 1, 1, "11");
        // The refused stock-out keeps review status 11, the value set before /updateStore was
        // called.
        assertEquals("11", jdbc.queryForObject("SELECT review_status FROM dlp_out_manage WHERE id = ?", String.class, out2));

        get("/dlpSpareLedger/deleteBusinessById?ids=" + put1 + "," + put2 + "," + put3 + "&type=1");
        get("/dlpSpareLedger/deleteBusinessById?ids=" + out1 + "," + out2 + "&type=2");
        get("/dlpSpareLedger/deleteBusinessById?ids=" + buyId + "&type=4");
        // After the business deletes, no put lines are left for this spare; the inventory detail
        // and ledger rows are cleared directly.
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM dlp_put_association WHERE foreign_id = ?", Integer.class, s1));
        jdbc.update("DELETE FROM dlp_spare_inventory_detail WHERE spare_ledger_id = ?", s1);
        jdbc.update("DELETE FROM dlp_spare_ledger WHERE id = ?", s1);
    }
}
