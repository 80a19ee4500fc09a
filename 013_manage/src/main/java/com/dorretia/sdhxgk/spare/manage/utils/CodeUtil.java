/*
 * Builds sequential codes from a prefix, the current hour as yyyyMMddHH and a three-digit counter.
 * The counter continues from maxCode when its time part matches this hour, and restarts at 001
 * otherwise.
 */
package com.dorretia.sdhxgk.spare.manage.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CodeUtil {
    public static String createUniqueCode(String dev, String maxCode){
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
        String resultCode = formatter.format(new Date());
        resultCode = dev+resultCode+"001";
        if(null == maxCode || "".equals(maxCode)){
            return resultCode;
        }else{
            //获取当前字符串的下标
            int index = 0;
            // Finds the first digit, which is taken as the start of the time part; with no digit
            // the index stays 0.
            for(int i=0;i<maxCode.length();i++){
                char c = maxCode.charAt(i);
                if(Character.isDigit(c)){
                    index = i;
                    break;
                }
            }
            String s = maxCode.substring(index,maxCode.length()-3);
            String timeFarmat2 = formatter.format(currentTime);
            if(timeFarmat2.equals(s)){
                // In the same hour the counter goes up by one, so a suffix of 007 gives 008, while
                // 999 gives 1000, which addZero leaves at four digits.
                int i2 = Integer.valueOf(maxCode.substring(maxCode.length() - 3)) + 1;
                String resultStr = addZero(String.valueOf(i2));
                resultStr = maxCode.substring(0, maxCode.length() - 3) + resultStr;
                return resultStr;
            }else{
                return resultCode;
            }
        }
    }
    private static String addZero(String s){
        return  s.length() >= 3?s :addZero("0"+s);
    }

}
