/*
 * Supplies a replacement OpenFeignHx whose calls fail at once: for any cause passed to create,
 * both getAll overloads throw ServiceException with the same fixed message and return nothing.
 */
package com.dorretia.sdhxgk.spare.manage.feign.fallback;

import com.dorretia.sdhxgk.spare.manage.exception.ServiceException;
import com.dorretia.sdhxgk.spare.manage.feign.OpenFeignHx;
import com.dorretia.sdhxgk.spare.manage.feign.domain.All;
import com.dorretia.sdhxgk.spare.manage.feign.domain.RequestDomain;

import feign.hystrix.FallbackFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/**
 * @notice 当远程调用失败之后，直接抛出异常。
 *
 * @Lazy 当用户需要使用的时候进行加载
 */
@Component
@Lazy
public class OpenFeignHxFallBackFactory implements FallbackFactory<OpenFeignHx> {

    private static final Logger log = LoggerFactory.getLogger(OpenFeignHxFallBackFactory.class);

    @Override
    public OpenFeignHx create(Throwable throwable) {
        // The throwable is neither attached to the exception nor logged, so callers see only the
        // fixed message; a new anonymous instance is built on each create call.
        return new OpenFeignHx() {
            @Override
            public All getAll(RequestDomain requestDomain) {
                throw new ServiceException("服务调用失败");
            }

            @Override
            public All getAll(String name) {
                throw new ServiceException("服务调用失败");
            }

        };
    }
}
