/*
 * Integration test for the real-time endpoints. setUp inserts two bus_kpi rows and writes their
 * points over Thrift to an HBase service on localhost:9090. Each test then posts a time range and
 * KPI ids, and checks results keyed by tag code, because the service maps each KPI id to its code
 * through bus_kpi. Every expected number is traced from the four points per tag, spaced one minute
 * apart from T0. cleanUp removes only the bus_kpi rows. The random suffix gives each run new tag
 * codes.
 */
package com.dorretia.sdhxgk.data.query.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.hutool.core.date.DateUtil;

import com.dorretia.hbase.service.core.DataWrapper;
import com.dorretia.hbase.service.core.TEventData;
import com.dorretia.hbase.service.light.server.HbaseService;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.hamcrest.Matchers;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Tag A has the points 1, 2, 3, 4.5 and tag B 10, 20, 30, 0.5, one a minute from T0.
 */
@SpringBootTest
@AutoConfigureMockMvc
class RealTimeControllerTest {

    /**
     * Epoch milliseconds of the first point. The points sit at T0, T0+60000, T0+120000 and
     * T0+180000.
     */
    private static final long T0 = 1700000000000L;
    private static final long MINUTE = 60000L;

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    private final String suffix = UUID.randomUUID().toString().substring(0, 8);
    /**
     * Ids and codes share the per-instance suffix, for example tag A is "TA." followed by eight
     * UUID characters.
     */
    private final String idA = "a" + suffix, idB = "b" + suffix, codeA = "TA." + suffix, codeB = "TB." + suffix;

    @BeforeEach
    void setUp() throws Exception {
        jdbc.update("INSERT INTO bus_kpi(id, name, code, unit, device_name) VALUES (?, '温度', ?, '℃', '一号炉'), (?, '压力', ?, 'MPa', '一号炉')",
                idA, codeA, idB, codeB);
        // The socket must be open before the client writes, and finally closes it even when
        // writeData throws.
        TSocket socket = new TSocket("localhost", 9090);
        socket.open();
        try {
            new HbaseService.Client(new TBinaryProtocol(socket)).writeData(Arrays.asList(
                    wrapper(codeA, 1, 2, 3, 4.5), wrapper(codeB, 10, 20, 30, 0.5)));
        } finally {
            socket.close();
        }
    }

    @AfterEach
    void cleanUp() {
        jdbc.update("DELETE FROM bus_kpi WHERE id IN (?, ?)", idA, idB);
    }

