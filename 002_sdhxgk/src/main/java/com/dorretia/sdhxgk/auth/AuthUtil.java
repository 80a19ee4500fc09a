/*
 * Gives static code access to the current user by keeping the Spring-injected user service in a
 * static field and passing each call on to it.
 */
package com.dorretia.sdhxgk.auth;

import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.service.impl.SysUserServiceImpl;

import org.springframework.stereotype.Component;

/**
 * 权限 相关
 */
@Component
public class AuthUtil {

    private static SysUserServiceImpl SYS_USER_SERVICE;

    /**
     * Spring sets the static field here, so calls made before this bean exists find it null.
     */
    public AuthUtil(SysUserServiceImpl sysUserService) {
        SYS_USER_SERVICE = sysUserService;
    }

    /**
     * 获取当前登录用户
     */
    public static SysUser currentUser() {
        return currentUser(false);
    }

    /**
     * 获取当前登录用户
     */
    public static SysUser currentUser(boolean fullInfo) {
        return SYS_USER_SERVICE.currentUser(fullInfo);
    }

}
