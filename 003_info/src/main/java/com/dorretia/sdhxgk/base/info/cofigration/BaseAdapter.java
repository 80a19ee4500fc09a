/*
 * Contract for a login-type handler: getType keys it, and check rejects by default.
 */
package com.dorretia.sdhxgk.base.info.cofigration;

import com.dorretia.sdhxgk.base.info.constants.LoginTypeEnum;

public interface BaseAdapter {
    default public boolean check(String idCar,String name,String ordersUid) {
        return false;
    };
    public LoginTypeEnum getType();
}
