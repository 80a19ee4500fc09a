/*
 * Returns per-user dashboard counters keyed by fixed names such as "weixiu".
 */
package com.dorretia.sdhxgk.base.info.service;

import java.util.Map;

/**
 * 我的主页统计 服务类
 */
public interface DlpCountInfoService {

    Map<String, Integer> getMyCountInfo(String userId);
}
