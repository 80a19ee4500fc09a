/*
 * Feign fallback factory for the user-info client. On failure it logs the cause's message and
 * returns a client whose getInfo always throws AuthException, so callers see an auth error instead
 * of an empty result.
 */
package com.dorretia.sdhxgk.feign.failback;

import com.dorretia.mmbdf.service.commons.web.AjaxResult;
import com.dorretia.sdhxgk.auth.AuthException;
import com.dorretia.sdhxgk.feign.SystemUserAuthLocalFeignService;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * 用户服务降级处理
 * 
 */
@Component("RemoteSystemUserFallbackFactory")
public class RemoteSystemFallbackFactory implements FallbackFactory<SystemUserAuthLocalFeignService> {

    private static final Logger log = LoggerFactory.getLogger(com.dorretia.mmbdf.service.feign.auth.factory.RemoteSystemFallbackFactory.class);

    @Override
    public SystemUserAuthLocalFeignService create(Throwable throwable) {
        log.error("system服务调用失败:{}", throwable.getMessage());
        // A new anonymous client is built on each failure, and it ignores the token and never
        // makes a remote call.
        return new SystemUserAuthLocalFeignService() {
            @Override
            public AjaxResult getInfo(@RequestHeader(name = "Authorization") String token) {
                throw new AuthException("调用失败，token已失效");
            }
        };
    }
}
