package com.dorretia.outside;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the person-track (positioning) service (010_inspect PersonAreaRemoteCallConfig):
 * GET /personArea/list[?empNo=] gives {code:0, data:[{empNo, empName, areaCode, areaName, inTime}]},
 * the current area of each employee in person-area.json (only that employee when empNo is given).
 */
class PersonArea {

    static void list(HttpExchange exchange) throws IOException {
        List<?> all = OutsideHosts.read("person-area.json", List.class);
        String empNo = OutsideHosts.query(exchange).get("empNo");
        List<Object> data = new ArrayList<>();
        for (Object row : all) {
            if (empNo == null || empNo.equals(((Map<?, ?>) row).get("empNo"))) {
                data.add(row);
            }
        }
        OutsideHosts.reply(exchange, Map.of("code", 0, "msg", "成功", "data", data));
    }
}
