/*
 * Sends HTTP GET and POST requests, each through a fresh default client that is created per call
 * and closed in a finally block. Both methods turn a non-empty JSONObject of parameters into a
 * URL-encoded query string through connectParams, which encodes each key and value with
 * encodeParam. doGet reports the status and raw body in a JSONObject and never throws. doPost
 * sends an optional JSON body and an optional Cookie and returns the response body parsed as JSON.
 * IOExceptions are printed rather than rethrown, so callers must check for empty or null results.
 */
package com.dorretia.sdhxgk.bpm.utils;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.huawei.shade.org.apache.http.HttpEntity;
import com.huawei.shade.org.apache.http.client.methods.CloseableHttpResponse;
import com.huawei.shade.org.apache.http.client.methods.HttpGet;
import com.huawei.shade.org.apache.http.client.methods.HttpPost;
import com.huawei.shade.org.apache.http.entity.StringEntity;
import com.huawei.shade.org.apache.http.impl.client.CloseableHttpClient;
import com.huawei.shade.org.apache.http.impl.client.HttpClients;
import com.huawei.shade.org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BpmHttpClient {

    private static final Logger log = LoggerFactory.getLogger(BpmHttpClient.class);

    /**
     * Get请求方法
     * @param url 请求地址
     * @param params 请求参数
     * @return 包含状态码(code)和响应体(body)的对象
     */
    public static JSONObject doGet(String url, JSONObject params){
        JSONObject result = new JSONObject();
        String sendUrl = url;
        if(CollectionUtil.isNotEmpty(params) && !url.contains("?")){
            sendUrl = connectParams(url,params);
        }
        //创建httpclient对象
        CloseableHttpClient httpClient = HttpClients.createDefault();
        //创建get方式请求对象
        HttpGet httpGet = new HttpGet(sendUrl);
        try {
            //通过请求对象获取响应对象
            CloseableHttpResponse response = httpClient.execute(httpGet);

            //获取状态码和结果实体
            int statusCode = response.getStatusLine().getStatusCode();
            HttpEntity entityRes = response.getEntity();
            String body = EntityUtils.toString(entityRes);
            log.info("get请求结束-------------------------------------------------------------------------->"+statusCode);
            result.put("code",statusCode);
            result.put("body",body);
        } catch (IOException e) {
            // On IOException the result has no code or body keys, and the return inside finally
            // still hands back this empty object.
            e.printStackTrace();
        } finally {
            //释放链接
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //任何异常都不向外抛出，始终返回结果对象
            return result;
        }
    }

    /**
     * Post请求方法
     *
     * @param url         httpUrl
     * @param params      参数
     * @param requestBody post body接收对象参数字符串
     * @param cookieAuth  请求携带的Cookie
     * @return jSONObject
     */
    public static JSONObject doPost(String url, JSONObject params, String requestBody, String cookieAuth) {
        //创建httpClient对象
        CloseableHttpClient httpClient = HttpClients.createDefault();
        String sendUrl = url;
        // Unlike doGet, params are appended even when the URL already contains "?", which gives a
        // second "?" in that case.
        if(CollectionUtil.isNotEmpty(params)){
            sendUrl = connectParams(url,params);
        }
        //创建post方式请求对象
        HttpPost httpPost = new HttpPost(sendUrl);

        httpPost.setHeader("content-Type", "application/json;charset=utf-8");
        // A null or empty cookie string sends no Cookie header.
        if (cookieAuth != null && !cookieAuth.isEmpty()) {
            httpPost.setHeader("Cookie", cookieAuth);
        }
        //由客户端执行（发送）Post请求
        CloseableHttpResponse response = null;
        try {
            //设置要发送的结果体
            if(StringUtils.isNotBlank(requestBody)){
                StringEntity entity = new StringEntity(requestBody, "UTF-8");
                entity.setContentType("application/json");
                httpPost.setEntity(entity);
            }

            response = httpClient.execute(httpPost);

            HttpEntity entity = response.getEntity();
            //响应体
            String entityContent = EntityUtils.toString(entity);
            // The body is parsed as JSON whatever the status code. A non-JSON response makes
            // parsing throw, and that runtime exception is not caught here, though the finally
            // block still closes the client.
            JSONObject result = JSONObject.parseObject(entityContent);

            // 打印响应状态，非200时打印响应内容
            int statusCode = response.getStatusLine().getStatusCode();
            log.info("post请求结束-------------------------------------------------------------------------->" + statusCode);
            if (statusCode != 200) {
                log.info("post请求错误展示-------------------------------------------------------------------------->" + entityContent);
            }

            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //释放链接
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException, so null signals that the request or the body read
        // failed.
        return null;
    }

    /**
     * 拼接参数
     * @param url 请求地址
     * @param params 请求参数
     * @return 拼接参数后的地址
     */
    private static String connectParams(String url, JSONObject params){
        StringBuffer sb = new StringBuffer();
        sb.append(url).append("?");
        // Keys and values are URL encoded (UTF-8) and appended, so {a:1,b:"x"} gives
        // "url?a=1&b=x&".
        params.forEach((x,y)->{
            sb.append(encodeParam(x)).append("=").append(encodeParam(y)).append("&");
        });
        // Removes the trailing '&', so {a:1,b:"x"} ends as "url?a=1&b=x". Both callers pass only
        // non-empty params, so the character removed is never the '?'.
        sb.deleteCharAt(sb.length()-1);
        return  sb.toString();
    }

    private static String encodeParam(Object value){
        try {
            // Keys and values go through String.valueOf, so a null value becomes the text "null".
            // URLEncoder turns a space into '+', so "a b" gives "a+b".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this only converts the checked
            // exception to an unchecked one.
            throw new IllegalStateException(e);
        }
    }


}
