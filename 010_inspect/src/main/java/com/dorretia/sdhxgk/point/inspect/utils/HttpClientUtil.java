/*
 * Sends JSON POST requests with Apache HttpClient and returns the reply parsed by fastjson, or
 * null when sending, reading or parsing throws. Both post methods create a fresh client, attach
 * the body through withBody and close the client in finally, while try-with-resources closes the
 * response first. md5 is a separate hex digest helper built on hutool.
 */
package com.dorretia.sdhxgk.point.inspect.utils;

import cn.hutool.crypto.SecureUtil;
import com.alibaba.fastjson.JSONObject;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 人员排班系统的HTTP调用 (同 001 的 util.HttpClientUtil)
 */
public class HttpClientUtil {

    private static final Logger log = LoggerFactory.getLogger(HttpClientUtil.class);

    /**
     * 带有跨域访问参数的post请求, 任何失败返回null
     */
    public static JSONObject doPost(String url, String origin, JSONObject paramsJson) {
        JSONObject jsonobject = null;
        // A new client is made for each call and closed in finally, so no connections are shared
        // between calls.
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(url);
        // The header says JSON even when withBody attaches no body.
        httpPost.setHeader("content-Type", "application/json;charset=utf-8");
        if (StringUtil.isNotEmpty(origin)) {
            httpPost.setHeader("Origin", origin);
        }
        // The body is built inside the resource expression, so a null paramsJson throws there,
        // lands in the catch and the method returns null.
        try (CloseableHttpResponse response = httpClient.execute(withBody(httpPost, paramsJson.toJSONString()))) {
            HttpEntity entity = response.getEntity();
            String entityContent = EntityUtils.toString(entity, "UTF-8");
            // The status code is only logged; a non-2xx reply is still parsed and returned as if
            // it succeeded.
            log.info("post请求结束----->" + response.getStatusLine().getStatusCode());
            // parseObject needs a JSON object; a reply that is an array or plain text throws, and
            // the method returns null.
            jsonobject = JSONObject.parseObject(entityContent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(httpClient);
        }
        return jsonobject;
    }

    /**
     * 以请求头 token、number 及 Origin 认证的post请求, 任何失败返回null
     */
    public static JSONObject doPostByToken(String url, String requestBody, String token, String number, String origin) {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("content-Type", "application/json;charset=utf-8");
        // Unlike doPost, this sets Origin unconditionally, without checking that it is non-empty.
        httpPost.setHeader("Origin", origin);
        httpPost.setHeader("token", token);
        httpPost.setHeader("number", number);
        try (CloseableHttpResponse response = httpClient.execute(withBody(httpPost, requestBody))) {
            String entityContent = EntityUtils.toString(response.getEntity(), "UTF-8");
            log.info("post请求结束----->" + response.getStatusLine().getStatusCode());
            // Returning from inside try still runs finally, so the client is closed after parsing.
            return JSONObject.parseObject(entityContent);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(httpClient);
        }
    }

    public static String md5(String str) {
        // Returns the hex MD5 digest of the string.
        return SecureUtil.md5(str);
    }

    private static HttpPost withBody(HttpPost httpPost, String body) {
        // A null or empty body leaves the request without an entity, so the server receives a POST
        // with no content.
        if (StringUtil.isNotEmpty(body)) {
            StringEntity entity = new StringEntity(body, "UTF-8");
            // This is the entity's own content type; the callers' header carries the same value.
            entity.setContentType("application/json;charset=utf-8");
            httpPost.setEntity(entity);
        }
        return httpPost;
    }

    /**
     * An IOException on close is printed and swallowed, so closing never fails the caller.
     */
    private static void close(CloseableHttpClient httpClient) {
        try {
            httpClient.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
