/*
 * Boots the Spring Boot context with MockMvc so subclasses can call endpoints with the admin token
 * and seed or check tables through JdbcTemplate. call, getJson and postJson return the reply as a
 * JSON tree, while fails only reports whether a POST ended badly. Device rows are found and
 * removed by the suffix that ends their device number.
 */
package com.dorretia.sdhxgk.specialDevice;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

@SpringBootTest
@AutoConfigureMockMvc
abstract class TestBase {

    static final String ADMIN = "admin-token";

    @Autowired
    MockMvc mvc;

    @Autowired
    JdbcTemplate jdbc;

    final ObjectMapper om = new ObjectMapper();

    /**
     * Eight hex characters from a random UUID. JUnit makes a new instance per test method by
     * default, so each test gets its own suffix and its cleanup matches only its own rows.
     */
    final String sfx = UUID.randomUUID().toString().substring(0, 8);

    JsonNode call(MockHttpServletRequestBuilder req, String token) throws Exception {
        String body = mvc.perform(req.header("Authorization", token)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // An empty body becomes a JSON null node instead of a parse error.
        return body.isEmpty() ? om.nullNode() : om.readTree(body);
    }

    JsonNode getJson(String url) throws Exception {
        return call(get(url), ADMIN);
    }

    JsonNode postJson(String url, String json) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(json), ADMIN);
    }

    /** The module has no error handler, so MockMvc rethrows what the service throws. */
    boolean fails(String url, String json) {
        try {
            // A status of 400 or more counts as failure, and so does any exception thrown out of
            // perform.
            return mvc.perform(post(url).header("Authorization", ADMIN).contentType(MediaType.APPLICATION_JSON).content(json))
                    .andReturn().getResponse().getStatus() >= 400;
        } catch (Exception e) {
            return true;
        }
    }

    Long deviceId(String deviceNo) {
        // MAX picks the newest row when a device number occurs more than once, and yields null
        // when none does.
        return jdbc.queryForObject("SELECT MAX(id) FROM dlp_special_device WHERE device_id = ?", Long.class, deviceNo);
    }

    void cleanDevices() {
        // Child rows in the center and parm tables are deleted first because their subqueries look
        // up ids in dlp_special_device, which would find nothing once the devices were gone.
        jdbc.update("DELETE FROM dlp_special_device_center WHERE idx IN (SELECT id FROM dlp_special_device WHERE device_id LIKE ?)", "%" + sfx);
        jdbc.update("DELETE FROM dlp_special_device_parm WHERE idx IN (SELECT id FROM dlp_special_device WHERE device_id LIKE ?)", "%" + sfx);
        jdbc.update("DELETE FROM dlp_special_device WHERE device_id LIKE ?", "%" + sfx);
    }
}
