/*
 * Builds sequential codes made of a prefix, an hour stamp in yyyyMMddHH form, and a three-digit
 * counter. createUniqueCode continues the counter from the largest existing code when that code
 * belongs to the current hour, otherwise it restarts at 001; addZero left-pads the counter.
 */
package com.dorretia.sdhxgk.point.inspect.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CodeUtil {

    /*
     * @param prefix  code前缀
     * @param maxCode  查到的数据库最大的code码
     * @return: 返回一个新的不重复的code码
     */
    public static String createUniqueCode(String prefix, String maxCode) {
        Date date = new Date();
        // 获取当前小时
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
        String format = sdf.format(new Date());

        // Default result, returned when maxCode is null, empty, or stamped with a different hour.
        String result = prefix + format + "001";
        if (maxCode != null && !maxCode.isEmpty()) {
            // 将传进去的maxCode的时间提取出来
            int index = 0;
            // The hour stamp is read from the first digit up to just before the last three
            // characters, so the prefix must contain no digits for the comparison to line up.
            for (int i = 0; i < maxCode.length(); i++) {
                char c = maxCode.charAt(i);
                // 判断截取字符串的位数
                if (Character.isDigit(c)) {
                    index = i;
                    break;
                }
            }
            // 时间
            String timeResource = maxCode.substring(index, maxCode.length() - 3);
            // 与当前时间比较
            String timeTarget = sdf.format(date);
            if (timeTarget.equals(timeResource)) {
                // maxCode编号自增1
                int num = Integer.valueOf(maxCode.substring(maxCode.length() - 3)).intValue() + 1;
                // 补零
                String suffix = addZero(String.valueOf(num));
                // 拼接最终结果
                result = maxCode.substring(0, maxCode.length() - 3) + suffix;
            }
            return result;
        } else {
            return result;
        }

    }

    /*
     * @Description:  自动编号补零
     * @param suffix
     * @return: java.lang.String
     */
    public static String addZero(String suffix) {
        // Recursively prepends zeros until the string has at least three characters, e.g. "7" to
        // "07" to "007"; longer strings come back unchanged.
        if (suffix.length() >= 3) {
            return suffix;
        } else {
            return addZero("0" + suffix);
        }
    }

}
