/*
 * Exposes two JSON endpoints that use DatabaseService to list the tables registered for an
 * application and the columns configured for one table, wrapping each list in AjaxResult.success.
 */
package com.dorretia.sdhxgk.data.query.controller;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.data.query.domain.Api;
import com.dorretia.sdhxgk.data.query.domain.ApiConfig;
import com.dorretia.sdhxgk.data.query.service.DatabaseService;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @desc the controller of database query
 */
@RestController
@RequestMapping("/data/table")
public class DatabaseController {

    @Resource
    private DatabaseService databaseService;

    /**
     * list the tables of the app
     * @param paramsMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping("/queryAppTables.do")
    public AjaxResult queryAppTables(@RequestBody Map<String, Object> paramsMap) {
        // appId is required: if the key is absent, get returns null and toString throws
        // NullPointerException before the service is called.
        String appId = paramsMap.get("appId").toString();
        List<Api> resultMap = databaseService.queryAppTables(appId);
        return AjaxResult.success(resultMap);
    }

    /**
     * list the columns of the table
     * @param paramsMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping("/queryTableCols.do")
    public AjaxResult queryTableCols(@RequestBody Map<String, Object> paramsMap) {
        // apiId may arrive as a JSON number or a string, and going through toString then
        // Long.valueOf accepts both; a non-numeric value such as "abc" throws
        // NumberFormatException.
        Long apiId = Long.valueOf(paramsMap.get("apiId").toString());
        List<ApiConfig> resultMap = databaseService.queryTableCols(apiId);
        return AjaxResult.success(resultMap);
    }

}
