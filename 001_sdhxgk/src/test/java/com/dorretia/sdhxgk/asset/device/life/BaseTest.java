/*
 * Spring Boot test base that starts the whole application with a MockMvc. It gives subclasses
 * helpers to call endpoints as JSON, multipart or raw bytes, to build and read Excel files with
 * EasyExcel, to insert device rows and to write time-series points through rtdClient. Each test
 * instance gets a time-based suffix s, and tests put it at the end of every key they create.
 * cleanUp then deletes, after each test, every row whose key column ends in s, so tests can share
 * one database. Every request helper sends the same Authorization header.
 */
package com.dorretia.sdhxgk.asset.device.life;

import com.alibaba.excel.EasyExcel;
import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.sdhxgk.DeviceLifeApplication;
import com.dorretia.sdhxgk.rtd.RtdClient;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

/**
 * Boots the service against the running MariaDB / Thrift stand-in; each test class makes its own rows with suffix S.
 */
@SpringBootTest(classes = DeviceLifeApplication.class)
@AutoConfigureMockMvc
public abstract class BaseTest {
    protected static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Built from the nano clock in base 36, so a clock value of 1000 gives "_rs". JUnit makes a
     * new instance per test method by default, so each test gets its own suffix.
     */
    protected final String s = "_" + Long.toString(System.nanoTime(), 36);

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected RtdClient rtdClient;

    @org.junit.jupiter.api.AfterEach
    void cleanUp() {
        // Each pair is a table and its key column. Tests must fill that column with values ending
        // in s, or the rows they create in that table stay behind.
        String[][] cols = {{"bus_device_copy", "id"}, {"bus_device_accessories", "device_code"}, {"dlp_main_order", "device_code"},
                {"dlp_device_stop_num", "device_code"}, {"dlp_alarm_records", "device_code"}, {"dlp_alarm_kpi", "kpi_code"},
                {"bus_kpi", "code"}, {"bus_kpi_device", "code"}, {"bus_kpi_opti", "code"}, {"bus_kpi_state", "code"},
                {"bus_kpi_warn_params", "code"}, {"dlp_kpi_run_state", "code"}, {"dlp_alarm_issue_expe", "device_code"},
                {"dlp_issue_expe", "device_code"}, {"dlp_main_expe", "device_code"}, {"issue_type", "issue_name"},
                {"dlp_main_handover", "device_info"}, {"dlp_main_workload", "order_code"}, {"dlp_spec_tool", "tool_code"},
                {"dlp_repair_info", "device_id"}, {"dlp_task_ticket", "device_id"}};
        for (String[] c : cols) {
            // Table and column names come from the constants above, and only the suffix is bound,
            // as the LIKE pattern '%' + s.
            jdbc.update("delete from " + c[0] + " where " + c[1] + " like ?", "%" + s);
        }
    }

    protected JsonNode call(MockHttpServletRequestBuilder req) throws Exception {
        // The body is decoded as UTF-8 so that Chinese text in responses comes through intact. An
        // exception thrown by perform propagates to the test, unlike in status.
        String body = mvc.perform(req.header("Authorization", "admin-token")).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
        // An empty body gives null instead of a JSON parse error.
        return body.isEmpty() ? null : JSON.readTree(body);
    }

    protected JsonNode post(String path, String json) throws Exception {
        return call(MockMvcRequestBuilders.post(path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    protected JsonNode get(String path) throws Exception {
        return call(MockMvcRequestBuilders.get(path));
    }

    /** HTTP status, 500 when the exception reaches the servlet. */
    protected int status(MockHttpServletRequestBuilder req) {
        try {
            return mvc.perform(req.header("Authorization", "admin-token")).andReturn().getResponse().getStatus();
        } catch (Exception e) {
            // MockMvc rethrows exceptions the application did not handle. Mapping them to 500 lets
            // tests assert on failing requests such as a rejected import.
            return 500;
        }
    }

    protected byte[] download(String path, String json) throws Exception {
        // Returns the raw bytes with no text decoding, for Excel exports and templates.
        return mvc.perform(MockMvcRequestBuilders.post(path).contentType(MediaType.APPLICATION_JSON).content(json).header("Authorization", "admin-token"))
                .andReturn().getResponse().getContentAsByteArray();
    }

    protected JsonNode upload(String path, byte[] xlsx) throws Exception {
        return call(multipart(path).file(new MockMultipartFile("file", "f.xlsx", null, xlsx)));
    }

    protected int uploadStatus(String path, byte[] xlsx) {
        return status(multipart(path).file(new MockMultipartFile("file", "f.xlsx", null, xlsx)));
    }

    /** Excel file: header cells, then rows of cells. */
    protected static byte[] xlsx(String header, String... rows) {
        List<List<String>> head = new ArrayList<>();
        // Each header cell becomes its own one-element list, which EasyExcel takes as a one-row
        // header for that column. Cells therefore cannot contain commas.
        for (String h : header.split(",")) {
            head.add(Collections.singletonList(h));
        }
        List<List<Object>> data = new ArrayList<>();
        for (String r : rows) {
            // Limit -1 keeps trailing empty cells: "1,," gives three cells, where the default
            // split gives one. Every cell is written as a string.
            data.add(new ArrayList<>(Arrays.asList((Object[]) r.split(",", -1))));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out).head(head).sheet("Sheet1").doWrite(data);
        return out.toByteArray();
    }

    protected static List<java.util.Map<Integer, String>> readXlsx(byte[] bytes) {
        // headRowNumber(0) returns the header row as the first map, so a sheet with two data rows
        // gives size 3. Map keys are column indexes starting at 0.
        return EasyExcel.read(new java.io.ByteArrayInputStream(bytes)).headRowNumber(0).sheet().doReadSync();
    }

    /** Writes one point per (value, msAgo) pair for the tag into the Thrift stand-in. */
    protected void writePoints(String tag, double... valueAndMsAgo) {
        List<TEventData> points = new ArrayList<>();
        long now = System.currentTimeMillis();
        // Reads the arguments in pairs, value first and then age in ms. writePoints(t, 5, 1000, 7,
        // 0) writes 5 at now minus 1000 ms and 7 at now. An odd count throws
        // ArrayIndexOutOfBoundsException on the last pair.
        for (int i = 0; i < valueAndMsAgo.length; i += 2) {
            points.add(new TEventData(now - (long) valueAndMsAgo[i + 1], 255, valueAndMsAgo[i]));
        }
        rtdClient.writeData(new ArrayList<>(List.of(new DataWrapper(tag, points, 0))));
    }

    /** Device rows id,parentId,deviceType,state (optDate 10 days ago). */
    protected void devices(String... rows) {
        for (String r : rows) {
            // Each row needs at least four comma-separated parts: id, parent id, device type,
            // state. The label is a fixed prefix plus the id, and opt_date is ten days before the
            // database clock.
            String[] c = r.split(",");
            jdbc.update("insert into bus_device_copy (id, parent_id, label, device_type, state, opt_date) values (?,?,?,?,?, now() - interval 10 day)",
                    c[0], c[1], "设备" + c[0], c[2], c[3]);
        }
    }
}
