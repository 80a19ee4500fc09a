package com.dorretia.outside;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Workflow (BPM) engine's to-do page, GET ?pageNo&pageSize&userId (004_bpm): the user's to-do items
 * from bpm-todo.json (keyed by userId), as {"code":0,"data":{"list":[...],"total":n},"msg":""}.
 */
class BpmTodo {

    static void todoPage(HttpExchange exchange) throws IOException {
        Map<?, ?> todos = OutsideHosts.read("bpm-todo.json", Map.class);
        Object list = todos.get(OutsideHosts.query(exchange).get("userId"));
        List<?> items = list == null ? List.of() : (List<?>) list;
        OutsideHosts.reply(exchange, Map.of("code", 0, "msg", "",
                "data", Map.of("list", items, "total", items.size())));
    }
}
