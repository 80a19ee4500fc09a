/*
 * Declarative HTTP client that calls GET /user/getInfo on the mmbdf-system service. It sends the
 * given token as the Authorization header and returns the response body.
 */
package com.dorretia.sdhxgk.feign;

import com.dorretia.mmbdf.service.commons.web.AjaxResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;

@FeignClient(name = "mmbdf-system")
public interface SystemUserAuthLocalFeignService {

    /**
     * 获取用户信息
     */
    @GetMapping("/user/getInfo")
    public AjaxResult getInfo(@RequestHeader(name = "Authorization") String token);

}
