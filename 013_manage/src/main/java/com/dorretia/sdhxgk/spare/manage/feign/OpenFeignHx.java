/*
 * Declares a Feign HTTP client for the remote material service, with the base URL and path read
 * from the hengxin.url and hengxin.path properties. Both getAll overloads POST to that same path
 * and decode the reply into All. One serialises a RequestDomain as the JSON body; the other sends
 * a caller-built string as the body.
 */
package com.dorretia.sdhxgk.spare.manage.feign;

import com.dorretia.sdhxgk.spare.manage.feign.domain.All;
import com.dorretia.sdhxgk.spare.manage.feign.domain.RequestDomain;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * @FeignClient
 * value 和 name 是同一个属性，url属性是直接跳过eureka，直接访问api可以使用。
 *
 * Lazy 当用户需要使用的时候进行加载
 */
@FeignClient(url = "${hengxin.url}", name = "${hengxin.url}")
@Lazy
public interface OpenFeignHx {

    @RequestMapping(method = RequestMethod.POST, value = "${hengxin.path}")
    @Headers({"Content-type: application/json", "Accept: */*"})
    All getAll(@RequestBody RequestDomain requestData);

    /**
     * 代理接口
     * @param requeststr
     * @return
     */
    @RequestMapping(method = RequestMethod.POST, value = "${hengxin.path}")
    @Headers({"Content-type: application/json", "Accept: */*"})
    All getAll(@RequestBody String requeststr);

}
