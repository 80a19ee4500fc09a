/*
 * Tests the execute-rule endpoints: insert, paged and filtered listing, edit and delete, cron
 * building, Excel import, export and template, and the login errors for a missing or unknown
 * token.
 */
package com.dorretia.sdhxgk.base.info;

import com.dorretia.sdhxgk.base.info.domain.dto.excel.ExecuteRuleExcelDto;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class ExecuteRuleTest extends TestBase {

    @AfterEach
    void clean() {
        // Every rule name these tests create ends with sfx, so one LIKE removes them all.
        jdbc.update("DELETE FROM dlp_base_execute_rule WHERE rule_name LIKE ?", "%" + sfx);
    }

    @Test
    void addListEditDelete() throws Exception {
        assertEquals("保存成功!", postJson("/dlpBaseExecuteRule/add", "{\"ruleName\":\"a" + sfx + "\",\"cron\":\"0 0 8-18 * * ?\"}").get("msg").asText());
        postJson("/dlpBaseExecuteRule/add", "{\"ruleName\":\"b" + sfx + "\",\"cron\":\"0 0 9 * * ?\"}");
        // A page size of 1 still reports total 2, since the name filter on sfx matches both rules;
        // the later-added rule b comes first.
        JsonNode page = postJson("/dlpBaseExecuteRule/queryList", "{\"pageNum\":1,\"pageSize\":1,\"ruleName\":\"" + sfx + "\"}");
        assertEquals(2, page.get("total").asInt());
        assertEquals("b" + sfx, page.get("rows").get(0).get("ruleName").asText());
        // "管理员" is the test user's nickname, stamped by insert.
        assertEquals("管理员", page.get("rows").get(0).get("createUser").asText());

        Long a = id("SELECT id FROM dlp_base_execute_rule WHERE rule_name = ?", "a" + sfx);
        Long b = id("SELECT id FROM dlp_base_execute_rule WHERE rule_name = ?", "b" + sfx);
        // Only ruleDescription is sent for rule a; the batch update writes it, and the column is
        // checked directly.
        postJson("/dlpBaseExecuteRule/edit", "[{\"id\":" + a + ",\"ruleDescription\":\"d\"}]");
        assertEquals("d", jdbc.queryForObject("SELECT rule_description FROM dlp_base_execute_rule WHERE id = ?", String.class, a));
        // The id list "a, b", with its space, still binds to the Long array the service receives.
        assertTrue(getJson("/dlpBaseExecuteRule/deleteById?ids=" + a + ", " + b).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM dlp_base_execute_rule WHERE rule_name LIKE ?", Integer.class, "%" + sfx));
    }

    @Test
    void queryListWithoutPageFails() {
        // Paging parameters are required, so an empty body makes the list call fail.
        assertThrows(Exception.class, () -> postJson("/dlpBaseExecuteRule/queryList", "{}"));
    }

    @Test
    void createCron() throws Exception {
        assertEquals("0 0 8-18 * * ?", postJson("/dlpBaseExecuteRule/createCron", "{\"jobType\":1,\"second\":0,\"minute\":0,\"hour\":\"8-18\"}").get("msg").asText());
        // Weekly form: the time fields, "?" for day of month, any month, then the joined weekdays.
        assertEquals("0 30 9 ? * 2,4", postJson("/dlpBaseExecuteRule/createCron", "{\"jobType\":2,\"second\":0,\"minute\":30,\"hour\":\"9\",\"dayOfWeeks\":[2,4]}").get("msg").asText());
        // Monthly form: the joined days of month, any month, then "?" for day of week.
        assertEquals("0 0 6 1,15 * ?", postJson("/dlpBaseExecuteRule/createCron", "{\"jobType\":3,\"second\":0,\"minute\":0,\"hour\":\"6\",\"dayOfMonths\":[1,15]}").get("msg").asText());
    }

    @Test
    void exportImportTemplate() throws Exception {
        ExecuteRuleExcelDto r1 = new ExecuteRuleExcelDto();
        r1.setRuleName("i1" + sfx);
        r1.setCron("0 0 7 * * ?");
        ExecuteRuleExcelDto r2 = new ExecuteRuleExcelDto();
        r2.setRuleName("i2" + sfx);
        r2.setCron("0 0 8 * * ?");
        assertEquals("成功", upload("/dlpBaseExecuteRule/import", "r.xlsx", xlsx(ExecuteRuleExcelDto.class, Arrays.asList(r1, r2))).get("msg").asText());
        assertEquals("管理员", jdbc.queryForObject("SELECT create_user FROM dlp_base_execute_rule WHERE rule_name = ?", String.class, "i2" + sfx));

        byte[] file = call(post("/dlpBaseExecuteRule/export").contentType(MediaType.APPLICATION_JSON).content("{\"ruleName\":\"" + sfx + "\"}")).getContentAsByteArray();
        List<Map<Integer, String>> rows = rows(file);
        // The header row plus the two imported rules: column 0 holds a sequence number starting at
        // 1 and column 1 the rule name, with i2 listed first.
        assertEquals(3, rows.size());
        assertEquals("规则名称", rows.get(0).get(1));
        assertEquals("1", rows.get(1).get(0));
        assertEquals("i2" + sfx, rows.get(1).get(1));

        // The template's first row carries the column headings; column 2 is the cron heading.
        assertEquals("cron表达式", rows(call(post("/dlpBaseExecuteRule/template")).getContentAsByteArray()).get(0).get(2));
    }

    @Test
    void currentUserRules() {
        MockMultipartFile f = new MockMultipartFile("file", "r.xlsx", null, xlsx(ExecuteRuleExcelDto.class, Arrays.asList()));
        // An empty sheet isolates the login check: with no Authorization header the request throws
        // with this cause message.
        Exception none = assertThrows(Exception.class, () -> mvc.perform(multipart("/dlpBaseExecuteRule/import").file(f)));
        assertEquals("Authorization不能为空", none.getCause().getMessage());
        Exception unknown = assertThrows(Exception.class, () -> mvc.perform(multipart("/dlpBaseExecuteRule/import").file(f).header("Authorization", "no-such-token")));
        // An unrecognised token fails differently, with the user-not-found message.
        assertEquals("用户不存在", unknown.getCause().getMessage());
    }
}
