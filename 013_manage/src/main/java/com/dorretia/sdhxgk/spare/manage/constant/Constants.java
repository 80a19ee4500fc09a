/*
 * Holds the shared string constants of the spare-parts module: business-code prefixes, inbound and
 * approval status codes, operation categories, attachment types, inbound types, key categories and
 * display names. Every value is a public static final String, so compare with equals rather than
 * ==. The Java compiler copies such constants into each class that reads them, so changing a value
 * here needs those classes rebuilt as well.
 */
package com.dorretia.sdhxgk.spare.manage.constant;

public class Constants {
    /**
     * 全局前缀
     */
    public static final String SPARE_CODE_PREFIX = "BJBM";

    /**
     * 管理员工号
     */
    public static final String ADMIN_NAME = "admin";
    /**
     * 业务编码
     */
    public static final String SPARE_TYPE_PREFIX = "BJLX";
    /**
     * Business-code prefixes, one per kind of record, kept as plain four-character strings.
     */
    public static final String SPARE_APPLY_PREFIX = "BJLY";
    public static final String SPARE_BUY_PREFIX = "BJCG";
    public static final String BUY_PUT_WAREHOUSE_PREFIX = "CGRK";
    public static final String RECEIVE_PUT_WAREHOUSE_PREFIX = "CGRK";
    public static final String PUT_WAREHOUSE_PREFIX = "BJRK";
    public static final String OUT_WAREHOUSE_PREFIX = "BJCK";
    public static final String SPARE_WL_PREFIX = "WLTZ";
    public static final String SPARE_BJ_PREFIX = "BJTZ";

    /**
     * 备件入库-入库状态
     */
    public static final String APPROVAL_PASS ="11";
    public static final String APPROVAL_ING ="0";
    public static final String APPROVAL_REFUSE ="5";
    public static final String IS_PUT_YES ="1";
    public static final String IS_PUT_NO ="0";
    public static final String IS_PUT_NO_FINISH ="3";


    // 归类
    //**入库
    public static final String OPERATION_PUT ="1";
    //**领用
    public static final String OPERATION_OUT ="2";
    //**申请
    public static final String OPERATION_APPLY ="3";
    //**申购
    public static final String OPERATION_BUY ="4";
    //**调入
    public static final String OPERATION_CALL_IN="6";
    //**调出
    public static final String OPERATION_CALL_OUT="7";

    //归类
    //附件类型
    //0图片
    public static final String FILE_TYPE_PICTURE ="0";
    //1文档
    public static final String FILE_TYPE_DOCUMENT ="1";

    //归类
    //入库类型
    //采购入库
    public static final String PUT_TYPE_BUY="0";
    //领用换回
    public static final String PUT_TYPE_RETURN="1";



    // key  归类
    public static final String KEY_TYPE_DEVICE="1";
    public static final String KEY_TYPE_SPARE="2";
    public static final String KEY_TYPE_FILE="3";

    //名称
    public static final String PUT_TYPE_BUY_NAME="采购入库";
    public static final String PUT_TYPE_RETURN_NAME="领用换回";
    public static final String PUT_TYPE_THING_NAME="物料调入";
    public static final String OUT_TYPE_OTHER="其他";
    public static final String OUT_TYPE_APPLY="更换领用";

}
