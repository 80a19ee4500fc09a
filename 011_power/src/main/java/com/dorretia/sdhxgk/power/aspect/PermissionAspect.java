/*
 * For methods marked with Permission, intercepts the call before it runs and may alter its first
 * argument. If the current user is not an administrator, it reads that argument's pageCode field
 * and looks up the page's permission row. When the row's permission is "true", it writes the
 * user's admin org into the argument's maindeparment field. The call then proceeds with the same
 * argument array.
 */
package com.dorretia.sdhxgk.power.aspect;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.power.domain.DlpPagePermission;
import com.dorretia.sdhxgk.power.mapper.DlpPagePermissionMapper;

import java.lang.reflect.Field;

import javax.annotation.Resource;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.stereotype.Component;

/**
 * 权限拦截
 */

@Aspect
@Component
public class PermissionAspect {

    /**
     * Used to find the permission row that matches a page code.
     */
    @Resource
    private DlpPagePermissionMapper dlpPagePermissionMapper;

    private final static String MAINDEPARMENT = "maindeparment";

    private final static String PAGE_CODE = "pageCode";
    private final static String TRUE = "true";

    /**
     * isAdmin value that marks an administrator; those users skip all of the checks below.
     */
    private final static String ADMIN = "0";

    @Pointcut("@annotation(com.dorretia.sdhxgk.power.annotation.Permission)")
    public  void PermissionPointCut() {
    }

    /**
     * Changes the first argument in place, so the target method receives the altered object; with
     * no arguments it just proceeds.
     */
    @Around("PermissionPointCut()")
    public Object aroundAdvice(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        // 方法参数
        if(args.length > 0){
            Object obj = args[0];
            try {
                SysUser sysUser = AuthUtil.currentUser();
                String admin = sysUser.getIsAdmin();
                // 判断是否是管理员
                if(!ADMIN.equals(admin)){
                    // getDeclaredField finds only fields declared on the argument's own class, not
                    // inherited ones; a missing field ends in a RuntimeException.
                    Field pageCode = obj.getClass().getDeclaredField(PAGE_CODE);
                    pageCode.setAccessible(true);
                    // A null pageCode becomes the string "null" here and is queried as such.
                    String fieldValue = String.valueOf(pageCode.get(obj));
                    // 校验是否存在
                    LambdaQueryWrapper<DlpPagePermission> queryWrapper = Wrappers.lambdaQuery(DlpPagePermission.class);
                    queryWrapper.eq(DlpPagePermission::getPageCode, fieldValue);
                    // MyBatis-Plus selectOne fails if more than one row matches the page code.
                    DlpPagePermission dlpPagePermission = dlpPagePermissionMapper.selectOne(queryWrapper);
                    // 不存在则不设置，默认全部权限
                    if(ObjectUtil.isNotEmpty(dlpPagePermission)){
                        String permission = dlpPagePermission.getPermission();
                        // Only the exact string "true" applies the department restriction; any
                        // other value leaves the argument unchanged.
                        if(TRUE.equals(permission)){
                            Field field = obj.getClass().getDeclaredField(MAINDEPARMENT);
                            field.setAccessible(true);
                            field.set(obj,sysUser.getAdminOrg());
                        }
                    }
                }
            } catch (IllegalAccessException | NoSuchFieldException e) {
                throw new RuntimeException(e);
            }
        }
        return joinPoint.proceed(args);
    }

}
