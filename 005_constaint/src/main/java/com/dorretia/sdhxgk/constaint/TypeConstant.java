/*
 * Gathers the shared code values the program stores or compares: region levels, time
 * granularities, indicator keys, report periods, supervision event codes, chart axis keys,
 * approval results, user sources and roles, industry codes and carbon factor keys. No state is
 * kept and no call order applies. Many groups reuse the same short strings. For example, "1" is at
 * once a region level, a monthly report, an edit event, a unit type and a region apply event. A
 * value is therefore only meaningful together with the group it was read for.
 */
package com.dorretia.sdhxgk.constaint;

/**
 * Interface fields are implicitly public, static and final, and the String fields are compile-time
 * constants. Code that uses them is compiled with their values, so it must be rebuilt whenever one
 * of them changes.
 */
public interface TypeConstant {

    /**
     * 区域
     */
    String TYPE_REGION = "region";

    //区域层级 1:省 2:市 3:县 4:企业
    String TYPE_REGION_LEVEL_ONE = "1";

    /**
     * Region levels are held as strings. They must be compared with equals, not by number: text
     * ordering puts "10" before "2".
     */
    String TYPE_REGION_LEVEL_TWO = "2";

    String TYPE_REGION_LEVEL_THREE = "3";

    String TYPE_REGION_LEVEL_TFOUR = "4";
    /**
     * 行业
     */
    String TYPE_INDUSTRY = "industry";

    /**
     * Time granularity keys: year, month, day, hours, plus a combined year-month key that is
     * distinct from the separate year and month keys.
     */
    String TYPE_YEAR = "year";

    String TYPE_MONTH = "month";

    String TYPE_DAY = "day";

    String TYPE_HOURS = "hours";

    String TYPE_YEAR_MONTH = "yearmonth";

    /**
     * 单位能耗综合(双碳态势)
     */
    String TYPE_ENERGY_TOTAL_TREND = "energytotaltrend";

    /**
     * 能源消费总量(双碳态势)
     */
    String TYPE_ENERGY_TOTAL_AMOUNT = "energytotalamount";

    /**
     * 煤
     */
    String TYPE_COAL_AMOUNT = "coalamount";

    /**
     * 电
     */
    String TYPE_ELECTRIC_AMOUNT = "electricamount";

    /**
     * 油
     */
    String TYPE_OIL_AMOUNT = "oilamount";

    /**
     * 气
     */
    String TYPE_GAS_AMOUNT = "gasamount";

    /**
     * 热
     */
    String TYPE_HEAT_AMOUNT = "heatamount";

    /**
     * 水
     */
    String TYPE_WATER_AMOUNT = "wateramount";

    /**
     * 其他
     */
    String TYPE_ELSE_AMOUNT = "elseamount";

    /**
     * 碳排放
     */
    String TYPE_CARBON_AMOUNT = "carbonamount";

    /**
     * 污染物
     */
    String TYPE_POLLUTANT_AMOUNT = "pollutantamount";

    /**
     * 入库税
     */
    String TYPE_INCOMING_TAX = "incomingtax";

    /**
     * 营业收入（数据监管组分）
     */
    String TYPE_INCOME = "income";

    /**
     * 应收账款余额（数据监管组分）
     */
    String TYPE_RECEIVABLE = "receivable";

    /**
     * 产量（数据监管组分）
     */
    String TYPE_OUTPUT = "output";

    /**
     * 用工（数据监管组分）
     */
    String TYPE_STAFFNUM = "staffnum";

    /**
     * 工业增加值
     */
    String TYPE_ADDEDVALUE_AMOUNT = "addedvalueamount";

    /**
     * 工资
     */
    String TYPE_SALARY_AMOUNT = "salaryamount";

    /**
     * 折旧
     */
    String TYPE_DEPRECIATION_AMOUNT = "depreciationamount";

    /**
     * 生产税
     */
    String TYPE_PRODUCETAX_AMOUNT = "producetaxamount";

    /**
     * 营业额
     */
    String TYPE_TURNOVER_AMOUNT = "turnoveramount";

    //1:每月数据 2：每季数据 3：半年数据 4：年度数据
    String TYPE_REPORT_MONTH = "1";

    /**
     * Report period codes reuse "1" to "4", the same strings as the region levels. A stored "2"
     * can only be read correctly once it is known which kind of column it came from.
     */
    String TYPE_REPORT_QUART = "2";

    String TYPE_REPORT_HALFYEAR = "3";

    String TYPE_REPORT_YEAR = "4";

    /**
     * 能源指标储存字段
     */
    //原煤
    String TYPE_RAW_COAL = "raw_coal";
    //原油
    String TYPE_CRUDE_OIL = "crude_oil";
    //天然气
    String TYPE_NATURAL_GAS = "natural_gas";
    //电力
    String TYPE_ELECTRIC_POWER = "electric_power";
    //热力
    String TYPE_THERMAL_POWER = "thermal_power";
    //规上高耗能
    String TYPE_SCALEHIGHINFO = "scaleHighInfo";
    //工业增加值
    String TYPE_ADDED_VALUE = "addedValue";
    //工资
    String TYPE_SALARY = "salary";
    //折旧
    String TYPE_DEPRECIATION = "depreciation";
    //生产税
    String TYPE_PRODUCE_TAX = "produceTax";
    //营业额
    String TYPE_TURNOVER = "turnover";


