/*
 * Serves repair work order endpoints: a plain paged search, a paged search over a device subtree,
 * create, update, delete and export. The subtree search follows the same steps as the experience
 * search but hands the descendant walk to DeviceTree, and PageHelper is started just before the
 * order query so that only that query is paged. Creating an order assigns a snowflake order code
 * and fills in the id when it is absent. It also stores the repair duration as text in days,
 * hours, minutes and seconds, taken from the begin and end times. Export is handed entirely to the
 * service.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUnit;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainOrder;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.service.DlpMainOrderService;
import com.dorretia.sdhxgk.asset.device.life.util.DateUtils;
import com.dorretia.sdhxgk.asset.device.life.util.DeviceTree;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpMainOrderVo;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dlpMainOrder")
@Api(tags = "维修工单")
public class DlpMainOrderController {


    @Resource
    private DlpMainOrderService dlpMainOrderService;
    @Resource
    private BusDeviceCopyService busDeviceCopyService;
    /**
     * Walks device parent links to collect descendant codes for the subtree search.
     */
    @Resource
    DeviceTree deviceTree;

    /**
     * 分页查询维修工单
     *
     * @param dlpMainOrderVo
     * @return
     */
    @PostMapping("/queryMainOrder")
    @ApiOperation("分页查询维修工单")
    public DataGrid<BusDeviceCopy> queryMainOrder(@RequestBody DlpMainOrderVo dlpMainOrderVo) {
        // The bean copy that follows runs no query, so this paging still applies to queryAll.
        PageHelper.startPage(dlpMainOrderVo.getPage(), dlpMainOrderVo.getRows());
        DlpMainOrder dlpMainOrder = new DlpMainOrder();
        BeanUtil.copyProperties(dlpMainOrderVo, dlpMainOrder);
        return PageHelperUtil.getDataGrid(dlpMainOrderService.queryAll(dlpMainOrder));
    }


    /**
     * 递归分页查询维修工单
     *
     * @param dlpMainOrderVo
     * @return
     */
    @PostMapping("/queryMainOrderRec")
    @ApiOperation("递归分页查询维修工单")
    public DataGrid<BusDeviceCopy> queryMainOrderRec(@RequestBody DlpMainOrderVo dlpMainOrderVo) {
        // Returned still empty when no devices are found in the non-HXGK branch.
        DataGrid<BusDeviceCopy> res = new DataGrid<>();
        DlpMainOrder dlpMainOrder = new DlpMainOrder();
        BeanUtil.copyProperties(dlpMainOrderVo, dlpMainOrder);
        String deviceCode = dlpMainOrderVo.getDeviceCode();
        // Cleared so that filtering uses the device code list instead of the single code.
        dlpMainOrder.setDeviceCode(null);
        //进行过滤，如果是HXGK，则直接查询所有数据，否则的话递归获取所有的子集数据
        if ("HXGK".equals(dlpMainOrderVo.getDeviceCode())) {
            PageHelper.startPage(dlpMainOrderVo.getPage(), dlpMainOrderVo.getRows());
            res = PageHelperUtil.getDataGrid(dlpMainOrderService.queryAll(dlpMainOrder));
        } else {
            //读取出所有的设备信息
            BusDeviceCopy model = new BusDeviceCopy();
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyService.queryAll(model);
            if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                List<String> deviceCodes = new ArrayList<>();
                //获取所有对应的叶子
                deviceTree.getDeviceCodeRec(deviceCode, busDeviceCopies, deviceCodes);
                deviceCodes.add(deviceCode);
                dlpMainOrder.setDeviceCodes(deviceCodes);
                //根据设备编码查询维修工单
                PageHelper.startPage(dlpMainOrderVo.getPage(), dlpMainOrderVo.getRows());
                List<DlpMainOrder> dlpMainOrders = dlpMainOrderService.queryAll(dlpMainOrder);
                res = PageHelperUtil.getDataGrid(dlpMainOrders);
            }
        }
        return res;
    }

    /**
     * 新增维修工单
     *
     * @param dlpMainOrder
     * @return
     */
    @PostMapping("/addMainOrder")
    @ApiOperation("新增维修工单")
    public RespObject addMainOrder(@RequestBody DlpMainOrder dlpMainOrder) {
        // A caller-supplied id is kept, and only a null or empty id is replaced.
        String id = dlpMainOrder.getId();
        String snowflakeNextIdStr = IdUtil.getSnowflakeNextIdStr();
        if (StrUtil.isEmpty(id)) {
            dlpMainOrder.setId(snowflakeNextIdStr);
        }
        // The order code is always a new snowflake, so it differs from the id whenever the caller
        // supplied one.
        dlpMainOrder.setOrderCode(snowflakeNextIdStr);
        //计算维修总时长，格式为"x天x时x分x秒"
        Date mainBeginTime = dlpMainOrder.getMainBeginTime();
        Date mainEndTime = dlpMainOrder.getMainEndTime();
        StringBuilder timeDiff = new StringBuilder();
        if (mainBeginTime != null && mainEndTime != null) {
            // Each unit is measured from a begin time moved past the units already counted, so
            // each later count holds only the remainder. If between gives whole elapsed units,
            // 08:00:00 to 11:00:20 two days later gives 2 days, 3 hours, 0 minutes (skipped) and
            // 20 seconds, which is "2天3时20秒".
            long day = DateUtils.between(mainBeginTime, mainEndTime, DateUnit.DAY);
            if (day > 0) {
                timeDiff.append(day).append("天");
                // Moving the begin time forward keeps the hour count below a day; without it,
                // hours would cover the whole span.
                mainBeginTime = DateUtil.offsetDay(mainBeginTime, (int) day);
            }
            long hour = DateUtils.between(mainBeginTime, mainEndTime, DateUnit.HOUR);
            if (hour > 0) {
                timeDiff.append(hour).append("时");
                mainBeginTime = DateUtil.offsetHour(mainBeginTime, (int) hour);
            }
            long minute = DateUtils.between(mainBeginTime, mainEndTime, DateUnit.MINUTE);
            if (minute > 0) {
                timeDiff.append(minute).append("分");
                mainBeginTime = DateUtil.offsetMinute(mainBeginTime, (int) minute);
            }
            long second = DateUtils.between(mainBeginTime, mainEndTime, DateUnit.SECOND);
            if (second > 0) {
                timeDiff.append(second).append("秒");
            }
            // Set only when both times are present, and the text is empty if every count is zero
            // or less.
            dlpMainOrder.setMainTotalTime(timeDiff.toString());
        }
        boolean saveSuc = dlpMainOrderService.save(dlpMainOrder);
        if (saveSuc) {
            // Returns the order code, which equals the id only when the id was generated here.
            return RespObject.of(snowflakeNextIdStr);
        }
        // An empty string signals that the save failed.
        return RespObject.of("");
    }

    /**
     * 修改维修工单
     *
     * @param dlpMainOrder
     * @return
     */
    @PostMapping("/updateMainOrder")
    @ApiOperation("修改维修工单")
    public RespObject updateMainOrder(@RequestBody DlpMainOrder dlpMainOrder) {
        return RespObject.of(dlpMainOrderService.updateById(dlpMainOrder));
    }

    /**
     * 删除维修工单
     *
     * @param dlpMainOrder
     * @return
     */
    @PostMapping("/deleteById")
    @ApiOperation("删除维修工单")
    public RespObject deleteById(@RequestBody DlpMainOrder dlpMainOrder) {
        // The whole entity is passed, and the service reads the ids to delete from it.
        return RespObject.of(dlpMainOrderService.deleteByIds(dlpMainOrder));
    }

    /**
     * 维修工单批量导出
     *
     * @param request
     * @param response
     * @param dlpMainOrder
     */
    @ApiOperation("维修工单批量导出")
    @PostMapping(value = "/exportListByQuery")
    public void exportListByQuery(HttpServletRequest request, HttpServletResponse response, @RequestBody DlpMainOrder dlpMainOrder) {
        // The service writes the export directly to the response.
        this.dlpMainOrderService.exportMainOrder(request, response, dlpMainOrder);

    }

}
