/*
 * REST endpoints under /busDeviceAccessories that manage links between a device and its accessory
 * devices. Each link is a row holding deviceCode and otherDeviceCode. The single and batch adds
 * skip accessory codes already linked to the device. Listing resolves each link to its device
 * record through BusDeviceCopyMapper. Update and delete run in transactions that roll back on any
 * exception.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceAccessories;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.dto.StatusEnum;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceAccessoriesService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/busDeviceAccessories", name = "附属设备")
@Api(tags = "附属设备")
public class BusDeviceAccessoriesController {

    @Autowired
    BusDeviceAccessoriesService deviceAccessoriesService;

    @Autowired
    BusDeviceCopyMapper busDeviceCopyMapper;

    /**
     * 批量添加附属设备
     */
    @PostMapping(value = "adds", name = "批量增加")
    @ApiOperation(value = "附属设备的批量增加")
    public AjaxResult insertOtherDevice(@RequestBody List<BusDeviceAccessories> busDeviceAccessories) {
        // The batch is checked against the first item's deviceCode only, so every item is expected
        // to share it. An empty body fails at get(0).
        String deviceCode = busDeviceAccessories.get(0).getDeviceCode();
        LambdaQueryWrapper<BusDeviceAccessories> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(BusDeviceAccessories::getDeviceCode, deviceCode);
        List<BusDeviceAccessories> list = deviceAccessoriesService.list(wrapper);
        // Only links already stored are compared, so duplicates inside the request survive. For
        // example, with X stored and X, Y, Y sent, both Y items are saved.
        busDeviceAccessories.removeIf(k -> {
            return list.stream().anyMatch(z -> z.getOtherDeviceCode().equals(k.getOtherDeviceCode()));
        });
        busDeviceAccessories.forEach(k -> {
            // The status defaults to 未启用字段 only when none is given. The creation time is always
            // set to now.
            if (null == k.getStatus()) {
                k.setStatus(StatusEnum.未启用字段);
            }
            k.setCreateTime(LocalDateTime.now());
        });
        // This runs after the filtering, so an empty list means every item was already linked.
        // That case is reported as success with a message, not as an error.
        if (busDeviceAccessories.size() == 0) {
            return AjaxResult.success("该数据已经存在");
        }
        return deviceAccessoriesService.saveBatch(busDeviceAccessories) ? AjaxResult.success() : AjaxResult.error("该数据未添加");
    }

    /**
     * 增加附属设备
     */
    @PostMapping(value = "add", name = "增加")
    @ApiOperation(value = "附属设备的增加")
    public AjaxResult insert(@RequestBody BusDeviceAccessories busDeviceAccessories) {
        String deviceCode = busDeviceAccessories.getDeviceCode();
        LambdaQueryWrapper<BusDeviceAccessories> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(BusDeviceAccessories::getDeviceCode, deviceCode);
        List<BusDeviceAccessories> list = deviceAccessoriesService.list(wrapper);
        // A match on otherDeviceCode among the device's existing links returns success without
        // saving. Unlike the batch add, no default status is set here.
        boolean b = list.stream().anyMatch(k -> k.getOtherDeviceCode().equals(busDeviceAccessories.getOtherDeviceCode()));
        if (b) {
            return AjaxResult.success("该数据已经存在");
        }
        busDeviceAccessories.setCreateTime(LocalDateTime.now());
        return deviceAccessoriesService.save(busDeviceAccessories) ? AjaxResult.success() : AjaxResult.error();
    }

    @GetMapping(value = "info", name = "详情")
    @ApiOperation(value = "附属设备的详细")
    public AjaxResult info(@RequestParam("id") @NotNull String id) {
        BusDeviceAccessories busDeviceAccessories = deviceAccessoriesService.getById(id);
        return null != busDeviceAccessories ? AjaxResult.success(busDeviceAccessories) : AjaxResult.error();
    }

    @PostMapping(value = "update", name = "附属设备的详细的更新")
    @ApiOperation(value = "更新")
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult update(@RequestBody BusDeviceAccessories busDeviceAccessories) {
        busDeviceAccessories.setUpdateTime(LocalDateTime.now());
        LambdaUpdateWrapper<BusDeviceAccessories> wrapper = new LambdaUpdateWrapper<>();
        // The row to update is picked by the id in the request body. updateTime is stamped before
        // the update is built.
        wrapper.eq(BusDeviceAccessories::getId, busDeviceAccessories.getId());
        boolean update = deviceAccessoriesService.update(busDeviceAccessories, wrapper);
        return update ? AjaxResult.success() : AjaxResult.error();
    }

    @GetMapping(value = "del", name = "附属设备的详细的删除")
    @ApiOperation(value = "删除")
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult dels(@RequestParam("ids") @NotNull String ids) {
        // ids is a comma-separated string, so "a,b" becomes [a, b]. On success the response gives
        // the number of ids requested, not a count checked against the rows removed.
        List<String> list = Arrays.asList(ids.split(","));
        boolean falg = deviceAccessoriesService.removeBatchByIds(list);
        return falg ? AjaxResult.success(Integer.valueOf(list.size())) : AjaxResult.error();
    }

    /**
     * 根据DeviceCode查找出所有相关设备
     */
    @GetMapping(value = "list", name = "附属设备的列表,根据设备的名称查找")
    @ApiOperation(value = "附属设备的列表")
    public AjaxResult getList(@RequestParam("deviceCode") @NotNull String deviceCode) {
        LambdaQueryWrapper<BusDeviceAccessories> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(BusDeviceAccessories::getDeviceCode, deviceCode);
        List<BusDeviceAccessories> list = deviceAccessoriesService.list(wrapper);
        // The initial capacity of 20 is only a sizing hint. The list grows past it as needed.
        List<BusDeviceCopy> endListResult = new ArrayList<>(20);
        list.forEach(k -> {
            String otherDeviceCode = k.getOtherDeviceCode();
            // Each accessory resolves to its device record, when that record still exists; otherId
            // carries the accessory row id so the caller can delete that link.
            BusDeviceCopy busDeviceCopy = busDeviceCopyMapper.selectById(otherDeviceCode);
            // Links whose accessory device record no longer exists are skipped, so the result can
            // be shorter than the number of links.
            if (null == busDeviceCopy) {
                return;
            }
            busDeviceCopy.setOtherId(k.getId());
            endListResult.add(busDeviceCopy);
        });
        return AjaxResult.success(endListResult);
    }
}