    /**
     * 监管事件
     */
    //注册
    String EVENT_AUDIT_ADD = "0";

    //变更
    String EVENT_AUDIT_EDIT = "1";

    //转入
    String EVENT_AUDIT_ZHUANRU = "2";

    //转出
    String EVENT_AUDIT_ZHUANCHU = "3";

    //退出
    String EVENT_AUDIT_TUICHU = "4";

    String PROVICE_SHANDONG = "370000";

    //折线横纵轴
    String DATA_XAXIS = "xAxis";

    /**
     * The two axis keys name the entries of a line chart's data, one for the x series and one for
     * the y series.
     */
    String DATA_YAXIS = "yAxis";

    //审批通意
    Integer AUDIT_TONGYI = 1;

    //审批驳回
    Integer AUDIT_BOHUI = 2;

    //法人
    Integer USER_TYPE_FR = 1;

    //普通用户
    Integer USER_TYPE_COMMON = 0;

    //监管对象类型 1:纯凝 2:热电联产
    String JZTYPE_CHUNNING = "1";

    /**
     * Only two supervised unit types are defined, so any other value matches neither constant.
     */
    String JZTYPE_REDIANLIANCHAN = "2";

    //煤炭分析热电类型,1:发电 2:供电 3:供热
    String MHFXRDTYPE_FADIAN = "1";

    /**
     * Coal analysis types "1" to "3" overlap the unit type codes above, so the two must not be
     * mixed up.
     */
    String MHFXRDTYPE_GONGDIAN = "2";

    String MHFXRDTYPE_GONGRE = "3";


    // 用户来源
    String USER = "user";
    /**
     * The source keys are lower-case words, separate from the role names that follow.
     */
    String XIAN = "xian";
    String SHI = "shi";
    String SHENG = "sheng";

    // 角色
    String USER_ROLE = "company＿user";
    String XIAN_ROLE = "county＿user";
    String SHENG_ROLE = "provice＿user";
    String SHI_ROLE = "city＿user";

    /**
     * 煤炭
     * 原煤调入结构
     */
    String TYPE_RAW_COAL_STRUCTURE = "rawCoalStructure";

    /**
     * 行业编码
     */
    String INDUSTRY_CODE_BL = "01";
    /**
     * Industry codes are two-digit, zero-padded strings. The padding is part of the value, so "1"
     * never equals "01".
     */
    String INDUSTRY_CODE_GT = "02";
    String INDUSTRY_CODE_HF = "03";
    String INDUSTRY_CODE_JCHX = "04";
    String INDUSTRY_CODE_JH = "05";
    String INDUSTRY_CODE_LQFSH = "06";
    String INDUSTRY_CODE_LH = "07";
    String INDUSTRY_CODE_LT = "08";
    String INDUSTRY_CODE_MD = "09";
    String INDUSTRY_CODE_MHG = "10";
    String INDUSTRY_CODE_SHH = "11";
    String INDUSTRY_CODE_SHN = "12";
    String INDUSTRY_CODE_TC = "13";
    String INDUSTRY_CODE_THJ = "14";
    String INDUSTRY_CODE_YSJSH = "15";
    /**
     * This is the sixteenth code. INDUSTRY_COUNT below is 16 and has to be changed together with
     * this list.
     */
    String INDUSTRY_CODE_ZHZ = "16";

    /**
     * 审批事件状态
     */
    String APPLY_EVENT_QUYU = "1";
    /**
     * The apply event states reuse "1" to "4", the same strings as the report periods, so they are
     * only told apart by context.
     */
    String APPLY_EVENT_HANGYE = "2";
    String APPLY_EVENT_TUICHU = "3";
    String APPLY_EVENT_QITA = "4";


    /** 行业编码数量 **/
    Integer INDUSTRY_COUNT = 16;

    /** 碳排放系数-电 **/
    String CARBONFACTOR_ELEC = "elec";
    /** 碳排放系数-历史默认 **/
    String CARBONFACTOR_ENERGY = "energy";
    /** 碳排放系数-热 **/
    String CARBONFACTOR_HEAT = "heat";

    /** 能耗核算-原煤调入结构 **/
    String begEnergyCoreRaw = "energyCoreRaw";

    /**
     * ZERO and ONE are strings. Calling equals between one of them and an Integer 0 or 1 returns
     * false.
     */
    String ZERO = "0";
    String ONE = "1";

    /** 配置统一波形图展示开始时间：2020年1月1日 0 hour 1min 0sec **/
    String FACTORY_START_DATE = "2020-01-01 00:01:00";
}
