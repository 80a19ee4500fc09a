/*
 * MyBatis-Plus metadata handler that fills audit fields on insert (creation time, the current
 * user's nick name, and a delStatus of "0") and the update time on update.
 */
package com.dorretia.sdhxgk.data.newly.configration;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.dorretia.sdhxgk.auth.AuthUtil;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.stereotype.Component;

@Component
public class MateDataConfig implements MetaObjectHandler {
    @Override
    public void insertFill(MetaObject metaObject) {

        System.err.println("这里已经进入");


        // A strict fill sets a property only when the entity marks it for fill with a matching
        // type and it is still null, so values supplied by callers are kept.
        strictInsertFill(metaObject,"createTime", Date.class,new Date());

        //当前用户
        strictInsertFill(metaObject,"createName",String.class, AuthUtil.currentUser().getNickName());

        //默认是0
        strictInsertFill(metaObject,"delStatus",String.class,"0");

    }

    @Override
    public void updateFill(MetaObject metaObject) {
        // Fills updateTime on properties the entity marks for update fill, unless already set.
        strictUpdateFill(metaObject,"updateTime",Date.class,new Date());
    }
}
