/*
 * Shared literal values: a Redis lock key prefix, a one-permit semaphore, task on/off flags, and
 * the content type, header and file names used by the Excel download endpoints.
 */
package com.dorretia.sdhxgk.unpeek.constants;

import java.util.concurrent.Semaphore;

/** 
* @Description 常量类
*/

public class Constants {


    /**
     * 分布式锁前缀
     */
    public final static String REDIS_LOCK_ORDERS = "pro:redis:lock:";


    /**
     * 信号量
     */
    public final static Semaphore semaphore = new Semaphore(1);


    /**
     * 设计常量
     */
    public final static String  TASK_STOP = "0";
    /**
     * Task states are the strings "0" for stopped and "1" for started, not numbers.
     */
    public final static String  TASK_START = "1";

    public final static String EXCEL_CONTENT_TYPE = "application/vnd.ms-excel";
    public final static String EXCEL_CONTENT_HEADER = "Content-disposition";
    /**
     * This uses the filename* form, so callers append the URL-encoded name and the extension
     * directly after the two quotes.
     */
    public final static String EXCEL_CONTENT_HEADER_FILE = "attachment;filename*=utf-8''";
    public final static String EXCEL_CONTENT_FILE_TYPE_XLMS = ".xlsx";
    public final static String EXCEL_CONTENT_FILE_TYPE_CSV = ".csv";
    /**
     * Both spellings name the same charset; the template download uses each one in a different
     * call.
     */
    public final static String CHART_TYPE = "UTF-8";
    public final static String LOWER_CHART_TYPE = "utf-8";
    public final static String TASK_NAME = "保养计划";
    /**
     * Classpath-relative path, read through ClassPathResource by the template download endpoint.
     */
    public final static String TASK_PRO_TEMPLATE_FILE= "/template/保养项目" +
            "模板.xlsx";

    public final static String TASK_PRO_TEMPLATE_NAME = "保养项目模板";
    public final static String TASK_PRO_NAME = "保养项目";

    public final static String TASK_PRO_LEVEL_NAME = "保养级别导出";

    public final static String TASK_IMPORT_FILE = "工单导出文件";

    public final static String PNG_FILE = "png";
}
