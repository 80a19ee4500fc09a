/*
 * Serves HTTP POST endpoints for fault repair orders, covering paged search, create, update,
 * audit, delete, export and several analyses that hand the body to RepairInfoService. The subtree
 * search loads devices through BusDeviceCopyService and walks their parentId links with
 * getDeviceCodeRec. The collected ids then go to the repair query as deviceCodes.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.RepairInfo;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.service.RepairInfoService;
import com.dorretia.sdhxgk.asset.device.life.vo.RepairInfoVo;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "故障报修")
@RestController
@RequestMapping("repairInfo")
public class RepairInfoController {

    @Resource
    private RepairInfoService repairInfoService;
    @Resource
    private BusDeviceCopyService busDeviceCopyService;

    @PostMapping("/queryRepairOrder")
    @ApiOperation(value = "分页查询故障报修单")
    public DataGrid<BusDeviceCopy> queryRepairOrder(@RequestBody RepairInfoVo repairInfoVo) {
        PageHelper.startPage(repairInfoVo.getPage(), repairInfoVo.getRows());
        RepairInfo repairInfo = new RepairInfo();
        BeanUtil.copyProperties(repairInfoVo, repairInfo);
        return PageHelperUtil.getDataGrid(repairInfoService.queryAll(repairInfo));
    }

    @PostMapping("/queryRepairOrderRec")
    @ApiOperation(value = "递归分页查询故障报修单")
    public DataGrid<BusDeviceCopy> queryRepairOrderRec(@RequestBody RepairInfoVo repairInfoVo) {
        // Starts as an empty grid, which is what the caller gets when the device list comes back
        // empty.
        DataGrid<BusDeviceCopy> res = new DataGrid<>();

        RepairInfo repairInfo = new RepairInfo();
        BeanUtil.copyProperties(repairInfoVo, repairInfo);
        // The single-device filter is cleared because device matching is done below through
        // deviceCodes, or not at all.
        repairInfo.setDeviceId(null);

        // The literal id HXGK skips the tree walk, and with deviceId cleared and no deviceCodes
        // set the repair orders are paged without any device filter.
        if ("HXGK".equals(repairInfoVo.getDeviceId())) {
            PageHelper.startPage(repairInfoVo.getPage(), repairInfoVo.getRows());
            res = PageHelperUtil.getDataGrid(repairInfoService.queryAll(repairInfo));
        } else {
            BusDeviceCopy model = new BusDeviceCopy();
            // An empty BusDeviceCopy with no fields set is the filter, and the result is the tree
            // the walk searches.
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyService.queryAll(model);

            if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                // 递归查询当前设备及所有子设备的故障报修单
                String deviceCode = repairInfoVo.getDeviceId();
                List<String> deviceCodes = new ArrayList<>();
                getDeviceCodeRec(deviceCode, busDeviceCopies, deviceCodes);
                // The requested device is appended after its descendants so that its own orders
                // are included; for a tree A→B→C with A requested, deviceCodes becomes [B, C, A].
                deviceCodes.add(deviceCode);

                repairInfo.setDeviceCodes(deviceCodes);

                // Paging starts only after the device list has been read, so the page and row
                // limits apply to the repair query and not to the device list.
                PageHelper.startPage(repairInfoVo.getPage(), repairInfoVo.getRows());
                res = PageHelperUtil.getDataGrid(repairInfoService.queryAll(repairInfo));
            }
        }
        return res;
    }

    /**
     * Collects, depth-first, the id of every device below parentId by appending each matching
     * child and then recursing on it, rescanning the whole list at each level. It fills and
     * returns the same deviceCodes list it was given, and parentId must be non-null because equals
     * is called on it.
     */
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceDtos, List<String> deviceCodes) {
        busDeviceDtos.forEach(obj -> {
            if (parentId.equals(obj.getParentId())) {
                deviceCodes.add(obj.getId());
                getDeviceCodeRec(obj.getId(), busDeviceDtos, deviceCodes);
            }
        });

        return deviceCodes;
    }

    @PostMapping("/addRepairOrder")
    @ApiOperation(value="新增故障报修单")
    public RespObject addRepairOrder(@RequestBody RepairInfo repairInfo) {
        // One snowflake value serves as the repair order number and, when the client sent no id,
        // as the record id too.
        String snowflakeNextId = IdUtil.getSnowflakeNextIdStr();
        String id = repairInfo.getId();
        if (StrUtil.isEmpty(id)) {
            repairInfo.setId(snowflakeNextId);
        }
        repairInfo.setRepairOrder(snowflakeNextId);
        boolean saveSuc = repairInfoService.save(repairInfo);
        if (saveSuc) {
            // Returns the order number; a client-supplied id r1 stays the id while the new value
            // becomes the order number sent back.
            return RespObject.of(snowflakeNextId);
        } else {
            return RespObject.of("");
        }

    }

    @PostMapping("/deleteById")
    @ApiOperation(value="删除故障报修单")
    public RespObject deleteById(@RequestBody RepairInfo repairInfo) {
        return RespObject.of(repairInfoService.deleteByIds(repairInfo));
    }

    @PostMapping("/updateRepairOrder")
    @ApiOperation(value = "修改故障报修单")
    public RespObject updateRepairOrder(@RequestBody RepairInfo repairInfo) {
        return RespObject.of(repairInfoService.updateById(repairInfo));
    }
    /**
     * 根据故障报修单批量导出
     */
    @ApiOperation(value = "故障报修单批量导出")
    @PostMapping(value = "/exportRepairOrder")
    public void exportListByQuery(HttpServletRequest request, HttpServletResponse response, @RequestBody RepairInfo repairInfo) {
        repairInfoService.exportRepairOrder(request,response,repairInfo);
    }


    @ApiOperation(value = "故障报修单审核")
    @PostMapping(value = "/audittRepairOrder")
    public RespObject audittRepairOrder(HttpServletRequest request, HttpServletResponse response, @RequestBody RepairInfo repairInfo) {
        // Auditing is a plain updateById with the body, so the audit outcome arrives as fields of
        // the record.
        return RespObject.of(repairInfoService.updateById(repairInfo));
    }

    @ApiOperation(value = "故障类型分析")
    @PostMapping(value = "/issueTypeAnaly")
    public RespObject issueTypeAnaly(@RequestBody RepairInfo repairInfo) {
        return RespObject.of(repairInfoService.issueTypeAnaly(repairInfo));
    }

    @ApiOperation(value = "故障率趋势分析")
    @PostMapping(value = "/issueRateAnalyoooooooooooooBackup")
    public RespObject issueRateAnaly(@RequestBody RepairInfo repairInfo) {
        // This endpoint and devIssueRateAnaly call the same issueRateAnaly service method with the
        // body.
        return RespObject.of(repairInfoService.issueRateAnaly(repairInfo));
    }

    @ApiOperation(value = "设备故障率趋势分析")
    @PostMapping(value = "/issueRateAnaly")
    public RespObject devIssueRateAnaly(@RequestBody RepairInfo repairInfo) {
        return RespObject.of(repairInfoService.issueRateAnaly(repairInfo));
    }

    @ApiOperation(value = "设备可靠性系数")
    @PostMapping(value = "/deviceDepFactor")
    public RespObject deviceDepFactor(@RequestBody RepairInfo repairInfo) {
        return RespObject.of(repairInfoService.deviceDepFactor(repairInfo));
    }

    @ApiOperation(value = "报修情况分析报修次数(柱状图)")
    @PostMapping(value = "/issueSituAnaly")
    public RespObject issueSituAnaly(@RequestBody RepairInfo repairInfo) {
        return RespObject.of(repairInfoService.issueSituAnaly(repairInfo));
    }

    @ApiOperation(value = "故障修复完成次数(折线图)")
    @PostMapping(value = "/issueRepaired")
    public RespObject issueRepaired(@RequestBody RepairInfo repairInfo) {
        return RespObject.of(repairInfoService.issueRepaired(repairInfo));
    }
}
