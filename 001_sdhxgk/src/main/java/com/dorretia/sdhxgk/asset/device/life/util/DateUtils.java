/*
 * Date helpers on java.util.Date: one returns the absolute gap between two dates in whole units,
 * the other lays monthly counts out as twelve "yyyy-MM" slots, giving any month absent from the
 * input a count of 0.
 */
package com.dorretia.sdhxgk.asset.device.life.util;

import cn.hutool.core.date.DateUnit;
import cn.hutool.core.util.StrUtil;

import com.dorretia.sdhxgk.asset.device.life.dto.TimeChainDto;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class DateUtils {

    /**
     * The absolute difference makes argument order irrelevant, and division truncates: 90 minutes
     * in DateUnit.HOUR is 1.
     */
    public static long between(Date begin, Date end, DateUnit dateUnit) {
        long diff = Math.abs(end.getTime() - begin.getTime());
        return diff / dateUnit.getMillis();
    }

    public static List<TimeChainDto> getYearTime(Date beginTime, Date endTime, List<TimeChainDto> list) {
        // Date.getYear counts from 1900 and getMonth from zero, hence the offsets.
        int year = beginTime.getYear() + 1900;
        int yearEnd = endTime.getYear() + 1900;
        int month1 = endTime.getMonth() + 1;
        //保证数据的完整性,如果有数据则替换,没数据默认count为0;
        List<TimeChainDto> timeChainDtos = IntStream.range(0, 12).mapToObj(k -> new TimeChainDto()).collect(Collectors.toList());
        for (int i = 1; i <= 12; i++) {

            TimeChainDto timeChainDto = new TimeChainDto();
            if (year == yearEnd) {
                timeChainDto.setTime(year + "-" + StrUtil.padPre(String.valueOf(i), 2, "0"));
                timeChainDto.setCount(0);
                // Each slot takes the count of any input entry with an equal time string, the last
                // match winning; an entry with null time throws NullPointerException.
                list.forEach(k -> {
                    if (k.getTime().equals(timeChainDto.getTime())) {
                        timeChainDto.setCount(k.getCount());
                    }
                });
                timeChainDtos.add(timeChainDto);

            } else if (month1 < i) {
                timeChainDto.setTime(yearEnd + "-" + StrUtil.padPre(String.valueOf(i), 2, "0"));
                timeChainDto.setCount(0);

                list.forEach(k -> {
                    if (k.getTime().equals(timeChainDto.getTime())) {
                        timeChainDto.setCount(k.getCount());
                    }
                });
                // Months after the end month go to the front labelled with the end year, then
                // months 1 to the end month follow labelled with the begin year: for end month 3
                // the order is 04 to 12, then 01 to 03.
                timeChainDtos.add(i - month1 - 1, timeChainDto);

            } else {
                timeChainDto.setTime(year + "-" + StrUtil.padPre(String.valueOf(i), 2, "0"));
                timeChainDto.setCount(0);
                list.forEach(k -> {
                    if (k.getTime().equals(timeChainDto.getTime())) {
                        timeChainDto.setCount(k.getCount());
                    }
                });
                timeChainDtos.add(12 - (month1 - i + 1), timeChainDto);
            }
        }
        timeChainDtos = timeChainDtos.stream().filter(k -> k.getTime() != null).collect(Collectors.toList());
        return timeChainDtos;
    }

    public static void main(String[] args) {
        int year = new Date().getMonth();
        System.out.println(year);
    }

}
