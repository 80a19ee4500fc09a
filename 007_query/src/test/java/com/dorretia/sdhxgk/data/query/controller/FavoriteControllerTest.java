/*
 * Integration test for the favorite endpoints. It posts JSON with "user-token" and then checks
 * both the response and the db_favorite rows. Every favorite name and KPI id it creates ends with
 * a random suffix, so cleanUp can delete them with a LIKE pattern and leave other data alone. Rows
 * that the helper inserts use user 2, the user that addFavorite stores for this token.
 */
package com.dorretia.sdhxgk.data.query.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.List;
import java.util.Map;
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
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class FavoriteControllerTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    @AfterEach
    void cleanUp() {
        // The pattern "%" plus suffix matches values that end with the suffix, for example "fav-"
        // followed by the eight UUID characters.
        jdbc.update("DELETE FROM db_favorite WHERE favorite_name LIKE ?", "%" + suffix);
        jdbc.update("DELETE FROM bus_kpi WHERE id LIKE ?", "%" + suffix);
    }

    private ResultActions call(String path, String body) throws Exception {
        return mvc.perform(post("/data/favorite/" + path).header("Authorization", "user-token")
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private Long addFavoriteRow(String name, String kpiIds) {
        jdbc.update("INSERT INTO db_favorite(user_id, favorite_name, kpi_ids) VALUES (2, ?, ?)", name, kpiIds);
        // Each name used with this helper is distinct and carries the suffix, so the lookup
        // returns exactly one id.
        return jdbc.queryForObject("SELECT id FROM db_favorite WHERE favorite_name = ?", Long.class, name);
    }

    @Test
    void addFavorite() throws Exception {
        call("addFavorite.do", "{\"favoriteName\":\"fav-" + suffix + "\",\"kpiIds\":\"k1,k2\"}")
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.data").value(true));
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT user_id, kpi_ids FROM db_favorite WHERE favorite_name = ?", "fav-" + suffix);
        assertEquals(1, rows.size());
        // The request body has no user id, so the stored value 2 must come from the token.
        assertEquals(2L, ((Number) rows.get(0).get("user_id")).longValue());
        assertEquals("k1,k2", rows.get(0).get("kpi_ids"));
    }

    @Test
    void addFavoriteWithBlankKpiIds() throws Exception {
        // A kpiIds of a single space counts as blank. It is rejected with code 500 and the
        // asserted message, and the count check below confirms nothing was stored.
        call("addFavorite.do", "{\"favoriteName\":\"blank-" + suffix + "\",\"kpiIds\":\" \"}")
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("请选择添加到收藏夹的测点"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM db_favorite WHERE favorite_name = ?", Integer.class, "blank-" + suffix));
    }

    @Test
    void getFavorites() throws Exception {
        addFavoriteRow("a-" + suffix, "k1");
        addFavoriteRow("b-" + suffix, "k2");
        // An empty body is sent. Every returned favorite must belong to user 2, and hasItems
        // allows rows beyond the two added here.
        call("getFavorites.do", "")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[*].userId", Matchers.everyItem(Matchers.is(2))))
                .andExpect(jsonPath("$.data[*].favoriteName", Matchers.hasItems("a-" + suffix, "b-" + suffix)));
    }

    @Test
    void getFavoriteBusKpi() throws Exception {
        jdbc.update("INSERT INTO bus_kpi(id, name, code) VALUES (?, 'k1', 'C1'), (?, 'k2', 'C2'), (?, 'k3', 'C3')",
                "k1" + suffix, "k2" + suffix, "k3" + suffix);
        Long a = addFavoriteRow("a-" + suffix, "k1" + suffix + ",k2" + suffix);
        Long b = addFavoriteRow("b-" + suffix, "k2" + suffix);
        // Ids a, b, a ask for k1,k2 and then k2, with a repeated. The reply must hold exactly k1
        // and k2 once each, and never k3, which no favorite names.
        call("getFavoriteBusKpi.do", "{\"favoriteIds\":\"" + a + "," + b + "," + a + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[*].id", Matchers.containsInAnyOrder("k1" + suffix, "k2" + suffix)));
    }
}
