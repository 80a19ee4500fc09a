/*
 * Holds shared string constants: the state codes for shutdown, repair and running with a fault,
 * the Chinese label prefixes for device fields, and the success code "0".
 */
package com.dorretia.sdhxgk.asset.device.life.constants;

/**
 * 常量类
 */
public class Constants {
    public final static String STATE_SHUTDOWN = "1";// 停机
    public final static String STATE_REPAIR = "2";// 检修
    public final static String STATE_RUNNING_ILLNESS = "3";// 带病运行状态
    public final static String DEVICE_CODE_NUM = "设备编号:";
    public final static String DEVICE_NAME = "设备名称:";
    public final static String SPECIAL_DEVICE_TYPE = "特种设备类型:";
    public final static String SUCCESS_CODE = "0";
}
