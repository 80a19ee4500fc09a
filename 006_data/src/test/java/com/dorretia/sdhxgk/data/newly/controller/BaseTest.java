/*
 * Base for the controller tests: it boots the Spring context with MockMvc and JdbcTemplate and
 * gives each test instance a random suffix. Before every test it inserts three bus_device_copy
 * rows keyed T6-<sfx>-D1 to D3, and after every test it deletes every row with that prefix.
 * Request helpers add the Authorization token and set the servlet path. at reads JSON responses
 * with JsonPath, and fileRow creates attachment rows tagged with the same prefix, which subclasses
 * must clean up themselves.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** Boots NewApplication against the running MariaDB / stand-ins; devices D1..D3 of this run are made here. */
@SpringBootTest
@AutoConfigureMockMvc
abstract class BaseTest {
    /**
     * Raw Authorization header values; get, post and export always send ADMIN, which the tests
     * show resolves to a user named 管理员.
     */
    static final String ADMIN = "admin-token", USER = "user-token";

    @Autowired
    MockMvc mvc;
    @Autowired
    JdbcTemplate jdbc;

    /**
     * JUnit builds a fresh instance per test method by default, so sfx, eight characters of a
     * random UUID, differs per test and keeps each test's LIKE-based cleanups apart.
     */
    final String sfx = UUID.randomUUID().toString().substring(0, 8);

    /**
     * dev(1) gives "T6-<sfx>-D1"; the cleanup and subclass queries depend on this exact prefix.
     */
    String dev(int i) {
        return "T6-" + sfx + "-D" + i;
    }

    @BeforeEach
    void devices() {
        // Labels become 泵1 to 泵3 and node codes N1 to N3, and type is fixed to 'node'.
        for (int i = 1; i <= 3; i++) {
            jdbc.update("INSERT INTO bus_device_copy (id, label, node_code, type) VALUES (?, ?, ?, 'node')", dev(i), "泵" + i, "N" + i);
        }
    }

    @AfterEach
    void dropDevices() {
        // JUnit runs a subclass's @AfterEach before this inherited one, so link rows in subclasses
        // are gone before the devices are deleted.
        jdbc.update("DELETE FROM bus_device_copy WHERE id LIKE ?", "T6-" + sfx + "%");
    }

    /** {@code next} follows {@code code}: the next number in the same hour, or 001 when the hour turned in between. */
    static void assertNextCode(String code, String next) {
        // Everything except the last three characters is the hour prefix. For example, code
        // "X12005" gives prefix "X12" and counter 5, so the expected next value is "X12006". If
        // next is "X13001", the prefix differs and the expected value becomes "X13" + "001".
        String hour = code.substring(0, code.length() - 3);
        assertEquals(next.startsWith(hour) ? String.format("%s%03d", hour, Integer.parseInt(code.substring(hour.length())) + 1)
                : next.substring(0, next.length() - 3) + "001", next);
        // next must also sort after code as a string, so a counter reset must come with a later
        // hour prefix.
        assertTrue(next.compareTo(code) > 0, next);
    }

    String get(String url) throws Exception {
        return getAs(ADMIN, url);
    }

    String getAs(String token, String url) throws Exception {
        // The body is decoded as UTF-8 so Chinese text such as 管理员 compares correctly; the status
        // code is not checked, and callers inspect the body.
        return mvc.perform(req(MockMvcRequestBuilders.get(url), url).header("Authorization", token)).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
    }

    String post(String url, String body) throws Exception {
        return postAs(ADMIN, url, body);
    }

    String postAs(String token, String url, String body) throws Exception {
        // Always sends a JSON body with the given token, and like getAs returns the response text
        // whatever the status.
        return mvc.perform(req(MockMvcRequestBuilders.post(url), url).header("Authorization", token).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    byte[] export(String url, String body) throws Exception {
        // Returns raw bytes because export answers with a spreadsheet file, not JSON.
        return mvc.perform(req(MockMvcRequestBuilders.post(url), url).header("Authorization", ADMIN).contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsByteArray();
    }

    /** As under Tomcat, the servlet path is the whole path (SqlAspect reads it). */
    static MockHttpServletRequestBuilder req(MockHttpServletRequestBuilder b, String url) {
        // Drops the query string: "/allocation/queryAll?status=x" gives servlet path
        // "/allocation/queryAll", which stays a prefix of the request URI as MockMvc requires.
        return b.servletPath(url.split("\\?")[0]);
    }

    static <T> T at(String json, String path) {
        // The target type is not checked; small JSON numbers come back as Integer, which is what
        // the tests' int and Integer casts expect.
        return JsonPath.read(json, path);
    }

    Long fileRow(String name) {
        // file_id is T6-<sfx> so subclass cleanups can find these rows by exact match.
        jdbc.update("INSERT INTO dlp_file_add (file_id, file_name, file_type) VALUES (?, ?, '1')", "T6-" + sfx, name);
        // MAX(id) under this test's file_id picks the row just inserted, given increasing
        // auto-increment ids.
        return jdbc.queryForObject("SELECT MAX(id) FROM dlp_file_add WHERE file_id = ?", Long.class, "T6-" + sfx);
    }
}
