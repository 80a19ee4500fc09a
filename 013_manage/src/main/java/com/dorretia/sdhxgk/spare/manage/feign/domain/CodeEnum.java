/*
 * Maps category codes from the remote material data to a ledger prefix (WLTZ or BJTZ) and a
 * category name. Each constant stores a code, a prefix and a type. Callers find a constant either
 * by a linear search with get or through ENUM_MAP, which is keyed by code. The sync service uses
 * the first two characters of a material code as the key. ENUM_MAP is built from values() when the
 * class initialises, and toMap throws on a duplicate key, so codes must stay distinct.
 */
package com.dorretia.sdhxgk.spare.manage.feign.domain;

import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * @enum 组装分类的prefix的值
 */
public enum  CodeEnum {

    /**
     * 枚举
     */
    JM("01","WLTZ","精煤"),
    RLM("02","WLTZ" , "燃料煤"),
    HGYL("03","WLTZ" , "化工原料"),
    HGFL("04","WLTZ","化工辅料"),

    SWYLL("05","WLTZ", "生物原料类"),
    JTL("06","WLTZ", "焦炭类"),
    HGL("07","WLTZ", "化工类"),
    NCPL("08","WLTZ", "农产品类"),
    FJWZL("09","WLTZ", "废旧物资类"),
    RLL("10","WLTZ", "燃料类"),
    BZCLL("11","WLTZ", "包装材料类"),
    BGL("12","WLTZ", "办公类"),
    HYYP("13","WLTZ", "化验用品"),
    XFL("14","BJTZ", "消防类"),
    LBL("15","WLTZ", "劳保类"),
    TYPJL("16","BJTZ", "通用配件类"),
    ZPL("17","WLTZ", "杂品类"),
    GJL("18","WLTZ", "工具类"),
    SBL("19","BJTZ", "设备类"),
    YPL("20","BJTZ", "油品类"),
    DQL("21","BJTZ", "电器类"),
    /**
     * This six-character code is found by get or ENUM_MAP, but never by a lookup keyed on the
     * first two characters of a material code.
     */
    DJJ("211510","BJTZ", "电器类对讲机"),
    DLL("22","BJTZ","电缆类"),
    YBL("23","BJTZ", "仪表类"),
    DXL("24","BJTZ", "电信类"),
    GJFML("25","BJTZ", "管件阀门类"),
    GCL("26","BJTZ", "钢材类"),
    FCL("27","BJTZ", "辅材类"),
    QCWL("99","WLTZ", "期初物料"),
    /**
     * 未知
     */
    INCCODE("IN","WLTZ","未知");

    /**
     * 分类编码
     */
    private String code;
    /**
     * 前缀，如 WLTZ、BJTZ
     */
    private String prefix;
    /**
     * 类型
     */
    private String type;

    CodeEnum(){
    }

    CodeEnum(final String code, final String prefix, final String type){
        this.code = code;
        this.prefix = prefix;
        this.type = type;
    }

    /**
     * Compares the argument with each code in declaration order and returns null when none
     * matches; a null argument throws NullPointerException because equals is called on it.
     */
    public static CodeEnum get(final String code){
        for (final CodeEnum codeEnum : values()){
            if (code.equals(codeEnum.code)){
                return codeEnum;
            }
        }
        return null;
    }

    /**
     * 获取code
     * @return
     */
    public String getCode(){
        return code;
    }

    /**
     * 获取前缀prefix
     * @return
     */
    public String getPrefix(){
        return prefix;
    }

    /**
     * 获取类型
     * @return
     */
    public String getType(){
        return type;
    }

    /**
     * 枚举map
     */
    public static final Map<String,CodeEnum> ENUM_MAP = Stream.of(values()).collect(Collectors.toMap(k -> k.code, k -> k));

}
