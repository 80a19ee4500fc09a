/*
 * Indexes every injected BaseAdapter bean by its getType value once injection finishes, then
 * resolves a type string to its adapter through LoginTypeEnum.
 */
package com.dorretia.sdhxgk.base.info.cofigration;

import com.dorretia.sdhxgk.base.info.constants.LoginTypeEnum;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/***
 * 按登录类型索引所有可用的适配器
 */
@Component
public class BaseBean implements InitializingBean {
    @Autowired
    ApplicationContext applicationContext;
    private HashMap<LoginTypeEnum , BaseAdapter> ALL_CAN_USE_BEAN;

    @Resource
    List<BaseAdapter> baseAdapters;
    public void afterPropertiesSet() throws Exception {
        HashMap<LoginTypeEnum, BaseAdapter> hashMap = new HashMap<>();
        // Two adapters that report the same type leave only the later one in the list.
        baseAdapters.forEach(k->hashMap.put(k.getType(),k));
        ALL_CAN_USE_BEAN = hashMap;
    }
    public BaseAdapter get(String type){
        // An unknown or null type string gives a null enum, and the lookup then returns null.
        LoginTypeEnum typeEnum = LoginTypeEnum.getType(type);
        return ALL_CAN_USE_BEAN.get(typeEnum);
    }
}
