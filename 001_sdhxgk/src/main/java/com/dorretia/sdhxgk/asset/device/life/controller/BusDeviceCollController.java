/*
 * Serves device statistics: counts by warning type, counts of stopped, running and alarming
 * devices split into classes A, B and C, the same three counts per factory, and a paged list of
 * devices with run, fault and stop times. Most endpoints first collect the device ids under a
 * requested node through getChildrenIds and place them on the query object as deviceCodes before
 * the mapper queries run. collDeviceType relies on the private helper getList to turn rows into
 * fixed A, B, C slots.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainOrder;
import com.dorretia.sdhxgk.asset.device.life.dto.devicestop.DeviceStopDto;
import com.dorretia.sdhxgk.asset.device.life.dto.devicestop.DeviceStopInfo;
import com.dorretia.sdhxgk.asset.device.life.dto.warn.Maps;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpMainOrderMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "busDeviceColl", name = "设备启停统计")
@Api(tags = "设备启停统计")
public class BusDeviceCollController   {
    @Autowired
    BusDeviceCopyMapper busDeviceCopyMapper;
    @Autowired
    BusDeviceCopyService busDeviceCopyService;
    @Autowired
    DlpMainOrderMapper dlpMainOrderMapper;

    /**
     * Builds a map of warning type to count, plus an "all" entry holding how many ids were
     * collected under the given id. A blank id leaves deviceCodes as an empty list, so "all" is
     * "0".
     */
    @PostMapping(value = "coolDevice", name = "收集设备的占比信息")
    @ApiOperation("收集设备的占比信息")
    public AjaxResult collDevice(@RequestBody BusDeviceCopy busDeviceCopy) {
        List<String> endList = new ArrayList<>();
        // The list is attached before it is filled; getChildrenIds adds to this same list, so the
        // query below sees the collected ids.
        busDeviceCopy.setDeviceCodes(endList);
        if (StrUtil.isNotBlank(busDeviceCopy.getId())) {
            List<BusDeviceCopy> all = busDeviceCopyMapper.selectList(null);
            String id = busDeviceCopy.getId();
            busDeviceCopyService.getChildrenIds(id, endList, all);
        }
        List<Maps> list = busDeviceCopyMapper.selectRatio(busDeviceCopy);
//         跳过null的数据
        list.removeIf(k -> StrUtil.isBlank(k.getWarnType()));
        // Rows must have distinct warning types, since toMap throws IllegalStateException on a
        // duplicate key.
        Map<String, String> collect = list.stream().collect(Collectors.toMap(k -> k.getWarnType(), k -> k.getCount()));
        collect.put("all", String.valueOf(endList.size()));
        return AjaxResult.success(collect);
    }

    @PostMapping(value = "coolDeviceType", name = "收集设备的类型占比信息")
    @ApiOperation("收集设备的类型占比信息")
    public AjaxResult collDeviceType(@RequestBody BusDeviceCopy busDeviceCopy) {
        List<String> endList = new ArrayList<>();
        busDeviceCopy.setDeviceCodes(endList);
        if (StrUtil.isNotBlank(busDeviceCopy.getId())) {
            List<BusDeviceCopy> all = busDeviceCopyMapper.selectList(null);
            String id = busDeviceCopy.getId();
            busDeviceCopyService.getChildrenIds(id, endList, all);
        }
        // The same request object is reused for three queries, so each setState must come before
        // its own select and the result is read before the next change.
        busDeviceCopy.setState("0,1,2"); //停机状态
        List<Maps> stop = busDeviceCopyMapper.selectDeviceType(busDeviceCopy);
        busDeviceCopy.setState("4"); //运行状态
        List<Maps> run = busDeviceCopyMapper.selectDeviceType(busDeviceCopy);
        busDeviceCopy.setState("3"); //报警状态
        List<Maps> error = busDeviceCopyMapper.selectDeviceType(busDeviceCopy);
        // 跳过null的数据
        stop.removeIf(k -> StrUtil.isBlank(k.getWarnType()));
        run.removeIf(k -> StrUtil.isBlank(k.getWarnType()));
        error.removeIf(k -> StrUtil.isBlank(k.getWarnType()));
        // Slot order here fixes the result order: index 0 is A, 1 is B, 2 is C.
        ArrayList<String> list = new ArrayList<>();
        list.add(0, "A");
        list.add(1, "B");
        list.add(2, "C");
        //转换成A,B,C类型的集合
        List<String> stopEnd = getList(stop, list);
        List<String> runEnd = getList(run, list);
        List<String> errorEnd = getList(error, list);
        HashMap<String, List<String>> hashMap = new HashMap<>();

//        转换成类型A,B,C的集合
        List<String> TypeAList = new ArrayList<>();
        List<String> TypeBList = new ArrayList<>();
        List<String> TypeCList = new ArrayList<>();
        // Each class list ends up as [stop, run, alarm]; for example stopEnd ["2","0","1"], runEnd
        // ["5","3","0"] and errorEnd ["0","1","0"] give A类 ["2","5","0"].
        TypeAList.add(stopEnd.get(0));
        TypeAList.add(runEnd.get(0));
        TypeAList.add(errorEnd.get(0));
        TypeBList.add(stopEnd.get(1));
        TypeBList.add(runEnd.get(1));
        TypeBList.add(errorEnd.get(1));
        TypeCList.add(stopEnd.get(2));
        TypeCList.add(runEnd.get(2));
        TypeCList.add(errorEnd.get(2));
        hashMap.put("A类", TypeAList);
        hashMap.put("B类", TypeBList);
        hashMap.put("C类", TypeCList);

        return AjaxResult.success(hashMap);
    }


    /**
     * For each child id that getChildren returns under "HXGK", counts its devices by state and
     * maps the factory id to three single-entry maps in the order stop, run, error.
     */
    @ApiOperation("收集设备的工厂占比信息")
    @PostMapping(value = "coolFactoryType", name = "收集设备的类型占比信息")
    public AjaxResult collDeviceFactory() {
        //得到所有工厂
        List<String> hxgk = busDeviceCopyMapper.getChildren("HXGK");
        // Every device is loaded once and reused both for the id walk and for filtering each
        // factory's devices.
        List<BusDeviceCopy> all = busDeviceCopyMapper.selectList(null);
        HashMap<String, List> stringListHashMap = new HashMap<>();
        for (int i = 0; i < hxgk.size(); i++) {
//            保存某个工厂的设备停机，启动，报警数量
            List<Map<String, Integer>> maps = new ArrayList<>(20);
            List<String> endList = new ArrayList<>();
//            根据工厂id获取这个工厂所有的设备信息
            String id = hxgk.get(i);
            busDeviceCopyService.getChildrenIds(id, endList, all);
//            得到某个工厂下的所有设备的详细信息
            List<BusDeviceCopy> collect = all.stream().filter(k -> endList.contains(k.getId())).collect(Collectors.toList());
            int finalI = i;
            Map<String, Integer> stop = new HashMap<>();
            Map<String, Integer> run = new HashMap<>();
            Map<String, Integer> error = new HashMap<>();
            // Seeding with 0 means a factory with no devices still reports all three keys.
            stop.put("停止", 0);
            run.put("运行", 0);
            error.put("报错", 0);
            collect.stream().forEach(k -> {
                // States 0, 1 and 2 count as stopped, 4 as running and 3 as error; any other state
                // is counted nowhere.
                if ("0".equals(k.getState()) || "1".equals(k.getState()) || "2".equals(k.getState())) {

                    stop.merge("停止", 1, Integer::sum);  // 合并值
                }
                if ("4".equals(k.getState())) {
                    run.merge("运行", 1, Integer::sum);  // 合并值

                }
                if ("3".equals(k.getState())) {
                    error.merge("报错", 1, Integer::sum);  // 合并值
                }
            });
            maps.add(stop);
            maps.add(run);
            maps.add(error);
            stringListHashMap.put(hxgk.get(i), maps);
        }


        return AjaxResult.success(stringListHashMap);
    }

    /**
     * Returns one count string per entry of type, defaulting to "0". A row fills every slot whose
     * letter occurs in its warning type, and a later row overwrites an earlier one. Example: type
     * [A, B, C] with a row ("B", "5") gives ["0","5","0"].
     */
    private List<String> getList(List<Maps> stop, List<String> type) {
        ArrayList<String> list = new ArrayList<>();
        //长度
        int size = type.size();
        for (Integer integer = 0; integer < size; integer++) {
            list.add(integer, "0");
        }
        stop.forEach(k -> {
            String count = k.getCount();
            // As i runs from size down to 1, nums runs from 0 up to size - 1, so every slot is
            // checked once per row.
            for (int i = size; i > 0; i--) {
                int nums = size - i;
                System.out.println(nums);
                if (k.getWarnType().contains(type.get(nums))) {
                    list.set(nums, count);
                }
            }
        });

        return list;
    }


    /**
     * Returns a page of the devices under the requested node, each enriched with factory name, run
     * time, fault repair time, summed stop time and stop count.
     */
    @ApiOperation("收集设备的详细信息")
    @PostMapping(value = "coolDeviceInfo", name = "收集设备的详细信息")
    public AjaxResult collDeviceList(@RequestBody DeviceStopDto deviceStopDto) {
        BusDeviceCopy busDeviceCopy = deviceStopDto.getBusDeviceCopy();
        List<String> endList = new ArrayList<>();
        busDeviceCopy.setDeviceCodes(endList);
        if (StrUtil.isNotBlank(busDeviceCopy.getId())) {
            List<BusDeviceCopy> all = busDeviceCopyMapper.selectList(null);
            String id = busDeviceCopy.getId();
            busDeviceCopyService.getChildrenIds(id, endList, all);
        }
        //       分页
        List<BusDeviceCopy> map = new ArrayList<>();
        // With no collected ids no page is started and no query runs, so the result is an empty
        // page.
        if (!busDeviceCopy.getDeviceCodes().isEmpty()) {
            // PageHelper pages the next query on this thread, so startPage must sit directly
            // before selectBatchIds.
            PageHelper.startPage(deviceStopDto.getPageNum(), deviceStopDto.getPageSize());
            //       查询树下叶子节点
            map = busDeviceCopyMapper.selectBatchIds(busDeviceCopy.getDeviceCodes());
        }
        PageInfo<BusDeviceCopy> pageInfo = new PageInfo<>(map);
        List<BusDeviceCopy> list = pageInfo.getList();

        List<DeviceStopInfo> list1 = new ArrayList<>();

        // An open range ends now, for the run time as well as the stop time.
        if (null == deviceStopDto.getDeviceEndTime()) {
            deviceStopDto.setDeviceEndTime(new Date());
        }
        for (BusDeviceCopy deviceCopy : list) {
            DeviceStopInfo deviceStopInfo = new DeviceStopInfo();
//            把数据拷贝下来
            BeanUtils.copyProperties(deviceCopy, deviceStopInfo);
//            查询这个设备的工厂信息
            String factoryName = busDeviceCopyService.selectFactory(deviceStopInfo.getId());
            deviceStopInfo.setFactoryName(factoryName);
//            查询出运行时间
            Integer runTime = busDeviceCopyService.RunTime(deviceCopy, deviceStopDto);
            deviceStopInfo.setTimeCount(runTime);
//            计算故障停机时间
            LambdaQueryWrapper<DlpMainOrder> wrapper = new LambdaQueryWrapper<>();
            // Only maintenance orders for this device that have a begin time are passed to
            // rePairTime.
            wrapper.eq(DlpMainOrder::getDeviceCode, deviceCopy.getId()).isNotNull(DlpMainOrder::getMainBeginTime);
            List<DlpMainOrder> dlpMainOrders = dlpMainOrderMapper.selectList(wrapper);
            Integer time = busDeviceCopyService.rePairTime(dlpMainOrders);
            deviceStopInfo.setTimeErrorCount(time);
//             计算停机时间

            List<Maps> stopTime = busDeviceCopyMapper.selectTime(deviceCopy.getId(), deviceStopDto.getDeviceStartTime(), deviceStopDto.getDeviceEndTime());
            // Rows with a null count are dropped first, because parseInt below throws on null or
            // on non-numeric text.
            stopTime.removeIf(k -> null == k.getCount());
            Integer stopTimeEnd = new Integer(0);
            stopTimeEnd = stopTime.stream().mapToInt(k -> Integer.parseInt(k.getCount())).sum();
            deviceStopInfo.setTimeStopCount(stopTimeEnd);
//           查询停机次数 先根据停机时间大于0
            Integer stopNum = busDeviceCopyMapper.selectStop(deviceCopy.getId(), deviceStopDto.getDeviceStartTime(), deviceCopy.getInitEndTime());
            deviceStopInfo.setCount(stopNum);
            list1.add(deviceStopInfo);
        }

        PageInfo<DeviceStopInfo> listEnd = new PageInfo<>(list1);
        // Copying from pageInfo brings over total, page number and the other paging fields, but
        // also its list of BusDeviceCopy, so the list is set back to list1 afterwards.
        BeanUtils.copyProperties(pageInfo, listEnd);
        listEnd.setList(list1);
        return AjaxResult.success(listEnd);
    }


}
