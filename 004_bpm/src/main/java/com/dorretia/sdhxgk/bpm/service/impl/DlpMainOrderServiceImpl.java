/*
 * Builds chart data for repair work orders: daily series over the last month, hourly series over
 * the last day, and ratio series per day or month. Each path loads aggregated DlpMainOrderDto rows
 * from the mapper and groups them by their timeScope string. It then walks a generated calendar of
 * keys so that every day or hour appears in order even when it has no data. The daily and hourly
 * paths flatten the buckets into parallel string lists per type A, B and C, while countAny
 * produces count and percentage lists.
 */
package com.dorretia.sdhxgk.bpm.service.impl;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.bpm.domain.DlpMainOrder;
import com.dorretia.sdhxgk.bpm.domain.dto.DlpMainOrderDto;
import com.dorretia.sdhxgk.bpm.mapper.DlpMainOrderMapper;
import com.dorretia.sdhxgk.bpm.service.DlpMainOrderService;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 维修主工单 服务实现类
 */
@Service
public class DlpMainOrderServiceImpl extends ServiceImpl<DlpMainOrderMapper, DlpMainOrder> implements DlpMainOrderService {
    @Autowired
    DlpMainOrderMapper dlpMainOrderMapper;

    @Override
    public HashMap<String, List> getRePairNum() {
        List<DlpMainOrderDto> list = dlpMainOrderMapper.getRePairNum();
        HashMap<String, List<DlpMainOrderDto>> stringListMap = filterData(list, new Date());
        HashMap hashMap = new HashMap<String, List>();
        List<String> datas = new ArrayList<>();
        List<String> typeA = new ArrayList<>();
        List<String> typeB = new ArrayList<>();
        List<String> typeC = new ArrayList<>();
        // For each day a "0" is first pushed to every type list and then replaced by the count of
        // a matching row. For example, day "03-05" with rows A=4 and C=2 gives typeA "4", typeB
        // "0", typeC "2". Placeholder rows have no timeScope, so they leave the zeros; if two rows
        // share a day and type, the later one wins.
        stringListMap.forEach((k, v) -> {
            datas.add(k);
            typeA.add("0");
            typeB.add("0");
            typeC.add("0");
            v.stream().forEach(dlpMainOrderDto -> {
                if (k.equals(dlpMainOrderDto.getTimeScope())) {
                    if (null != dlpMainOrderDto.getType() && "A".equals(dlpMainOrderDto.getType())) {
                        typeA.remove(typeA.size() - 1);
                        typeA.add(dlpMainOrderDto.getCount());
                    } else if ("B".equals(dlpMainOrderDto.getType())){
                        typeB.remove(typeB.size() - 1);
                        typeB.add(dlpMainOrderDto.getCount());
                    } else if ("C".equals(dlpMainOrderDto.getType())){
                        typeC.remove(typeC.size() - 1);
                        typeC.add(dlpMainOrderDto.getCount());
                    }
                }
            });
        });
        hashMap.put("timeScope", datas);
        hashMap.put("typeA", typeA);
        hashMap.put("typeB", typeB);
        hashMap.put("typeC", typeC);
        return hashMap;
    }

    @Override
    public HashMap<String, List<DlpMainOrderDto>> getRePairType() {
        List<DlpMainOrderDto> list = dlpMainOrderMapper.getRePairType();
        HashMap<String, List<DlpMainOrderDto>> stringListMap = filterData(list, new Date());
        return stringListMap;
    }

    @Override
    public List<Map<String, Object>> getNowRepair() {
        List<Map<String, Object>> nowRepair = dlpMainOrderMapper.getNowRepair();
        return nowRepair;
    }

    @Override
    public Page<DlpMainOrder> getRePairList(Integer pageSize, Integer pageNum) {
        LambdaQueryWrapper<DlpMainOrder> wrapper = new LambdaQueryWrapper<>();
        PageHelper.startPage(pageNum,pageSize);
        wrapper.select(DlpMainOrder::getOrderCode,
                DlpMainOrder::getOrderTopic,
                DlpMainOrder::getDeviceCode,
                DlpMainOrder::getDeviceName,
                DlpMainOrder::getMainOwners,
                DlpMainOrder::getState,
                DlpMainOrder::getMainBeginTime);
        Page<DlpMainOrder> page1 = new Page<>(pageNum, pageSize);
        Page<DlpMainOrder> result = dlpMainOrderMapper.selectPage(page1, wrapper);
        // The total is replaced with the count of all rows in the table, taken with no condition.
        result.setTotal(dlpMainOrderMapper.selectCount(null));
        return result;
    }

