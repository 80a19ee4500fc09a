/*
 * Base class for the info tests. It starts the full Spring Boot context with MockMvc and exposes
 * JdbcTemplate for direct setup and checks. Its helpers send every request with a fixed admin
 * Authorization header, parse JSON bodies, upload files, and write or read xlsx data with
 * EasyExcel. Under JUnit's default per-method lifecycle each test gets a new instance, and
 * therefore a new sfx. Subclasses tag their rows with that sfx and delete them by it.
 */
package com.dorretia.sdhxgk.base.info;

import com.alibaba.excel.EasyExcel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
public abstract class TestBase {

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;

    protected final ObjectMapper om = new ObjectMapper();
    /**
     * An underscore plus the first 8 characters of a random UUID, 9 characters in all, appended to
     * names and codes so parallel or leftover data does not collide.
     */
    protected final String sfx = "_" + UUID.randomUUID().toString().substring(0, 8);

    protected MockHttpServletResponse call(MockHttpServletRequestBuilder req) throws Exception {
        // The response comes back whatever its status, so callers assert on the body's code field.
        return mvc.perform(req.header("Authorization", "admin-token")).andReturn().getResponse();
    }

    protected JsonNode json(MockHttpServletRequestBuilder req) throws Exception {
        // The body is decoded explicitly as UTF-8. MockHttpServletResponse defaults to ISO-8859-1,
        // which would garble the Chinese messages being compared.
        return om.readTree(call(req).getContentAsString(StandardCharsets.UTF_8));
    }

    protected JsonNode postJson(String url, String body) throws Exception {
        return json(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    protected JsonNode getJson(String url) throws Exception {
        return json(get(url));
    }

    protected JsonNode upload(String url, String name, byte[] content) throws Exception {
        // The part is named "file" and has no content type. The controllers read the upload under
        // that field name.
        return json(multipart(url).file(new MockMultipartFile("file", name, null, content)));
    }

    /** Writes rows of the given head class into an xlsx file. */
    protected byte[] xlsx(Class<?> head, List<?> rows) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The head class's annotated fields decide the header row and column order of the written
        // sheet.
        EasyExcel.write(out, head).sheet().doWrite(rows);
        return out.toByteArray();
    }

    /** Reads the first sheet of a downloaded xlsx as rows of column index to text, header row included. */
    protected List<Map<Integer, String>> rows(byte[] xlsx) {
        // With headRowNumber(0) no row is treated as a header, so index 0 is the header and data
        // starts at index 1. The whole sheet is read into memory.
        return EasyExcel.read(new ByteArrayInputStream(xlsx)).headRowNumber(0).sheet().doReadSync();
    }

    protected Long id(String sql, Object... args) {
        // queryForObject throws if the query matches no row or more than one, so lookups must
        // target a unique name or value.
        return jdbc.queryForObject(sql, Long.class, args);
    }
}
