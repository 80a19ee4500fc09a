package com.dorretia.outside;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the identity-registration platform (标识解析平台) that 001_sdhxgk's
 * DeviceIdentityRegistrationConfig pushes new devices to (not the real platform).
 * POST /bszc/token {appId, secret}: the pair is checked against bszc.json, answer {resultCode:0, token}, else a
 * non-zero resultCode. POST /bszc/registration with that token as Authorization and body {prefixAll, handles:[{handle,
 * templateVersion, data}]}: each handle is kept as prefixAll/handle, answer {resultCode:0}; an unknown token is refused.
 */
class Bszc {

    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    /** Registered handles (prefixAll/handle) with the data they were sent with. */
    private static final Map<String, Object> HANDLES = new ConcurrentHashMap<>();

    static void token(HttpExchange exchange) throws IOException {
        Map<?, ?> apps = (Map<?, ?>) OutsideHosts.read("bszc.json", Map.class).get("apps");
        Map<?, ?> body = Hxjt.body(exchange);
        Object appId = body.get("appId");
        if (appId == null || !apps.containsKey(appId) || !apps.get(appId).equals(body.get("secret"))) {
            OutsideHosts.reply(exchange, Map.of("resultCode", 10001, "message", "appId或secret错误"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.add(token);
        OutsideHosts.reply(exchange, Map.of("resultCode", 0, "message", "成功", "token", token));
    }

    static void registration(HttpExchange exchange) throws IOException {
        if (!TOKENS.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")))) {
            OutsideHosts.reply(exchange, Map.of("resultCode", 10002, "message", "token无效"));
            return;
        }
        Map<?, ?> body = Hxjt.body(exchange);
        List<?> handles = (List<?>) body.get("handles");
        for (Object one : handles) {
            HANDLES.put(body.get("prefixAll") + "/" + ((Map<?, ?>) one).get("handle"), ((Map<?, ?>) one).get("data"));
        }
        OutsideHosts.reply(exchange, Map.of("resultCode", 0, "message", "成功"));
    }
}
