/*
 * Builds sequential codes of the form prefix, then the current yyyyMMddHH hour stamp, then a
 * zero-padded counter, continuing from the largest existing code when it was issued in the same
 * hour and restarting at 001 otherwise.
 */
package com.dorretia.sdhxgk.data.newly.util;

import java.text.SimpleDateFormat;
import java.time.Year;
import java.util.Date;

/**
 * 编码生成工具类
 */
public class CodeUtils {

    /**
     * 生成编码
     *
     * @param prefix  前缀
     * @param maxCode 最大编码
     * @return
     */
    public static String createUniqueCode(String prefix, String maxCode) {
        Date currentDate = new Date();
        Year.now().getValue();
        String format = "yyyyMMddHH";
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        String date =sdf.format(new Date());
        // new Date()为获取当前系统时间
        String string = prefix + date + "001";
        String substring1 = "";//从maxCode截取出的年份加日期
        String substring2 = "";//从当前时间截取出的年份加日期
        //判断最大编码是否为空
        if (maxCode != null && !maxCode.isEmpty()) {
            String chapter1 = maxCode;
            //截取起始为年份的数字位置
            int startIndex = 0;
            // The hour stamp is taken to start at the first digit of maxCode, so the prefix must
            // contain no digits; with no digits at all the stamp is read from index 0.
            for (int i = 0; i < chapter1.length(); i++) {
                if (Character.isDigit(chapter1.charAt(i))) {
                    startIndex = i;
                    break;
                }
            }
            //从最大编码中截取出年份日期（从YYYYMMDDHH开始，取日期格式的长度，去掉后面的数字编码）
            int endIndex = Math.min(startIndex + format.length(), maxCode.length());
            substring1 = chapter1.substring(startIndex, endIndex);
            //从当前时间中截取年份日期
            String date1 = sdf.format(currentDate);
            substring2 = date1;
            if (substring2.equals(substring1)) {
                // Same hour: increment the sequence suffix, e.g. "...007" gives "...008". After
                // 999 the suffix grows to four digits.
                int substring = Integer.valueOf(chapter1.substring(endIndex));
                substring = substring + 1;
                String substring3 = String.valueOf(substring);
                substring3 = addZero(substring3);
                substring1 = maxCode.substring(0, endIndex);
                string = substring1 + substring3;
            }
            return string;
        } else {
            return string;
        }
    }


    /**
     * 编码位数补零
     *
     * @param substring3
     * @return
     */
    private static String addZero(String substring3) {
        // Left-pads recursively to at least three characters: "7" becomes "007", "42" becomes
        // "042", and "1000" is returned unchanged.
        return substring3.length() >= 3 ? substring3 : addZero("0" + substring3);
    }
}
