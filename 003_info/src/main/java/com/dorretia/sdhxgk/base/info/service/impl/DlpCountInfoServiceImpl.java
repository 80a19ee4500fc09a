/*
 * Builds the dashboard counters. Each of the eight entries is a separate count query on the
 * mapper, parameterised by the user id and the status codes defined below, and the results are
 * gathered into one map.
 */
package com.dorretia.sdhxgk.base.info.service.impl;

import com.dorretia.sdhxgk.base.info.mapper.DlpCountInfoMapper;
import com.dorretia.sdhxgk.base.info.service.DlpCountInfoService;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 我的主页统计 服务实现类
 */
@Service
public class DlpCountInfoServiceImpl implements DlpCountInfoService {

    /** 工单/报修: 0 待处理, 2 已完成 */
    private static final String STATE_TODO = "0";
    private static final String STATE_DONE = "2";
    /** 未删除 */
    private static final String NOT_DELETED = "0";
    /** 巡检任务: 0 待审核, 6 已审核; inspect_point 0 巡检, 1 点检 */
    private static final String REVIEW_TODO = "0";
    private static final String REVIEW_DONE = "6";

    @Autowired
    private DlpCountInfoMapper dlpCountInfoMapper;

    @Override
    public Map<String, Integer> getMyCountInfo(String userId) {
        // LinkedHashMap keeps keys in insertion order, so the serialised result lists them in the
        // order written below.
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("weixiu", dlpCountInfoMapper.selectWeixiu(userId, STATE_TODO));
        map.put("myWeixiu", dlpCountInfoMapper.selectMyWeixiu(userId, STATE_DONE));
        map.put("baoyang", dlpCountInfoMapper.selectBaoyang(userId, STATE_TODO, NOT_DELETED));
        map.put("myBaoyang", dlpCountInfoMapper.selectMyBaoyang(userId, STATE_DONE, NOT_DELETED));
        map.put("dianXun", dlpCountInfoMapper.selectDianXun(userId, REVIEW_TODO));
        // The literals "0" and "1" are the inspect_point values noted above; each is passed with
        // REVIEW_DONE, to the patrol count and the spot-check count respectively.
        map.put("myXunjian", dlpCountInfoMapper.selectMyXunjian(userId, "0", REVIEW_DONE));
        map.put("myDianjian", dlpCountInfoMapper.selectMyDianjian(userId, "1", REVIEW_DONE));
        map.put("myBaoxiu", dlpCountInfoMapper.selectMyBaoxiu(userId, STATE_DONE));
        return map;
    }
}
