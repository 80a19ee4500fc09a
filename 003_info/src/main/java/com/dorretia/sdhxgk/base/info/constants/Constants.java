/*
 * String codes for base-data categories, plus the type values that tell a warehouse ("0") from a
 * goods location ("1").
 */
package com.dorretia.sdhxgk.base.info.constants;

public class Constants {
    public static final String BASE_STORE_CODE="CKGL";
    public static final String BASE_SUPPLIER_CODE="GYSGL";
    public static final String BASE_OTHER_CODE="WBCBS";
    public static final String BASE_TEAM_CODE="BZGL";
    /**
     * 仓库
     */
    public static final String STORE_TYPE_STORE = "0";
    /**
     * 货位
     */
    public static final String STORE_TYPE_GOODS = "1";
}
