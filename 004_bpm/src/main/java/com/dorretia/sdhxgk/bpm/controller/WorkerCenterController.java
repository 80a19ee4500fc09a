/*
 * Serves work-center endpoints under "/workerCenter". To-do lists, messages, today's repairs,
 * repair statistics, maintenance tasks and inspection tasks come from WorkerCenterService. Stock
 * status comes from DlpSpareLedgerService. Every GET handler with a "type" parameter defaults it
 * to "1" and passes the string on without reading it.
 */
package com.dorretia.sdhxgk.bpm.controller;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.bpm.domain.DlpWorkflowInfo;
import com.dorretia.sdhxgk.bpm.service.DlpSpareLedgerService;
import com.dorretia.sdhxgk.bpm.service.WorkerCenterService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Title: WorkerCenterController
 * @Description: 工作中心
 */
@RestController
@RequestMapping(value = "/workerCenter",name = "工作中心")
public class WorkerCenterController {

    /**
     * The spare-ledger service is used only by bakStatus. Every other data endpoint uses the
     * work-center service.
     */
    @Autowired
    private DlpSpareLedgerService dlpSpareLedgerService;
    @Autowired
    private WorkerCenterService workerCenterService;

    /**
     * 待办事项统计
     */
    @GetMapping(value = "/getAllWorkList",name = "待办事项统计")
    public AjaxResult getAllWorkList() {
        // Returns a success result with no data and calls no service.
        return AjaxResult.success();
    }

    @GetMapping(value = "getMyWorkList",name = "我的代办事项")
    public AjaxResult getMyWorkList(@RequestParam(value = "type",defaultValue = "1") String type){
        return AjaxResult.success(workerCenterService.getMyWorkList(type));
    }

    @PostMapping(value = "getInfoList",name = "获取消息列表")
    public AjaxResult getInfoList(@RequestBody DlpWorkflowInfo dlpWorkflowInfo){
        return AjaxResult.success(workerCenterService.getInfoList(dlpWorkflowInfo));
    }
    @GetMapping(value = "repairOnNow",name = "今日维修")
    public AjaxResult getNowRepair(@RequestParam(value = "type",defaultValue = "1") String type){
        return AjaxResult.success(workerCenterService.getNowRepair(type));
    }

    @GetMapping(value = "repairAllInfo",name = "报修统计(按照周月年统计)")
    public AjaxResult getAllRepair(@RequestParam(value = "type",defaultValue = "1") String type){
        return AjaxResult.success(workerCenterService.getAllRepair(type));
    }

    @GetMapping(value = "repairAll",name = "保养任务")
    public AjaxResult getTaskAllRepair(@RequestParam(value = "type",defaultValue = "1") String type){
        return AjaxResult.success(workerCenterService.getTaskAllRepair(type));
    }

    @GetMapping(value = "repairCheckAll",name = "巡检任务")
    public AjaxResult getTaskAllRepairCheck(@RequestParam(value = "type",defaultValue = "1") String type){
        return AjaxResult.success(workerCenterService.getTaskAllRepairCheck(type));
    }

    @GetMapping(value = "bakStatus",name = "库存状态")
    public AjaxResult getBakStatus(){
        return AjaxResult.success(dlpSpareLedgerService.getBakStatus());
    }
}