    /**
     * Groups rows by timeScope and lays them over one "MM-dd" key per day, from the start of the
     * same day last month through the day of starterTime. The LinkedHashMap keeps the keys in
     * calendar order. Null rows and rows with a null timeScope are dropped, and a row matches a
     * key only if its timeScope uses the same "MM-dd" text.
     */
    public HashMap<String, List<DlpMainOrderDto>> filterData(List<DlpMainOrderDto> list, Date starterTime) {
        Map<String, List<DlpMainOrderDto>> hashMap = new HashMap<>();
        hashMap = list.stream().filter(k -> k != null && k.getTimeScope() != null).collect(Collectors.groupingBy(DlpMainOrderDto::getTimeScope));
        DateTime dateTime = DateUtil.beginOfDay(DateUtil.lastMonth());
        DateTime endTime = DateUtil.beginOfDay(starterTime);
        LinkedHashMap<String, List<DlpMainOrderDto>> end = new LinkedHashMap<>();
        // Every day without data shares this single list holding one empty DTO, so changing it
        // through one key would change it for all empty days.
        ArrayList<DlpMainOrderDto> setList = new ArrayList<>();
        DlpMainOrderDto set = new DlpMainOrderDto();
        setList.add(set);
        // The loop stops once dateTime reaches the day after endTime, so today is included. The
        // start comes from the current time, not from starterTime, so starterTime must not be
        // earlier than that start day or the stop day is never reached.
        while (!DateUtil.beginOfDay(DateUtil.offsetDay(endTime, 1)).equals(dateTime)) {
            String format = DateUtil.format(dateTime, "MM-dd");
            end.put(format, setList);
            dateTime = DateUtil.offsetDay(dateTime, 1);
        }
        Set<String> endKeys = end.keySet();
        Set<String> hashMapKeys = hashMap.keySet();
        // Days present in the grouped rows replace the placeholder with their own list.
        for (String key : endKeys) {
            if (hashMapKeys.contains(key)) {
                ArrayList<DlpMainOrderDto> dlpMainOrderDtos = new ArrayList<>();
                BeanUtils.copyProperties(hashMap.get(key), dlpMainOrderDtos);
                end.put(key, hashMap.get(key));
            }
        }
        return end;
    }

    @Override
    public HashMap<String, List> getRePairNumOnHouse() {
        List<DlpMainOrderDto> list = dlpMainOrderMapper.getRePairNumOnHour();
        Map<String, List<DlpMainOrderDto>> stringListMap = filterHours(list);
        HashMap hashMap = new HashMap<String, List>();
        List<String> datas = new ArrayList<>();
        List<String> typeA = new ArrayList<>();
        List<String> typeB = new ArrayList<>();
        List<String> typeC = new ArrayList<>();
        stringListMap.forEach((k, v) -> {
            datas.add(k);
            typeA.add("0");
            typeB.add("0");
            typeC.add("0");
            v.stream().forEach(dlpMainOrderDto -> {
                if (k.equals(dlpMainOrderDto.getTimeScope())) {
                    if (null != dlpMainOrderDto.getType() && "A".equals(dlpMainOrderDto.getType())) {
                        typeA.remove(typeA.size() - 1);
                        typeA.add(dlpMainOrderDto.getCount());
                    } else if ("B".equals(dlpMainOrderDto.getType())){
                        typeB.remove(typeB.size() - 1);
                        typeB.add(dlpMainOrderDto.getCount());
                    } else if ("C".equals(dlpMainOrderDto.getType())){
                        typeC.remove(typeC.size() - 1);
                        typeC.add(dlpMainOrderDto.getCount());
                    }
                }
            });
        });
        hashMap.put("timeScope", datas);
        hashMap.put("typeA", typeA);
        hashMap.put("typeB", typeB);
        hashMap.put("typeC", typeC);
        return hashMap;
    }

