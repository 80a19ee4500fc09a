/*
 * Starts the unpeek context with time.cron set to fire every two seconds. Helpers send a token in
 * the Authorization header and parse the JSON reply into a map. Before each test, link rows left
 * under reused document codes are removed. devices and dropDevices create and remove a two-level
 * device tree keyed by the test's suffix.
 */
package com.dorretia.sdhxgk.unpeek;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Boots the service against the running MariaDB/Redis/stand-ins; helpers call endpoints as a stand-in user.
 */
@SpringBootTest(properties = "time.cron=*/2 * * * * ?")
@AutoConfigureMockMvc
public abstract class BaseTest {
    protected static final String ADMIN = "admin-token";
    protected static final String USER = "user-token";
    /**
     * A random eight-character suffix, new for each test instance, appended to ids and codes so a
     * test touches and removes only its own rows.
     */
    protected final String sfx = UUID.randomUUID().toString().substring(0, 8);

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    protected final ObjectMapper om = new ObjectMapper();

    protected MockHttpServletResponse call(MockHttpServletRequestBuilder b, String token) throws Exception {
        // Returns the raw response so callers can read headers and bytes, such as exported
        // spreadsheets.
        return mvc.perform(b.header("Authorization", token)).andReturn().getResponse();
    }

    @SuppressWarnings("unchecked")
    protected Map<String, Object> json(MockHttpServletRequestBuilder b, String token) throws Exception {
        // The body is read as UTF-8 so Chinese text survives. Jackson turns JSON integers that fit
        // an int into Integer, which is why tests compare them with int literals.
        return om.readValue(call(b, token).getContentAsString(java.nio.charset.StandardCharsets.UTF_8), Map.class);
    }

    protected Map<String, Object> post(String url, Object body) throws Exception {
        return json(postReq(url, body), ADMIN);
    }

    protected MockHttpServletRequestBuilder postReq(String url, Object body) throws Exception {
        // A String body is sent as is; anything else is serialized to JSON first, so tests can
        // pass Map.of or List.of.
        String s = body instanceof String ? (String) body : om.writeValueAsString(body);
        return MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(s);
    }

    protected Map<String, Object> get(String url, String token) throws Exception {
        return json(MockMvcRequestBuilders.get(url), token);
    }

    /** assertEquals on objects (no int/Integer overload ambiguity) */
    protected static void eq(Object expected, Object actual) {
        org.junit.jupiter.api.Assertions.assertEquals(expected, actual);
    }

    @SuppressWarnings("unchecked")
    protected <T> T data(Map<String, Object> r) {
        // Unchecked cast: the caller's target type decides T, and a wrong type fails only where
        // the value is used.
        return (T) r.get("data");
    }

    /**
     * Codes are "greatest existing + 1", so a code of a deleted row comes back: child rows left
     * under such codes (by earlier runs) are removed first.
     */
    @BeforeEach
    void dropOrphans() {
        // Each branch drops NULL codes because NOT IN against a list that holds a NULL never
        // matches, which would leave every orphan in place.
        String parents = "SELECT orders FROM dlp_task_exp_pro WHERE orders IS NOT NULL UNION SELECT orders FROM dlp_task_pro WHERE orders IS NOT NULL"
                + " UNION SELECT orders FROM dlp_task_pro_main WHERE orders IS NOT NULL UNION SELECT orders FROM dlp_task_ticket WHERE orders IS NOT NULL";
        for (String t : new String[]{"dlp_task_exp_and_bak", "dlp_file_and_staus_center", "dlp_task_pro_on_maintenance_center", "dlp_task_ticket_person"}) {
            // Table names come from the fixed array above. Only codes with the four BY prefixes
            // are touched, so links of other records stay.
            jdbc.update("DELETE FROM " + t + " WHERE orders REGEXP '^BY(JY|JH|RW|GD)-' AND orders NOT IN (" + parents + ")");
        }
    }

    /** device tree: root(parent HXGK) -> child; returns {root, child} */
    protected String[] devices() {
        String root = "R" + sfx, child = "C" + sfx;
        // The root hangs under HXGK and the child under the root, so queries by the root cover
        // both devices.
        jdbc.update("INSERT INTO bus_device_copy(id,parent_id,label,spec_model,location,use_dept,device_type) VALUES (?,?,?,?,?,?,?),(?,?,?,?,?,?,?)",
                root, "HXGK", "根" + sfx, "M1", "一车间", "生产部", "泵", child, root, "子" + sfx, "M2", "二车间", "生产部", "电机");
        return new String[]{root, child};
    }

    protected void dropDevices(String[] d) {
        jdbc.update("DELETE FROM bus_device_copy WHERE id IN (?,?)", d[0], d[1]);
    }
}
