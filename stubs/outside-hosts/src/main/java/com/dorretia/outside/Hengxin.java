package com.dorretia.outside;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hengxin ERP material list (013_manage OpenFeignHx, POST): body
 * {"limit":{"ps":size,"pn":page},"search":[]}, answer {success, data:{total, list}} paged from
 * hengxin-materials.json. A missing body or limit gives every record.
 */
class Hengxin {

    static void materials(HttpExchange exchange) throws IOException {
        List<?> all = OutsideHosts.read("hengxin-materials.json", List.class);
        Map<?, ?> body = readBody(exchange);
        Map<?, ?> limit = body == null ? null : (Map<?, ?>) body.get("limit");
        List<?> page = all;
        if (limit != null && limit.get("ps") != null && limit.get("pn") != null) {
            int ps = ((Number) limit.get("ps")).intValue();
            int from = Math.min(all.size(), Math.max(0, (((Number) limit.get("pn")).intValue() - 1) * ps));
            page = all.subList(from, Math.min(all.size(), from + Math.max(0, ps)));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("total", all.size());
        data.put("list", page);
        Map<String, Object> reply = new HashMap<>();
        reply.put("success", true);
        reply.put("data", data);
        OutsideHosts.reply(exchange, reply);
    }

    private static Map<?, ?> readBody(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if (bytes.length == 0) {
            return null;
        }
        Object value = OutsideHosts.JSON.readValue(bytes, Object.class);
        return value instanceof Map ? (Map<?, ?>) value : null;
    }
}
