package com.dorretia.outside;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the HR shift roster system "hxjt" (010_inspect TeamRemoteCallConfig), from hxjt.json.
 * POST /empower/gaintoken {username, password} with the account's Origin gives {code:0, data:{token,
 * number}}. POST /staffkingdee/archiveslist with headers token, number =
 * md5(md5(md5(number)+md5(appKey))+appKey) and Origin, body {adminOrg, teamid, days, emptype, ...},
 * gives {code:0, data:{ruler:{list:[{ruleId, list:[employee no]}]}}}: the roster of that day (or
 * "default"), only the shift codes listed in emptype, empty for another adminOrg/teamid.
 */
class Hxjt {

    /** token -> number handed out by gaintoken. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    static void token(HttpExchange exchange) throws IOException {
        Map<?, ?> account = (Map<?, ?>) OutsideHosts.read("hxjt.json", Map.class).get("account");
        Map<?, ?> body = body(exchange);
        if (!account.get("origin").equals(exchange.getRequestHeaders().getFirst("Origin"))
                || !account.get("username").equals(body.get("username")) || !account.get("password").equals(body.get("password"))) {
            OutsideHosts.reply(exchange, Map.of("code", 1001, "msg", "用户名或密码错误"));
            return;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        String number = String.valueOf(100000 + (int) (Math.random() * 900000));
        TOKENS.put(token, number);
        OutsideHosts.reply(exchange, Map.of("code", 0, "msg", "成功", "data", Map.of("token", token, "number", number)));
    }

    static void roster(HttpExchange exchange) throws IOException {
        Map<?, ?> data = OutsideHosts.read("hxjt.json", Map.class);
        Map<?, ?> account = (Map<?, ?>) data.get("account");
        String appKey = (String) account.get("appKey");
        String number = TOKENS.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        if (number == null || !account.get("origin").equals(exchange.getRequestHeaders().getFirst("Origin"))
                || !md5(md5(md5(number) + md5(appKey)) + appKey).equals(exchange.getRequestHeaders().getFirst("number"))) {
            OutsideHosts.reply(exchange, Map.of("code", 401, "msg", "token或签名无效"));
            return;
        }
        Map<?, ?> body = body(exchange);
        Map<?, ?> rosters = (Map<?, ?>) data.get("rosters");
        List<?> day = (List<?>) (rosters.containsKey(body.get("days")) ? rosters.get(body.get("days")) : rosters.get("default"));
        List<Object> list = new ArrayList<>();
        List<?> emptype = (List<?>) body.get("emptype");
        if (account.get("adminOrg").equals(body.get("adminOrg")) && account.get("teamid").equals(body.get("teamid"))) {
            for (Object shift : day) {
                if (emptype != null && emptype.contains(((Map<?, ?>) shift).get("ruleId"))) {
                    list.add(shift);
                }
            }
        }
        OutsideHosts.reply(exchange, Map.of("code", 0, "msg", "成功", "data", Map.of("ruler", Map.of("list", list, "total", list.size()))));
    }

    static Map<?, ?> body(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        return bytes.length == 0 ? Map.of() : OutsideHosts.JSON.readValue(bytes, Map.class);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
