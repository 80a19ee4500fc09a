/*
 * Shared base for the spare tests. It starts the full application context with MockMvc, and its
 * helpers send requests with a token in the Authorization header (the admin token unless one is
 * given) and parse the reply as JSON. signIn binds a request to the current thread for service
 * calls made outside MVC. spare inserts a bare ledger row so that tests have a spare to reference.
 */
package com.dorretia.sdhxgk.spare.manage;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Boots SpareManageApplication against the running MariaDB and stand-ins; helpers call the real
 * endpoints with a stand-in user's token.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class SpareTestBase {

    protected static final String ADMIN = "admin-token";
    protected static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * The first eight hex characters of a random UUID, used as a suffix so each run's rows can be
     * told apart and found with LIKE.
     */
    protected static String uid() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Returns the raw result without any status check, so callers inspect the body themselves;
     * file downloads use this to read bytes.
     */
    protected MvcResult call(MockHttpServletRequestBuilder request, String token) throws Exception {
        return mvc.perform(request.header("Authorization", token)).andReturn();
    }

    protected JsonNode json(MockHttpServletRequestBuilder request, String token) throws Exception {
        // The body is decoded as UTF-8 explicitly, so the Chinese messages compare correctly
        // whatever charset the mock response defaults to.
        return JSON.readTree(call(request, token).getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8));
    }

    protected JsonNode post(String url, Object body) throws Exception {
        return postAs(url, body, ADMIN);
    }

    protected JsonNode postAs(String url, Object body, String token) throws Exception {
        // A String body is sent as it is, which lets tests post hand-written JSON; anything else
        // is serialised by Jackson.
        String text = body instanceof String ? (String) body : JSON.writeValueAsString(body);
        return json(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(text), token);
    }

    protected JsonNode get(String url, Object... params) throws Exception {
        return json(MockMvcRequestBuilders.get(url, params), ADMIN);
    }

    /** Service jobs run outside MVC: give the thread a request carrying the admin token. */
    protected static void signIn() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("Authorization", ADMIN);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    /** Inserts a spare ledger row and returns its id. */
    protected String spare(String name, String price) {
        // The code is C plus the id, and both stock columns start at 0, so stock arithmetic in the
        // tests starts from nothing.
        String id = "T" + uid();
        jdbc.update("INSERT INTO dlp_spare_ledger (id, code, name, spare_price, total_inventory, inventory_amount) "
                + "VALUES (?, ?, ?, ?, 0, 0)", id, "C" + id, name, new java.math.BigDecimal(price));
        return id;
    }
}