    /**
     * Builds one "MM-dd HH" key per hour from 24 hours ago up to now, matching the '%m-%d %H'
     * format of the hourly query. Because end is read after start, the final step lands on the
     * current hour, giving 25 keys: at 03-05 14:30 they run from "03-04 14" to "03-05 14". Hours
     * with no rows map to an empty list, so the caller reports zeros for them.
     */
    private Map<String, List<DlpMainOrderDto>> filterHours(List<DlpMainOrderDto> list) {
        LinkedHashMap<String, List<DlpMainOrderDto>> endData = new LinkedHashMap<>();
        Map<String, List<DlpMainOrderDto>> collect = list.stream().filter(k -> k != null && k.getTimeScope() != null).collect(Collectors.groupingBy(DlpMainOrderDto::getTimeScope));
        ArrayList<String> adds = new ArrayList<>();
        LocalDateTime start = LocalDateTime.now().minusDays(1);
        LocalDateTime end = LocalDateTime.now();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("MM-dd HH");
        for (; !start.isAfter(end); start = start.plusHours(1)) {
            String time = start.format(dateTimeFormatter);
            adds.add(time);
            if (!collect.containsKey(time)) {
                endData.put(time, Collections.EMPTY_LIST);
            } else {
                endData.put(time, collect.get(time));
            }
        }

        return endData;
    }

    @Override
    public Map<String, List<String>> countAny(String type) {
        List<DlpMainOrderDto> list = dlpMainOrderMapper.getRepairProPortion();
        List<DlpMainOrderDto> hourList = dlpMainOrderMapper.getRepairProPortionOnYear();
        Map<String, List<String>> stringListMap = filterProPortion(list, type, hourList);
        return stringListMap;
    }

    /**
     * Each row holds a count and, in its type field, the part of that count to show as a
     * percentage. type must be "month", "week" or "year", since only these set start and the
     * formatter. Rows are keyed with Collectors.toMap, which throws IllegalStateException if two
     * rows share a timeScope.
     */
    public Map<String, List<String>> filterProPortion(List<DlpMainOrderDto> list, String type, List<DlpMainOrderDto> hourList) {
        Map<String, DlpMainOrderDto> collect = list.stream().filter(k -> k != null && k.getTimeScope() != null).collect(Collectors.toMap(k -> k.getTimeScope(), v -> v));
        Map<String, DlpMainOrderDto> collectHour = hourList.stream().filter(k -> k != null && k.getTimeScope() != null).collect(Collectors.toMap(k -> k.getTimeScope(), v -> v));
        LocalDateTime start = null;
        LocalDateTime end = LocalDateTime.now();
        DateTimeFormatter dateTimeFormatter = null;
        Map<String, List<String>> hashMap = new HashMap<>();
        List<String> count = new LinkedList<>();
        List<String> proportion = new LinkedList<>();
        List<String> timeList = new LinkedList<>();
        // "month" and "week" step by day over "MM-dd" keys from the month query, and "year" steps
        // by month over "yy-MM" keys from the year query. A week gives 8 keys because both the
        // start day and today are included, and a year gives 13.
        switch (type) {
            case "month":
                dateTimeFormatter = DateTimeFormatter.ofPattern("MM-dd");
                start = end.minusMonths(1);
                break;
            case "week":
                dateTimeFormatter = DateTimeFormatter.ofPattern("MM-dd");
                start = end.minusWeeks(1);
                break;
            case "year":
                dateTimeFormatter = DateTimeFormatter.ofPattern("yy-MM");
                start = end.minusYears(1);
                break;
            default:
                break;
        }
        while (start.compareTo(end) <= 0) {
            // The key is formatted before start advances, so the first key is the start date
            // itself.
            String time = start.format(dateTimeFormatter);
            switch (type) {
                case "month":
                case "week":
                    start = start.plusDays(1);
                    if (!collect.containsKey(time)) {
                        count.add("0");
                        proportion.add("0.00");
                    } else {
                        count.add(collect.get(time).getCount());
                        // The percentage divides type by count, rounded half up to two decimals,
                        // then multiplies by 100: type "3" and count "8" give 0.38, written as
                        // "38.00". Missing periods get "0" and "0.00" so every list stays aligned
                        // with timeList.
                        proportion.add(NumberUtil.div(collect.get(time).getType(), collect.get(time).getCount(), 2).multiply(BigDecimal.valueOf(100)) + "");
                    }
                    timeList.add(time);
                    break;
                default:
                    start = start.plusMonths(1);
                    if (!collectHour.containsKey(time)) {
                        count.add("0");
                        proportion.add("0.00");
                    } else {
                        count.add(collectHour.get(time).getCount());
                        proportion.add(NumberUtil.div(collectHour.get(time).getType(), collectHour.get(time).getCount(), 2).multiply(BigDecimal.valueOf(100)) + "");
                    }
                    timeList.add(time);
                    break;
            }
        }
        hashMap.put("count", count);
        hashMap.put("proportion", proportion);
        hashMap.put("timeList", timeList);
        return hashMap;
    }

}
