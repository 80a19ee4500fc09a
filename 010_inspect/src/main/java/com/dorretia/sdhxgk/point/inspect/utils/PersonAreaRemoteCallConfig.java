/*
 * Fetches the positioning list with a GET to the configured personArea.url and returns the
 * elements of its data array as JSON objects. When data is absent, or any step throws, it returns
 * an empty list instead.
 */
package com.dorretia.sdhxgk.point.inspect.utils;

import cn.hutool.http.HttpUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 人员定位系统: 当前各人员(工号 empNo)所在区域
 */
@Component
public class PersonAreaRemoteCallConfig {
    private static final Logger log = LoggerFactory.getLogger(PersonAreaRemoteCallConfig.class);

    @Value("${personArea.url}")
    private String url;

    public List<JSONObject> getPersonAreaData() {
        try {
            // An empty or non-JSON reply makes parseObject return null or throw, and the following
            // getJSONArray call or the parse then fails into the catch.
            JSONArray data = JSONObject.parseObject(HttpUtil.get(url)).getJSONArray("data");
            return data == null ? new ArrayList<>() : data.toJavaList(JSONObject.class);
        } catch (Exception e) {
            log.error("获取人员定位数据失败: " + e.getMessage());
            return new ArrayList<>();
        }
    }
}
