/*
 * Formats a Date as yyyy-MM-dd HH:mm:ss text through Hutool's DateUtil.
 */
package com.dorretia.sdhxgk.data.query.util;

import cn.hutool.core.date.DateUtil;

import java.util.Date;

public class DateUtils {

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatToDatetime(Date date) {
        return DateUtil.formatDateTime(date);
    }
}
