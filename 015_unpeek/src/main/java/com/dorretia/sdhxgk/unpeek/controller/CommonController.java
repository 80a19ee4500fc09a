/*
 * Exposes GET common/getList, which passes the orders parameter to CommonQueryService.getOrders
 * and wraps whatever comes back in a success result.
 */
package com.dorretia.sdhxgk.unpeek.controller;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.unpeek.service.common.CommonQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/** 
* @Description 通用组件
*/
@RestController
@RequestMapping("common")
public class CommonController {

    @Autowired
    CommonQueryService commonService;


    /**
     * @Description 单体接口查询排序数据
     */
    @GetMapping("getList")
    public AjaxResult getListInfo(String orders){
        // If orders is missing from the query, it arrives here as null and is passed on unchanged.
        Object object = commonService.getOrders(orders);
        return AjaxResult.success(object);
    }


}
