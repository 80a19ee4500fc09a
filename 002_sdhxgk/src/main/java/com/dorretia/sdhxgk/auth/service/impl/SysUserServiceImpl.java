/*
 * Resolves the user behind the current HTTP request by forwarding its Authorization header to the
 * system service. It then turns the returned user map into a SysUser. Every failure path ends in
 * AuthException: a blank header, a failed remote call, the not-found code, or a missing user map.
 */
package com.dorretia.sdhxgk.auth.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.StrUtil;

import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.service.commons.web.AjaxResult;
import com.dorretia.sdhxgk.auth.AuthException;
import com.dorretia.sdhxgk.auth.service.SysUserService;
import com.dorretia.sdhxgk.feign.SystemUserAuthLocalFeignService;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 用户信息
 *
 */
@Service("sysUserAuthServiceImpl")
public class SysUserServiceImpl implements SysUserService {

    private static final Logger log = LoggerFactory.getLogger(SysUserServiceImpl.class);

    @Resource
    private SystemUserAuthLocalFeignService systemUserAuthLocalFeignService;


    @Override
    public SysUser currentUser() {
        return currentUser(false);
    }

    public SysUser currentUser(boolean fullInfo) {
        // Spring throws IllegalStateException here when no request is bound to the thread, such as
        // in scheduled or async code.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        String authorization = request.getHeader("Authorization");
        if (StrUtil.isBlank(authorization)) {
            throw new AuthException("Authorization不能为空");
        }
        log.debug("Authorization header present");
        AjaxResult info = null;
        // Any remote failure, including one from a fallback that throws, is rethrown as
        // AuthException with a fixed message.
        try {
            info = systemUserAuthLocalFeignService.getInfo(authorization);
        } catch (Exception e) {
            throw new AuthException("获取当前用户失败，token已失效");
        }
        Integer code = MapUtil.getInt(info, "code");
        // The system service reports a missing user with code 100035, and any other code goes on
        // to the user check.
        if (Objects.equals(code, 100035)) {
            throw new AuthException("用户不存在");
        }
        log.debug("user:{}", info.get("user"));
        // Rejects both a null user entry and a user entry that is not a map before conversion.
        if (!(info.get("user") instanceof Map)) {
            throw new AuthException("获取当前用户失败");
        }
        // Converts the "user" map to SysUser with case-insensitive keys; a missing "user" entry
        // is rejected above.
        SysUser user = BeanUtil.mapToBean((Map) info.get("user"), SysUser.class, true, CopyOptions.create());
        return user;
    }
}
