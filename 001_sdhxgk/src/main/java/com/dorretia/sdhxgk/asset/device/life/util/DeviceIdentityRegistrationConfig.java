/*
 * Registers devices with an external identity-resolution service over HTTP. dealNewDevice maps a
 * company code to that company's configured appId, secret and handle prefix, then gets a token
 * through getAuth. It sends the devices in batches of 400 through deviceIdentityRegistrationBatch.
 * For each batch answered with resultCode "0", it saves the devices, whose handleId is now
 * prefix/id, through BusDeviceCopyService. Failures are logged and reported as null or false
 * rather than thrown.
 */
package com.dorretia.sdhxgk.asset.device.life.util;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.google.common.collect.Lists;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Component;

/**
 * 设备注册标识解析平台
 *
 */
@EnableAsync
@Component
public class DeviceIdentityRegistrationConfig {

    private static final Logger log = LoggerFactory.getLogger(DeviceIdentityRegistrationConfig.class);

    @Value("${bszc.registrationUrl:}")
    private String registrationUrl;

    /**
     * Sent as templateVersion in every handle; defaults to SHEBEI.
     */
    @Value("${bszc.temlateVersion:SHEBEI}")
    private String temlateVersion;

    @Value("${bszc.tokenUrl:}")
    private String tokenUrl;

    /**
     * Each company has an appId, secret and prefix; appId and secret default to empty, so an
     * unconfigured company fails in getAuth, while every prefix defaults to the same value.
     */
    @Value("${bszc.rx.appId:}")
    private String rxAppId;

    @Value("${bszc.rx.secret:}")
    private String rxSecret;

    @Value("${bszc.rx.prefixAll:88.556.744811}")
    private String rxPrefixAll;

    @Value("${bszc.hxkj.appId:}")
    private String hxkjAppId;

    @Value("${bszc.hxkj.secret:}")
    private String hxkjSecret;

    @Value("${bszc.hxkj.prefixAll:88.556.744811}")
    private String hxkjPrefixAll;

    @Value("${bszc.hxxcl.appId:}")
    private String hxxclAppId;

    @Value("${bszc.hxxcl.secret:}")
    private String hxxclSecret;

    @Value("${bszc.hxxcl.prefixAll:88.556.744811}")
    private String hxxclPrefixAll;

    @Value("${bszc.hxhq.appId:}")
    private String hxhqAppId;

    @Value("${bszc.hxhq.secret:}")
    private String hxhqSecret;

    @Value("${bszc.hxhq.prefixAll:88.556.744811}")
    private String hxhqPrefixAll;


    @Value("${bszc.hxxny.appId:}")
    private String hxxnyAppId;

    @Value("${bszc.hxxny.secret:}")
    private String hxxnySecret;

    @Value("${bszc.hxxny.prefixAll:88.556.744811}")
    private String hxxnyPrefixAll;

    @Autowired
    private BusDeviceCopyMapper busDeviceCopyMapper;

    /**
     * Used to save the handleId of devices in each accepted batch.
     */
    @Autowired
    private BusDeviceCopyService busDeviceCopyService;

