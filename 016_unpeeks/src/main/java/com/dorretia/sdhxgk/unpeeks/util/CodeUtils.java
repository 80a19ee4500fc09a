/*
 * Builds codes in the form prefix, then the current yyyyMMddHH hour stamp, then a three-digit
 * sequence. If maxCode's stamp matches the current hour, its sequence is incremented; otherwise
 * the code restarts at 001.
 */
package com.dorretia.sdhxgk.unpeeks.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CodeUtils {
    public static String createUniqueCode(String prefix, String maxCode) {
        Date date = new Date();
        // 获取当前日期并格式化为年月日时
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
        String format = sdf.format(new Date());
        //如果编码不存在，那么直接从001开始
        String result = prefix+format+"001";
        //如果数据库中存在最大编码
        if (maxCode != null && !maxCode.isEmpty()) {
            //找到maxCode中第一次出现数字的下标

            int index=0;
            // The scan finds the first digit in maxCode, which marks where the hour stamp begins.
            // If there are no digits, index stays 0.
            for (int i = 0; i < maxCode.length(); i++) {
                char c = maxCode.charAt(i);
                if (Character.isDigit(c)){
                    index=i;
                    break;
                }
            }
            // Everything from the first digit up to the last three characters is taken as
            // maxCode's hour stamp.
            String timeResource = maxCode.substring(index, maxCode.length()-3);
            String timeTarget=sdf.format(date);
            if (timeTarget.equals(timeResource)) {
                // For example, a suffix of "041" becomes 42 and then "042", which is appended to
                // maxCode's unchanged head.
                int num=Integer.valueOf(maxCode.substring(maxCode.length() - 3));
                num++;
                String suffix=addZero(String.valueOf(num));
                result=maxCode.substring(0, maxCode.length()-3)+suffix;
            }
        }
        return result;
    }


    //获取可直接叠加的后续字符串，如果检测不是3位那么就补充零
    private static String addZero(String suffix) {
        // Zeros are added recursively until the length is at least three, so 7 gives "007", while
        // 1000 stays "1000" and makes the code one character longer.
        return suffix.length()>=3?suffix:addZero("0"+suffix);
    }

}
