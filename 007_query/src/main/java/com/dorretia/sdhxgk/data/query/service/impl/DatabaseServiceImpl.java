/*
 * Implements both lookups as single MyBatis-Plus selects through the two injected mappers, each
 * with one equality condition. Results are loaded whole, with no paging or ordering.
 */
package com.dorretia.sdhxgk.data.query.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.dorretia.sdhxgk.data.query.domain.Api;
import com.dorretia.sdhxgk.data.query.domain.ApiConfig;
import com.dorretia.sdhxgk.data.query.mapper.ApiConfigMapper;
import com.dorretia.sdhxgk.data.query.mapper.ApiMapper;
import com.dorretia.sdhxgk.data.query.service.DatabaseService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DatabaseServiceImpl implements DatabaseService {

    @Resource
    private ApiMapper apiMapper;

    @Resource
    private ApiConfigMapper apiConfigMapper;

    @Override
    public List<Api> queryAppTables(String appId) {
        // The condition takes its column from the getter reference, so renaming the appId field in
        // Api carries through without editing a column string.
        return apiMapper.selectList(Wrappers.lambdaQuery(Api.class).eq(Api::getAppId, appId));
    }

    @Override
    public List<ApiConfig> queryTableCols(Long apiId) {
        return apiConfigMapper.selectList(Wrappers.lambdaQuery(ApiConfig.class).eq(ApiConfig::getApiId, apiId));
    }
}