    /**
     * synchronized, so concurrent async runs fetch tokens one at a time. A token is returned only
     * when resultCode parses to 0; missing credentials, a non-zero or non-numeric code, or any
     * exception gives null.
     */
    public synchronized String getAuth(String appId, String secret) {
        String token = null;
        try {
            String sendUrl = tokenUrl;
            log.info("token url: {}", sendUrl);
            JSONObject bodyJson = new JSONObject();//JSON本文内容
            // Checked before any request, so missing credentials cost no network call.
            if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(secret)) {
                log.info("获取token的secret或appId为空, 请检查是否配置!");
                return null;
            }
            bodyJson.put("appId", appId);//配置的appId
            bodyJson.put("secret", secret);//配置的推送密钥

            // Only appId is logged; the secret stays out of the log.
            log.info("调用token接口参数: appId={}", appId);
            JSONObject jsonObject = HttpClientUtil.doPost(sendUrl, null, bodyJson);

            log.info("调用token接口返回参数: resultCode={}", jsonObject.get("resultCode"));
            // A missing resultCode becomes the string "null", whose parse throws
            // NumberFormatException, caught below as a failure.
            int code = Integer.valueOf(String.valueOf(jsonObject.get("resultCode")));
            if (code == 0) {
                token = String.valueOf(jsonObject.get("token"));
                log.info("调用token接口返回token成功");
                return token;
            } else {
                log.error("调用token接口返回失败，错误代码: {}", code);
            }
        } catch (Exception e) {
            log.error("调用token接口失败, 错误信息: ", e);
        }
        return null;
    }

    /**
     * @param devices 设备集合
     * @param token   请求令牌
     * @return service response
     */
    public String deviceIdentityRegistrationBatch(List<BusDeviceCopy> devices, String token, String prefixAll) {
        // Each device becomes a handle named by its raw id, carrying templateVersion and six
        // key/value pairs, and the request body is {prefixAll, handles}. Returns the response's
        // resultCode as text, or null on any exception.
        try {
            //list装载对象
            List<JSONObject> list = devices.stream().map(v -> {
                JSONObject one = new JSONObject();//发送的每条详情的json
                one.put("handle", v.getId());
                //模板版本
                one.put("templateVersion", temlateVersion);//模板设备
                //详情数据json数组
                List<JSONObject> dataList = new ArrayList<>();
                JSONObject SBBH = new JSONObject();
                SBBH.put("key", "SBBH");
                // Null or empty fields are sent as empty strings so every handle carries all six
                // keys.
                SBBH.put("value", StringUtil.isEmpty(v.getId()) ? "" : v.getId());
                dataList.add(SBBH);

                JSONObject SBMC = new JSONObject();
                SBMC.put("key", "SBMC");
                SBMC.put("value", StringUtil.isEmpty(v.getLabel()) ? "" : v.getLabel());
                dataList.add(SBMC);

                JSONObject GGXH = new JSONObject();
                GGXH.put("key", "GGXH");
                GGXH.put("value", StringUtil.isEmpty(v.getSpecModel()) ? "" : v.getSpecModel());
                dataList.add(GGXH);

                JSONObject SBLX = new JSONObject();
                SBLX.put("key", "SBLX");
                SBLX.put("value", StringUtil.isEmpty(v.getDeviceType()) ? "" : v.getDeviceType());
                dataList.add(SBLX);

                JSONObject CFWZ = new JSONObject();
                CFWZ.put("key", "CFWZ");
                CFWZ.put("value", StringUtil.isEmpty(v.getLocation()) ? "" : v.getLocation());
                dataList.add(CFWZ);

                JSONObject SYBM = new JSONObject();
                SYBM.put("key", "SYBM");
                SYBM.put("value", StringUtil.isEmpty(v.getUseDept()) ? "" : v.getUseDept());
                dataList.add(SYBM);

                one.put("data", dataList);
                return one;
            }).collect(Collectors.toList());

            JSONObject result = new JSONObject();
            result.put("prefixAll", prefixAll);
            result.put("handles", list);
            log.info("标识解析接口参数: {}", result);
            // fastjson's toString serialises the object to JSON text for the request body.
            String requestBody = String.valueOf(result);
            //将此批次产品设备同步给标识解析平台
            JSONObject jsonObject = HttpClientUtil.doPostByToken(registrationUrl, requestBody, token);
            // A response without resultCode yields the string "null", which the caller treats as
            // failure.
            String resultCode = String.valueOf(jsonObject.get("resultCode"));
            log.info("调用标识解析平台接口返回的数据为: {}", jsonObject);

            return resultCode;

        } catch (Exception e) {
            log.error("调用标识解析平台接口失败, 报错: {}", e.getMessage());
            return null;
        }
    }

    /**
     * @param devices 设备集合
     * @return 处理成功与否
     */
    @Async
    public Boolean dealNewDevice(List<BusDeviceCopy> devices, String company) {
        // Through the Spring proxy this runs on an executor thread and the caller receives null
        // instead of this Boolean.
        String appId = null;
        String secret = null;
        String prefixAll = null;
        // A null company throws NullPointerException on the switch; an unknown one leaves the
        // credentials null, so getAuth returns null and the method returns false.
        switch (company) {
            case "rx":
                appId = rxAppId;
                secret = rxSecret;
                prefixAll = rxPrefixAll;
                break;
            case "hxkj":
                appId = hxkjAppId;
                secret = hxkjSecret;
                prefixAll = hxkjPrefixAll;
                break;
            case "hxxcl":
                appId = hxxclAppId;
                secret = hxxclSecret;
                prefixAll = hxxclPrefixAll;
                break;
            case "hxhq":
                appId = hxhqAppId;
                secret = hxhqSecret;
                prefixAll = hxhqPrefixAll;
                break;
            case "hxxny":
                appId = hxxnyAppId;
                secret = hxxnySecret;
                prefixAll = hxxnyPrefixAll;
                break;
            default:
                break;
        }
        //拿到请求接口的token
        String token = this.getAuth(appId, secret);
        if (StringUtils.isBlank(token)) {
            log.error("调用--------------------------->token失败!");
            return Boolean.FALSE;
        }
        if (CollectionUtil.isEmpty(devices)) {
            log.info("传入的设备集合为空!");
            return Boolean.FALSE;
        }

        // 1,000 devices give batches 0-399, 400-799 and 800-999, numbered 1 to 3 in the logs.
        int batchSize = 400;//单次提交数量
        int totalDevices = devices.size();//总设备数量
        int num = 0;//第几次上传
        for (int i = 0; i < totalDevices; i += batchSize) {
            num++;
            List<String> deviceIds = Lists.newArrayList();//设备id集合
            //这次处理到哪个索引
            int endIndex = Math.min(i + batchSize, totalDevices);
            //需要获取第i条到endIndex - 1的数据
            List<BusDeviceCopy> batchDevices = devices.subList(i, endIndex);
            String finalPrefixAll = prefixAll;//最终的前缀标识
            // peek records each id for logging while map sets handleId to prefix + "/" + id on the
            // same objects.
            batchDevices = batchDevices.stream().peek(v -> deviceIds.add(v.getId())).map(v -> {
                v.setHandleId(finalPrefixAll + "/" + v.getId());
                return v;
            }).collect(Collectors.toList());


            // Stays empty if the call throws, which counts as a failed batch.
            String resultCode = "";
            try {
                resultCode = this.deviceIdentityRegistrationBatch(batchDevices, token, finalPrefixAll);
            } catch (Exception e) {
                log.info(e.getMessage());
            }
            //返回码为0表示上传成功
            if ("0".equals(resultCode)) {
                // Only accepted batches are written, by id, so a rejected batch leaves stored
                // handleIds unchanged.
                busDeviceCopyService.updateBatchById(batchDevices);
                log.info("第{}次上传标识解析平台的设备为: {}", num, deviceIds);
            } else {
                log.error("第{}次上传未能上传到标识解析平台! 未能上传的设备id为: {}", num, deviceIds);
            }
        }
        // True once every batch has been tried, whether or not each was accepted.
        return Boolean.TRUE;
    }
}
