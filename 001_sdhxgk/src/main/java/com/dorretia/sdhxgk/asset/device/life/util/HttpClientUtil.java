/*
 * Static helpers that send GET and POST requests and return the response as a map or a fastjson
 * JSONObject. Each call creates its own client and closes it at the end, so no connection state is
 * shared between calls. Most helpers print exceptions and return null or an empty map instead of
 * throwing, while the RestTemplate-based doPost lets failures propagate. connectParams builds GET
 * query strings, md5 hashes text to hex, and main chains a token request with a signed follow-up
 * POST.
 */
package com.dorretia.sdhxgk.asset.device.life.util;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.common.hash.Hashing;
import com.dorretia.mmbdf.framework.cores.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class HttpClientUtil {

    private static final Logger log = LoggerFactory.getLogger(HttpClientUtil.class);



    /**
     * get请求
     * @param url 路径
     * @param params 参数
     * @return
     */
    public static Map<String,Object> doGet (String url,JSONObject params){
        // The result holds "code" (the HTTP status) and "body" (the response text), and it stays
        // empty if the request fails with IOException.
        Map<String,Object> map = new HashMap<>();
        //创建get请求对象
        CloseableHttpClient httpClient = HttpClients.createDefault();
        String sendUrl = url;
        // Each parameter name and value is URL encoded (UTF-8), so &, = or spaces stay in the value.
        if (CollectionUtil.isNotEmpty(params)){
            // With params {a:"1 2"} the URL becomes url?a=1+2. A null or empty params object sends
            // url unchanged.
            sendUrl = connectParams(url,params);
        }
        HttpGet httpGet = new HttpGet(sendUrl);

        try {
            //发送请求
            CloseableHttpResponse response=httpClient.execute(httpGet);
            //获取响应状态码
            int statusCode = response.getStatusLine().getStatusCode();
            HttpEntity entityRes = response.getEntity();
            String body = EntityUtils.toString(entityRes);
            log.info("get请求结束-------------------------------------------------------------------------->" + statusCode);
            map.put("code",statusCode);
            map.put("body",body);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returning from finally discards any exception thrown in the try, including unchecked
            // ones, so callers always get the map and must check for the "code" key.
            return map;
        }
    }


    /**
     *
     * @param url 请求路径
     * @param bodyJson 请求参数
     * @return
     */
    public static JSONObject doPost(String url,JSONObject bodyJson,String origin) {
        // A new RestTemplate is built per call, and with its default error handler a 4xx or 5xx
        // status throws instead of returning; nothing here catches it.
        RestTemplate restTemplate = new RestTemplate();
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON_UTF8);
        headers.setOrigin(origin);
        String json = bodyJson.toJSONString();

        System.out.println(json);
        org.springframework.http.HttpEntity<String> entity = new org.springframework.http.HttpEntity<>(json,headers);

        ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.POST, entity, String.class);

        System.out.println("Response Code: " + response.getStatusCodeValue());
        System.out.println("Response Body: " + response.getBody());
        String body = response.getBody();
        // The raw body is parsed as a JSON object, and a non-JSON body makes fastjson throw to the
        // caller.
        JSONObject jsonObject = JSONObject.parseObject(body);

        return jsonObject;
    }

    /**
     * 带有跨域访问参数的post请求
     * @param url 访问路径
     * @param origin 跨域路径
     * @param paramsJson 请求参数
     * @return
     */
    public static JSONObject doPost (String url, String origin, JSONObject paramsJson){

        JSONObject jsonobject = null;
        //创建post请求客户端
        CloseableHttpClient httpClient = HttpClients.createDefault();
        //创建post请求
        HttpPost httpPost = new HttpPost(url);
        //设置请求头
        httpPost.setHeader("content-Type","application/json;charset=utf-8");
        //存在跨域
        if (StringUtils.isNotEmpty(origin)) {
            httpPost.setHeader("Origin", origin);
        }
        CloseableHttpResponse response = null;
        try {
            //创建请求参数
            StringEntity stringEntity = new StringEntity(paramsJson.toJSONString(), StandardCharsets.UTF_8);
            stringEntity.setContentType("application/json;charset=utf-8");
            //设置请求参数
            httpPost.setEntity(stringEntity);
            //发起请求
            response = httpClient.execute(httpPost);
            //获取响应信息
            HttpEntity entity = response.getEntity();
            //响应信息转为字符串
            String entityContent = EntityUtils.toString(entity, "UTF-8");
            int statusCode = response.getStatusLine().getStatusCode();
            log.info("post请求结束-------------------------------------------------------------------------->" + statusCode);
            // A non-200 status is only logged; the body is still parsed and returned, so callers
            // must inspect the JSON themselves.
            if (statusCode != 200) {
                log.info("post请求错误展示-------------------------------------------------------------------------->" + entityContent);
            }
            //若返回信息非空，则将json对象转为jsonobject
            if (entity != null) {
                jsonobject = JSONObject.parseObject(entityContent);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The response is closed before the client, both close even when the request failed,
            // and a close error is only printed.
            try {
                if (response != null) {
                    response.close();
                }
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return jsonobject;

    }

    /**
     * 无需授权码的post请求
     * @param url
     * @return
     */
    public static JSONObject doPost (String url){
        // Same flow as the origin-based doPost, but with no request body and no Origin header.
        JSONObject jsonobject = null;
        CloseableHttpClient httpClient = HttpClients.createDefault();

        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("content-Type","application/json;charset=utf-8");
        CloseableHttpResponse response = null;
        try {
            // 开始执行http请求
            response = httpClient.execute(httpPost);
            // 解析响应结果
            HttpEntity entity = response.getEntity();
            String entityContent = EntityUtils.toString(entity, "UTF-8");
            int statusCode = response.getStatusLine().getStatusCode();
            log.info("post请求结束-------------------------------------------------------------------------->" + statusCode);
            //响应信息报错
            if (statusCode != 200) {
                log.info("post请求错误展示-------------------------------------------------------------------------->" + entityContent);
            }
            if (entity != null) {
                jsonobject = JSONObject.parseObject(entityContent);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }finally{
            try {
                if (response != null) {
                    response.close();
                }
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return jsonobject;
    }








    public static JSONObject doPostByToken(String url, String requestBody, String token) {
        JSONObject jsonObject = null;
        CloseableHttpClient httpClient = HttpClients.createDefault();

        // 创建HttpPost对象
        HttpPost httpPost = new HttpPost(url);

        // 设置请求头
        httpPost.setHeader("Content-Type", "application/json;charset=utf-8");
        // The token is sent verbatim as the Authorization value, with no scheme prefix added.
        httpPost.setHeader("Authorization", token);

        try {
            // 设置请求体
            if (com.baomidou.mybatisplus.core.toolkit.StringUtils.isNotBlank(requestBody)) {
                // This uses UTF-8 as in the origin-based doPost. A blank body
                // sends a POST with no entity.
                StringEntity entity = new StringEntity(requestBody, StandardCharsets.UTF_8);
                entity.setContentType("application/json;charset=utf-8");
                httpPost.setEntity(entity);
            }
            // 发送请求并获取响应
            CloseableHttpResponse response = httpClient.execute(httpPost);
            // 获取响应实体
            HttpEntity entity = response.getEntity();
            String entityContent = EntityUtils.toString(entity, "UTF-8");
            if(entity != null){
                jsonObject = JSONObject.parseObject(entityContent);
            }
            // 获取响应状态码
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != 200) {
                log.info("post请求错误展示-------------------------------------------------------------------------->" + entityContent);
            }
            log.info("post请求结束-------------------------------------------------------------------------->" + statusCode);
            // Only IOException is caught. Unchecked exceptions, such as a JSON parse failure,
            // propagate after the finally block closes the client.
            return jsonObject;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally {
            // 关闭连接
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends token, number and Origin as custom headers, with Origin set even when empty. main
     * shows number carrying the hashed signature.
     */
    public static JSONObject doPostByToken(String url, String requestBody, String token,String number,String origin) {
        JSONObject jsonObject = null;
        CloseableHttpClient httpClient = HttpClients.createDefault();

        // 创建HttpPost对象
        HttpPost httpPost = new HttpPost(url);

        // 设置请求头
        httpPost.setHeader("content-Type", "application/json;charset=utf-8");
        httpPost.setHeader("Origin", origin);
        httpPost.setHeader("token", token);
        httpPost.setHeader("number", number);
        try {
            // 设置请求体
            if (com.baomidou.mybatisplus.core.toolkit.StringUtils.isNotBlank(requestBody)) {
                StringEntity entity = new StringEntity(requestBody, StandardCharsets.UTF_8);
                entity.setContentType("application/json;charset=utf-8");
                httpPost.setEntity(entity);
            }
            // 发送请求并获取响应
            CloseableHttpResponse response = httpClient.execute(httpPost);
            // 获取响应实体
            HttpEntity entity = response.getEntity();
            String entityContent = EntityUtils.toString(entity, "UTF-8");
            if(entity != null){
                jsonObject = JSONObject.parseObject(entityContent);
            }
            // 获取响应状态码
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != 200) {
                log.info("post请求错误展示-------------------------------------------------------------------------->" + entityContent);
            }
            log.info("post请求结束-------------------------------------------------------------------------->" + statusCode);
            return jsonObject;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }finally {
            // 关闭连接
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    

    /**
     * 拼接url与参数
     * @param url
     * @param params
     * @return
     */
    private static String connectParams(String url, JSONObject params){
        // Each pair is appended with a trailing '&' and the last character is then removed, so
        // {a:"1", b:"x y"} gives url?a=1&b=x+y, ordered by the JSONObject's iteration. Callers
        // pass a non-empty object, since with none the deletion would remove the '?' instead.
        StringBuffer sb = new StringBuffer();
        sb.append(url).append("?");
        params.forEach((x, y) -> {
            sb.append(URLEncoder.encode(x, StandardCharsets.UTF_8)).append("=")
                    .append(URLEncoder.encode(String.valueOf(y), StandardCharsets.UTF_8)).append("&");
        });
        sb.deleteCharAt(sb.length()-1);
        return sb.toString();
    }

    public static String md5(String str)
    {
        // Guava's HashCode.toString yields the MD5 digest of the UTF-8 bytes as 32 lowercase hex
        // characters.
        return  Hashing.md5().hashString(str, StandardCharsets.UTF_8).toString();


    }

    /**
     * Demonstrates the token flow. A login POST returns data holding token and number, a signature
     * is derived from number and the app key, and both go to a second endpoint via the
     * five-argument doPostByToken.
     */
    public static void main(String args[]){
        String sendUrl = "http://203.0.113.10:39168/empower/gaintoken";
        String origin = "http://203.0.113.10";
        //授权管理的APPkey
        String appKey = "YOUR_APP_KEY";
        String teamPersonUrl = "http://203.0.113.10:39168/staffkingdee/archiveslist";

        String data = "";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        JSONObject jsonObject = null;
        try {
            //获取token请求
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("username", "YOUR_USERNAME");
            paramsMap.put("password", "YOUR_PASSWORD");


            //获取token及随机数信息
            jsonObject = doPost(sendUrl, origin, paramsMap);
            // String.valueOf turns a missing "data" field into the text "null", which is not
            // blank.
            data = String.valueOf(jsonObject.get("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }


        //查询团队人员信息
        try {
            //获取的token为空时记录日志
            if (com.baomidou.mybatisplus.core.toolkit.StringUtils.isBlank(data)) {
                log.info("调用--------------------------->token失败!");
            }
            //获取到data后先解析token与随机数
            JSONObject dataJson = JSONObject.parseObject(data);
            String token = String.valueOf(dataJson.get("token"));
            String number = String.valueOf(dataJson.get("number"));

            //将随机数与appkey两次md5加密
            String one = md5(number)+md5(appKey);
            String two = md5(one)+appKey;
            String three = md5(two);

            System.out.println(token);
            System.out.println(three);
            JSONObject json = (JSONObject) JSONObject.toJSON("");
            String requestBody = String.valueOf(json);
            JSONObject res = doPostByToken(teamPersonUrl, requestBody, token, three, origin);
            // The response is expected to hold a "data" object whose "list" entry is a JSON array,
            // and any other shape fails the casts.
            JSONObject datas = (JSONObject) res.get("data");
            List<JSONObject> list = (List<JSONObject>) datas.get("list");


            System.out.println();
        } catch (Exception e) {
            // Any failure in this second stage is rethrown wrapped in RuntimeException, while the
            // first stage only prints.
            throw new RuntimeException(e);
        }



    }

}
