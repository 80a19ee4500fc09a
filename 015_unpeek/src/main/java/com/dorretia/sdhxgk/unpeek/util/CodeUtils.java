/*
 * Generates codes of the form prefix + hour stamp (yyyyMMddHH) + three-digit counter, continuing
 * from the highest existing code within the same hour and starting at 001 otherwise.
 */
package com.dorretia.sdhxgk.unpeek.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CodeUtils {

    public static String createUniqueCode(String prefix,String maxCode){


        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
        String format = sdf.format(new Date());
        // Default used when maxCode is null, empty, or from another hour.
        String result = prefix+format+"001";
        if (maxCode != null && !maxCode.isEmpty()) {
            // 找到编码中时间部分的起始位置（第一个数字）
            int index =0;
            for (int i=0;i<maxCode.length();i++ ) {
                char c = maxCode.charAt(i);
                if (Character.isDigit(c)) {
                    index = i;
                    break;
                }
            }
            // The time part runs from the first digit to just before the last three characters, so
            // digits inside the prefix would shift it.
            String timeResource =  maxCode.substring(index,
                    (maxCode.length() - 3));
            String timeTarget = sdf.format(date);
            if(timeTarget.equals(timeResource)){
                // For example, a same-hour code ending in "041" gives 42, padded to "042" and
                // appended to maxCode's unchanged leading part.
                int num = Integer.valueOf(
                        maxCode.substring((maxCode.length() - 3))).intValue() + 1;
                String suffix = addZero(String.valueOf(num));
                result = maxCode.substring(0, (maxCode.length() - 3)) + suffix;
            }
        }


        return result;

    }

    /**
     * Left-pads with zeros to at least three characters; longer values such as "1000" come back
     * unchanged.
     */
    private static String addZero(String suffix) {
        return suffix.length() >= 3 ? suffix : addZero("0" + suffix);
    }
}
