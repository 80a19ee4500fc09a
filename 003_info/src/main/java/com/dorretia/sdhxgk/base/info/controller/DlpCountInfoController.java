/*
 * Returns the home-page statistics for the logged-in user by passing that user's login number to
 * DlpCountInfoService.getMyCountInfo.
 */
package com.dorretia.sdhxgk.base.info.controller;

import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.base.info.service.DlpCountInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 信息统计 控制类
 */
@Api(tags = "信息统计")
@RestController
@RequestMapping("/dlpCountInfo")
public class DlpCountInfoController {
    @Autowired
    private DlpCountInfoService dlpCountInfoService;

    @ApiOperation("我的主页数据")
    @GetMapping("/getMyCountInfo")
    public AjaxResult getMyCountInfo() {
        // This placeholder is replaced by the current user inside the try.
        SysUser sysUser = new SysUser();
        try {
            sysUser = AuthUtil.currentUser();
            String userId = sysUser.getLoginno();
            return AjaxResult.success(dlpCountInfoService.getMyCountInfo(userId));
        } catch (Exception e) {
            return AjaxResult.error("no user login ! ");
        }
    }
}
