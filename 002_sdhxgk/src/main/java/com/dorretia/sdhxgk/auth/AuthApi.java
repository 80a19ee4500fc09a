/*
 * Holds the string constants for the four account levels: the short level names, and the role
 * codes that go with them.
 */
package com.dorretia.sdhxgk.auth;

/**
 * 常量
 */
public class AuthApi {

    // 系统角色
    public static String USER = "user"; // 企业用户
    public static String XIAN = "xian"; // 县区用户
    public static String SHI = "shi";  // 市用户
    public static String SHENG = "sheng"; // 省用户

    public static String USER_ROLE = "company\uff3fuser"; // 企业用户
    public static String XIAN_ROLE = "county\uff3fuser"; // 县区用户
    public static String SHI_ROLE = "city\uff3fuser";  // 市用户
    public static String SHENG_ROLE = "provice\uff3fuser"; // 省用户
    /**
     * Same value as USER_ROLE, so checking against either one gives the same result.
     */
    public static String COMPANY_ROLE = "company\uff3fuser";
    public static String SHENG_ROLE_SHENPI = "provice\uff3fuser\uff3fapproval"; // 省审批用户

}
