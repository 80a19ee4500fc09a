/*
 * Contract for resolving the user behind the current HTTP request.
 */
package com.dorretia.sdhxgk.auth.service;

import com.dorretia.mmbdf.framework.api.domain.SysUser;

/**
 * 用户信息
 *
 */
public interface SysUserService {

    SysUser currentUser();
}
