/*
 * Checks the two statistics endpoints against one seeded patrol task. inspectStatistics returns
 * one bucket per day or month, ending at the current period. deviceInspectStatistics returns
 * counts per workshop, keyed by device type. Each test instance gets a random tag, and the
 * after-each hook deletes every row made under it.
 */
package com.dorretia.sdhxgk.point.inspect;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Statistics (/dlpPointInspectStatistics). */
class DlpPointInspectStatisticsControllerTest extends InspectTestBase {

    /**
     * Eight random characters appended to every seeded name and id, so cleanUp can find this
     * test's rows with a LIKE on the suffix.
     */
    private final String tag = uid();

    @AfterEach
    void clean() {
        cleanUp(tag);
    }

    @Test
    void tasksPerPeriodAndDevicesPerWorkshop() throws Exception {
        // Seeds a patrol task (inspect point "0") with create_time set to now, so it falls into
        // today's bucket.
        task(tag, "0", "10001");
        JsonNode week = post("/dlpPointInspectStatistics/inspectStatistics", Map.of("dateType", "week")).get("data");
        assertEquals(7, week.size());
        // The week series has seven entries with today last, so index 6 is the current day.
        JsonNode today = week.get(6);
        assertEquals(LocalDate.now().toString(), today.get("time").asText());
        // Compared with a live count rather than 1, because the query is not limited to this tag
        // and counts every patrol task created today in the shared database.
        assertEquals(count("dlp_inspect_task WHERE inspect_point = '0' AND DATE(create_time) = CURDATE()"),
                today.get("inspectNum").asInt());
        assertEquals(30, post("/dlpPointInspectStatistics/inspectStatistics", Map.of("dateType", "month")).get("data").size());
        JsonNode year = post("/dlpPointInspectStatistics/inspectStatistics", Map.of("dateType", "year")).get("data");
        assertEquals(12, year.size());
        // The year series has twelve months ending with the current one, formatted like
        // YearMonth.toString (yyyy-MM).
        assertEquals(YearMonth.now().toString(), year.get(11).get("time").asText());

        // workshopCodes is a comma-separated list; the second code matches no device in the tree.
        JsonNode devices = post("/dlpPointInspectStatistics/deviceInspectStatistics", Map.of("dateType", "week", "workshopCodes", "W" + tag + ",none" + tag)).get("data");
        // The seeded route gives the workshop one device of type A (D1) and one of type B (D2),
        // and type C still appears with 0.
        assertEquals(JSON.readTree("{\"A\":1,\"B\":1,\"C\":0}"), devices.get("W" + tag));
        // A workshop code with no devices still gets an entry, with zero counts.
        assertEquals(0, devices.get("none" + tag).get("A").asInt());
    }
}
