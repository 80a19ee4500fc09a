/*
 * Runs one flow against both project kinds, each CSV row naming the URL base, the table and the
 * code prefix. The flow adds two projects and checks their numbered codes, then pages and filters
 * them. It then edits the option list, exports to Excel and re-imports the file as copies, checks
 * that bad workbooks are refused, and deletes everything. Every name ends in tag, so queries stay
 * on this invocation's rows and cleanUp(tag) removes them after each one.
 */
package com.dorretia.sdhxgk.point.inspect;

import com.alibaba.excel.EasyExcel;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Patrol projects (/dlpProject, codes XJXM) and spot projects (/dlpPointProject, codes DJXM). */
class DlpProjectControllerTest extends InspectTestBase {

    /**
     * JUnit makes a new instance per invocation, so each parameter row gets its own tag.
     */
    private final String tag = uid();

    @AfterEach
    void clean() {
        cleanUp(tag);
    }

    @ParameterizedTest
    @CsvSource({"dlpProject, dlp_inspect_project, XJXM", "dlpPointProject, dlp_point_project, DJXM"})
    void listEditExportImportTemplateDelete(String kind, String table, String prefix) throws Exception {
        String id1 = project(kind, "温度" + tag);
        assertEquals("保存成功!", post("/" + kind + "/add", Map.of("name", "振动" + tag, "type", "1", "unit", "mm/s")).get("msg").asText());
        // Ordered by code, so the first row is the project added first.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT id, code, create_user FROM " + table + " WHERE name LIKE ? ORDER BY code", "%" + tag);
        assertEquals(2, rows.size());
        String code1 = (String) rows.get(0).get("code");
        assertTrue(code1.matches(prefix + "\\d{13}"), code1);
        // substring(4) drops the four-letter prefix. The second code is the first plus 1, so codes
        // follow one another.
        assertEquals(Long.parseLong(code1.substring(4)) + 1, Long.parseLong(((String) rows.get(1).get("code")).substring(4)));
        assertEquals("管理员", rows.get(0).get("create_user"));

        // The name filter matches both projects. pageSize 1 limits the page, not the total.
        JsonNode page = post("/" + kind + "/queryList", Map.of("name", tag, "pageNum", 1, "pageSize", 1));
        assertEquals(2, page.get("total").asInt());
        assertEquals(1, page.get("rows").size());
        JsonNode first = post("/" + kind + "/queryList", Map.of("name", "温度" + tag)).get("rows").get(0);
        // The two options from project(...) come back joined by a full-width semicolon, and also
        // as a list of two.
        assertEquals("正常；异常", first.get("resultOption").asText());
        assertEquals(2, first.get("projectTypes").size());

        // The edit sends three options, one with status 1 and two with status 0. These replace the
        // stored ones.
        post("/" + kind + "/edit", Map.of("id", id1, "name", "温度" + tag, "type", "3",
                "projectTypes", List.of(Map.of("optionName", "正常", "optionStatus", "1"), Map.of("optionName", "过热", "optionStatus", "0"), Map.of("optionName", "停机", "optionStatus", "0"))));
        assertEquals("管理员", jdbc.queryForObject("SELECT update_user FROM " + table + " WHERE id = ?", String.class, id1));
        assertEquals(3, jdbc.queryForObject("SELECT count(*) FROM " + table + "_type WHERE project_id = ?", Integer.class, id1));

        byte[] excel = postBytes("/" + kind + "/export", Map.of("name", tag));
        assertTrue(excel.length > 1000);
        assertTrue(bytes(MockMvcRequestBuilders.post("/" + kind + "/template"), ADMIN).length > 1000);
        // The workbook just exported is imported again, so each exported project comes back as a
        // new row with its own code.
        JsonNode imported = json(MockMvcRequestBuilders.multipart("/" + kind + "/import")
                .file(new MockMultipartFile("file", "p.xlsx", null, excel)), ADMIN);
        assertEquals("新增成功", imported.get("msg").asText());
        // Excluding id1 leaves only the imported copy. It keeps type 3 and the two options with
        // status 0.
        List<Map<String, Object>> copy = jdbc.queryForList("SELECT id, code, type FROM " + table + " WHERE name = ? AND id <> ?", "温度" + tag, id1);
        assertEquals(1, copy.size());
        assertTrue(((String) copy.get(0).get("code")).startsWith(prefix));
        assertEquals("3", copy.get(0).get("type"));
        assertEquals(2, jdbc.queryForObject("SELECT count(*) FROM " + table + "_type WHERE project_id = ? AND option_status = '0'", Integer.class, copy.get(0).get("id")));

        JsonNode bad = json(MockMvcRequestBuilders.multipart("/" + kind + "/import")
                .file(new MockMultipartFile("file", "p.xlsx", null, "no excel".getBytes())), ADMIN);
        assertEquals("上传格式有误, 请检查后重新上传!", bad.get("msg").asText());
        // a later row without a type: the same message, and the row before it is not kept
        ByteArrayOutputStream half = new ByteArrayOutputStream();
        // A header, one complete row, and a second row that stops after the name and so has no
        // result type.
        EasyExcel.write(half).sheet().doWrite(List.of(List.of("序号", "项目编号", "项目名称", "标准", "单位", "结果类型"),
                List.of("1", "", "半" + tag, "", "", "数值"), List.of("2", "", "半" + tag)));
        assertEquals("上传格式有误, 请检查后重新上传!", json(MockMvcRequestBuilders.multipart("/" + kind + "/import")
                .file(new MockMultipartFile("file", "p.xlsx", null, half.toByteArray())), ADMIN).get("msg").asText());
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM " + table + " WHERE name = ?", Integer.class, "半" + tag));

        // Deleting by ids also removes the option rows in the matching _type table.
        List<String> ids = jdbc.queryForList("SELECT id FROM " + table + " WHERE name LIKE ?", String.class, "%" + tag);
        assertTrue(get("/" + kind + "/deleteByIds?ids=" + String.join(",", ids)).get("data").asBoolean());
        assertEquals(0, jdbc.queryForObject("SELECT count(*) FROM " + table + "_type WHERE project_id = ?", Integer.class, id1));
    }
}
