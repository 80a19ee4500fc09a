/*
 * Looks up the Api rows registered for an application and the ApiConfig rows attached to one Api.
 */
package com.dorretia.sdhxgk.data.query.service;

import com.dorretia.sdhxgk.data.query.domain.Api;
import com.dorretia.sdhxgk.data.query.domain.ApiConfig;

import java.util.List;

public interface DatabaseService {

    List<Api> queryAppTables(String appId);

    List<ApiConfig> queryTableCols(Long apiId);
}
