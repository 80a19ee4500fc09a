/*
 * Binds each login type string to a service class, so callers can map either a type string or a
 * class back to its constant.
 */
package com.dorretia.sdhxgk.base.info.constants;

import com.dorretia.sdhxgk.base.info.otherperson.Login2Service;
import com.dorretia.sdhxgk.base.info.otherperson.Login3Service;
import com.dorretia.sdhxgk.base.info.otherperson.LoginService;

public enum LoginTypeEnum {
    LOGIN_ONE("maintain",LoginService.class),
    LOGIN_TWO("overhaul",Login2Service.class),
    LOGIN_THREE("awaitingRepair", Login3Service.class);
    private String type;
    private Class clazz;

    LoginTypeEnum(String type, Class clazz){
        this.clazz=clazz;
        this.type=type;
    }

    /**
     * Scans the constants in a line, comparing classes for equality; a class that is not listed
     * returns null.
     */
    public static LoginTypeEnum getCode(Class clazz) {
        LoginTypeEnum[] values = LoginTypeEnum.values();
        for (LoginTypeEnum value : values) {
            if(value.clazz.equals(clazz)){
                return value;
            }
        }
        return null;
    }

    /**
     * Matches the exact, case-sensitive string, e.g. "overhaul" gives LOGIN_TWO, while "Overhaul"
     * or null gives null.
     */
    public static LoginTypeEnum getType(String type) {
        LoginTypeEnum[] values = LoginTypeEnum.values();
        for (LoginTypeEnum value : values) {
            if(value.type.equals(type)){
                return value;
            }
        }
        return null;
    }

}
