/*
 * Reply wrapper for trend queries: a success flag, a message and a string-keyed data map.
 */
package com.dorretia.sdhxgk.data.query.domain;

import lombok.Data;

import java.util.Map;

/**
 * 趋势查询结果
 */
@Data
public class TrendResult {

    private boolean success;

    private String msg;

    private Map<String, Object> data;
}
