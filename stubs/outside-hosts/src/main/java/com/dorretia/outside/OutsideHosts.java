package com.dorretia.outside;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the outside HTTP systems the services call (not the real systems): each route
 * answers from a JSON data file in the data folder. Port 9200 (first argument), data folder second.
 */
public class OutsideHosts {

    static final ObjectMapper JSON = new ObjectMapper();

    static File dataDir;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9200;
        dataDir = new File(args.length > 1 ? args[1] : "stubs/outside-hosts/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/user/getInfo", OutsideHosts::userInfo);
        server.createContext("/hengxin/material/list", Hengxin::materials);
        server.createContext("/bpm/task/todo-page", BpmTodo::todoPage);
        server.createContext("/empower/gaintoken", Hxjt::token);
        server.createContext("/staffkingdee/archiveslist", Hxjt::roster);
        server.createContext("/personArea/list", PersonArea::list);
        server.createContext("/bszc/token", Bszc::token);
        server.createContext("/bszc/registration", Bszc::registration);
        server.start();
        System.out.println("outside-hosts listening on " + port);
    }

    /** Sign-in service: the Authorization token is looked up in users.json. */
    static void userInfo(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        Map<?, ?> users = read("users.json", Map.class);
        Map<String, Object> body = new HashMap<>();
        if (token != null && users.containsKey(token)) {
            body.put("code", 200);
            body.put("msg", "操作成功");
            body.put("user", users.get(token));
        } else {
            body.put("code", 100035);
            body.put("msg", "用户不存在");
        }
        reply(exchange, body);
    }

    static <T> T read(String file, Class<T> type) throws IOException {
        return JSON.readValue(new File(dataDir, file), type);
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    static void reply(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
