/*
 * Integration test that inserts db_api and db_api_config rows through JdbcTemplate under a random
 * appId, posts to the table endpoints with MockMvc and checks the JSON reply. Each test instance
 * gets its own appId, so rows from other runs never match its queries. cleanUp removes only the
 * rows tagged with that appId.
 */
package com.dorretia.sdhxgk.data.query.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.UUID;

import org.hamcrest.Matchers;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class DatabaseControllerTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Eight characters of a random UUID make the app id unique per test instance, and every
     * insert, query and delete filters on it.
     */
    private final String appId = "app-" + UUID.randomUUID().toString().substring(0, 8);

    @AfterEach
    void cleanUp() {
        // Config rows are deleted first, because they are found through the api rows that the next
        // statement removes.
        jdbc.update("DELETE FROM db_api_config WHERE api_id IN (SELECT id FROM db_api WHERE app_id = ?)", appId);
        jdbc.update("DELETE FROM db_api WHERE app_id = ?", appId);
    }

    private Long addApi(String tableName) {
        jdbc.update("INSERT INTO db_api(app_id, table_name) VALUES (?, ?)", appId, tableName);
        // The id is read back by app and table name, so one table name must not be added twice for
        // the same appId, or queryForObject finds several rows.
        return jdbc.queryForObject("SELECT id FROM db_api WHERE app_id = ? AND table_name = ?", Long.class, appId, tableName);
    }

    @Test
    void queryAppTablesAndTableCols() throws Exception {
        Long apiId = addApi("t_one");
        addApi("t_two");
        // Both config rows hang off t_one, so t_two is listed as a table but has no columns.
        jdbc.update("INSERT INTO db_api_config(api_id, type, column_name) VALUES (?, 'in', 'c_in'), (?, 'out', 'c_out')", apiId, apiId);

        mvc.perform(post("/data/table/queryAppTables.do").header("Authorization", "admin-token")
                        .contentType(MediaType.APPLICATION_JSON).content("{\"appId\":\"" + appId + "\"}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[*].tableName", Matchers.containsInAnyOrder("t_one", "t_two")));

        // Both columns belong to apiId, so the first returned row must carry that id whichever
        // column comes first.
        mvc.perform(post("/data/table/queryTableCols.do").header("Authorization", "admin-token")
                        .contentType(MediaType.APPLICATION_JSON).content("{\"apiId\":" + apiId + "}"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[*].columnName", Matchers.containsInAnyOrder("c_in", "c_out")))
                .andExpect(jsonPath("$.data[0].apiId").value(apiId));
    }
}