    private static DataWrapper wrapper(String tag, double... values) {
        List<TEventData> points = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Point i is stamped T0 + i minutes. Every point is given the same second argument,
            // 255.
            points.add(new TEventData(T0 + i * MINUTE, 255, values[i]));
        }
        return new DataWrapper(tag, points, 0);
    }

    private ResultActions call(String path, String body) throws Exception {
        return mvc.perform(post("/data/realtime/" + path).header("Authorization", "admin-token")
                .contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private String range(long minutes) {
        // range(2) gives the end time T0+120000, which covers the points at 0, 1 and 2 minutes.
        return "\"startTime\":" + T0 + ",\"endTime\":" + (T0 + minutes * MINUTE);
    }

    @Test
    void getCurrentValues() throws Exception {
        // The current value is each tag's last point: 4.5 for A and 0.5 for B, both stamped
        // T0+180000.
        call("getCurrentValues.do", "{\"kpiIds\":\"" + idA + "," + idB + "\"}")
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data['" + codeA + "'].value").value(4.5))
                .andExpect(jsonPath("$.data['" + codeA + "'].id").value(idA))
                .andExpect(jsonPath("$.data['" + codeA + "'].qsGood").value(true))
                .andExpect(jsonPath("$.data['" + codeB + "'].value").value(0.5))
                .andExpect(jsonPath("$.data['" + codeB + "'].timestamp").value(T0 + 3 * MINUTE));
    }

    @Test
    void readRawValues() throws Exception {
        // Over two minutes the raw read returns exactly three points per tag, so the end time
        // itself is included.
        call("readRawValues.do", "{" + range(2) + ",\"kpiIds\":\"" + idA + "," + idB + "\"}")
                .andExpect(jsonPath("$.data['" + codeA + "'][*].value", Matchers.contains(1.0, 2.0, 3.0)))
                .andExpect(jsonPath("$.data['" + codeB + "'][*].value", Matchers.contains(10.0, 20.0, 30.0)));
    }

    @Test
    void getTagValue() throws Exception {
        // A 30-second step over three minutes gives 7 samples, with straight-line values between
        // points. At 30 s the value is halfway from 1 to 2, which is 1.5. At 150 s it is halfway
        // from 3 to 4.5, which is 3.75.
        call("getTagValue.do", "{" + range(3) + ",\"interval\":30000,\"kpiId\":\"" + idA + "\"}")
                .andExpect(jsonPath("$.data[*].value", Matchers.contains(1.0, 1.5, 2.0, 2.5, 3.0, 3.75, 4.5)))
                .andExpect(jsonPath("$.data[1].timestamp").value(T0 + 30000));
    }

    @Test
    void getTagValueCustomNum() throws Exception {
        // num 6 splits three minutes into 30-second steps and returns 7 values. The step from 30
        // down to 0.5 has the midpoint 15.25.
        call("getTagValueCustomNum.do", "{" + range(3) + ",\"num\":6,\"kpiId\":\"" + idB + "\"}")
                .andExpect(jsonPath("$.data[*].value", Matchers.contains(10.0, 15.0, 20.0, 25.0, 30.0, 15.25, 0.5)));
    }

    @Test
    void getTagValues() throws Exception {
        // A 90-second step samples at 0, 90 and 180 s. That gives 1, 2.5 and 4.5 for A, and 10, 25
        // and 0.5 for B.
        call("getTagValues.do", "{" + range(3) + ",\"interval\":90000,\"kpiIds\":\"" + idA + "," + idB + "\"}")
                .andExpect(jsonPath("$.data['" + codeA + "'][*].value", Matchers.contains(1.0, 2.5, 4.5)))
                .andExpect(jsonPath("$.data['" + codeB + "'][*].value", Matchers.contains(10.0, 25.0, 0.5)));
    }

    @Test
    void getTagValuesCustomNum() throws Exception {
        // num 4 over two minutes gives 30-second steps and 5 values, so num counts intervals
        // rather than returned points.
        call("getTagValuesCustomNum.do", "{" + range(2) + ",\"num\":4,\"kpiIds\":\"" + idA + "," + idB + "\"}")
                .andExpect(jsonPath("$.data['" + codeA + "'][*].value", Matchers.contains(1.0, 1.5, 2.0, 2.5, 3.0)))
                .andExpect(jsonPath("$.data['" + codeB + "'][*].value", Matchers.contains(10.0, 15.0, 20.0, 25.0, 30.0)));
    }

    @Test
    void summaryMaxAndMin() throws Exception {
        String kpis = ",\"kpiIds\":\"" + idA + "," + idB + "\"}";
        // MAX over the range is A's last point, 4.5, and B's third point, 30, before B drops to
        // 0.5. The MIN call below expects 1 and 0.5.
        call("summary.do", "{" + range(3) + ",\"summaryType\":\"MAX\"" + kpis)
                .andExpect(jsonPath("$.data['" + codeA + "'].value").value(4.5))
                .andExpect(jsonPath("$.data['" + codeB + "'].value").value(30.0));
        call("summary.do", "{" + range(3) + ",\"summaryType\":\"MIN\"" + kpis)
                .andExpect(jsonPath("$.data['" + codeA + "'].value").value(1.0))
                .andExpect(jsonPath("$.data['" + codeB + "'].value").value(0.5));
    }

    @Test
    void summaryWithUnknownType() {
        // An unknown summary type makes perform throw, and the exception's cause is an
        // IllegalArgumentException.
        Exception e = assertThrows(Exception.class,
                () -> call("summary.do", "{" + range(3) + ",\"summaryType\":\"MEDIAN\",\"kpiIds\":\"" + idA + "\"}"));
        assertEquals(IllegalArgumentException.class, e.getCause().getClass());
    }

    @Test
    void getTrendData() throws Exception {
        // A one-minute step over three minutes gives four times, formatted like
        // DateUtil.formatDateTime. Values come back as strings with two decimals, and the series
        // follow the order of kpiIds.
        call("getTrendData.do", "{\"type\":\"1\"," + range(3) + ",\"interval\":60000,\"kpiIds\":\"" + idA + "," + idB + "\"}")
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.msg").value("正常"))
                .andExpect(jsonPath("$.data.t[0]").value(DateUtil.formatDateTime(new Date(T0))))
                .andExpect(jsonPath("$.data.t.length()").value(4))
                .andExpect(jsonPath("$.data.list[*].cdCode", Matchers.contains(codeA, codeB)))
                .andExpect(jsonPath("$.data.list[0].list", Matchers.contains("1.00", "2.00", "3.00", "4.50")))
                .andExpect(jsonPath("$.data.list[1].list[2]").value("30.00"));
    }

    @Test
    void export() throws Exception {
        // kpiIds lists B before A, and the sheet's value columns follow that order: column 1 is B
        // and column 2 is A.
        byte[] xlsx = call("export.do", "{\"type\":\"1\"," + range(3) + ",\"interval\":60000,\"kpiIds\":\"" + idB + "," + idA + "\"}")
                .andReturn().getResponse().getContentAsByteArray();
        XSSFSheet sheet = new XSSFWorkbook(new ByteArrayInputStream(xlsx)).getSheet("曲线数据");
        assertEquals("时间", sheet.getRow(0).getCell(0).getStringCellValue());
        // The header text is the device name, a dash, the KPI name and the code in square
        // brackets.
        assertEquals("一号炉-压力[" + codeB + "]", sheet.getRow(0).getCell(1).getStringCellValue());
        // One header row plus one row for each of the four times.
        assertEquals(5, sheet.getPhysicalNumberOfRows());
        // Row 2 holds the second time, T0+60000, where B is 20.00 and A is 2.00.
        assertEquals(DateUtil.formatDateTime(new Date(T0 + MINUTE)), sheet.getRow(2).getCell(0).getStringCellValue());
        assertEquals("20.00", sheet.getRow(2).getCell(1).getStringCellValue());
        assertEquals("2.00", sheet.getRow(2).getCell(2).getStringCellValue());
    }
}
