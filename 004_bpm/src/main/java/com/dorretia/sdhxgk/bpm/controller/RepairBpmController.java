/*
 * Serves read-only repair dashboard data over GET endpoints under "RepairDataBpm", each wrapping a
 * service result in AjaxResult.success. Most handlers return what a single injected service gives
 * back, unchanged. The deviceStatus handler is the exception: it builds one map from two services.
 * The controller keeps no state of its own, so the endpoints can be called in any order.
 */
package com.dorretia.sdhxgk.bpm.controller;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.bpm.domain.dto.DlpMainOrderDto;
import com.dorretia.sdhxgk.bpm.domain.dto.DlpMainWorkloadDto;
import com.dorretia.sdhxgk.bpm.domain.dto.ErrorTopDto;
import com.dorretia.sdhxgk.bpm.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.bpm.service.DlpMainOrderService;
import com.dorretia.sdhxgk.bpm.service.DlpMainWorkloadService;
import com.dorretia.sdhxgk.bpm.service.DlpRepairInfoService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 设备维修数据看板
 */

@RestController
@RequestMapping(value = "RepairDataBpm",name = "维修数据看板")
public class RepairBpmController {


    /**
     * Four services are injected by field. Device totals and distribution come from the device
     * service, and fault ranking and status counts from the repair-info service. The order and
     * workload services supply work-order statistics and lists.
     */
    @Autowired
    BusDeviceCopyService busDeviceCopyService;
    @Autowired
    DlpRepairInfoService dlpRepairInfoService;
    @Autowired
    DlpMainOrderService dlpMainOrderService;
    @Autowired
    DlpMainWorkloadService dlpMainWorkloadService;


    @GetMapping(value = "deviceStatus",name = "设备概况")
    public AjaxResult getAllDeviceStatus(){
        // The single count from getAllDeviceStatus is stored under the key "now" in the map
        // fetched next.
        Integer count = dlpRepairInfoService.getAllDeviceStatus();
        Map<String, Integer> one = dlpRepairInfoService.getSevenDeviceStatus();
        // The map returned by getSevenDeviceStatus is changed in place, so it must accept put. If
        // it already holds a "now" key, that value is replaced by the count.
        one.put("now", count);
        // The total device count is added under the key "allDeiceNum", spelled that way, so
        // clients must read that exact key.
        int deviceCount = busDeviceCopyService.getALlDevice();
        one.put("allDeiceNum",deviceCount);
        return AjaxResult.success(one);
    }

    @GetMapping(value = "deviceDistribution",name = "设备分布")
    public AjaxResult getDistributionOnDevice(){
        Map<String,Object> map = busDeviceCopyService.getDistributionOnDevice();
        return AjaxResult.success(map);
    }

    @GetMapping(value = "errorTop",name = "故障排行")
    public AjaxResult getErrorTop(){
        List<ErrorTopDto> errorTopDtos = dlpRepairInfoService.getErrorTop();
        return AjaxResult.success(errorTopDtos);
    }

    @GetMapping(value = "rePairNum",name = "维修工单数量")
    public AjaxResult getRePairNum(){
        // The raw List value type is passed straight through. Its contents are decided by the
        // service, not checked here.
        HashMap<String,List> map = dlpMainOrderService.getRePairNum();
        return AjaxResult.success(map);
    }

    @GetMapping(value = "rePairType",name = "维修工单类型")
    public AjaxResult getRePairType(){
        HashMap<String,List<DlpMainOrderDto>> map = dlpMainOrderService.getRePairType();
        return AjaxResult.success(map);
    }

    @GetMapping(value = "rePairInfo",name = "维修工单情况")
    public AjaxResult getRePairInfo(){
        HashMap<String,List<DlpMainWorkloadDto>> map = dlpMainWorkloadService.getRePairInfo();
        return AjaxResult.success(map);
    }

    @GetMapping(value = "rePairCenter",name = "维修工作流程状态")
    public AjaxResult getRePairCenter(){
        return AjaxResult.success(dlpMainOrderService.getNowRepair());
    }


    /**
     * When a parameter is missing, pageSize defaults to 10 and pageNum to 1. The service takes
     * pageSize first, so swapping the arguments would mix up page size and page number.
     */
    @GetMapping(value = "rePairList",name = "维修工单列表")
    public AjaxResult getRePairList(@RequestParam(required = false,value = "pageSize",defaultValue = "10")Integer pageSize,
                                    @RequestParam(required = false,value = "pageNum",defaultValue = "1")Integer pageNum){
        return AjaxResult.success(dlpMainOrderService.getRePairList(pageSize,pageNum));
    }


    @GetMapping(value = "getRepairNums",name = "获取保修次数的折线图")
    public AjaxResult getRepairNums(@RequestParam("type")String type){
        Map<String, List<String>> stringListMap = dlpMainOrderService.countAny(type);
        return AjaxResult.success(stringListMap);
    }

    @GetMapping(value = "rePairNumHour",name = "维修工单数量小时版本")
    public AjaxResult getRePairNumHour(){
        // Same response shape as rePairNum, but filled by getRePairNumOnHouse, the hourly variant.
        HashMap<String,List> map = dlpMainOrderService.getRePairNumOnHouse();
        return AjaxResult.success(map);
    }
    
}
