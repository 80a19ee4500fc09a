/*
 * Manages page permission records through the MyBatis-Plus service methods list, save, updateById
 * and removeBatchByIds. Ids are UUID strings created here on add, and delete accepts a
 * comma-separated list of them. Creation and update times are taken from the server clock just
 * before each write.
 */
package com.dorretia.sdhxgk.base.info.controller;

import cn.hutool.core.lang.UUID;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.base.info.service.DlpPagePermissionService;
import com.dorretia.sdhxgk.power.domain.DlpPagePermission;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * (DlpPagePermission)表控制层
 *
 */
@RestController
@RequestMapping("/dlpPagePermission")
public class DlpPagePermissionController extends BaseController {
    /**
     * 服务对象
     */
    @Autowired
    private DlpPagePermissionService dlpPagePermissionService;

    /**
     * The empty wrapper adds no conditions and no paging is started, so the whole table comes back
     * as a single page.
     */
    @PostMapping("/queryList")
    public TableDataInfo queryList() {
        return getDataTable(dlpPagePermissionService.list(new LambdaQueryWrapper<>()));
    }

    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpPagePermission dlpPagePermission) {
        // Any id sent by the client is overwritten with a new random UUID string; the setters
        // return the entity, which is what allows the chain.
        dlpPagePermission.setId(UUID.fastUUID().toString()).setCreateTime(new Date());
        return AjaxResult.success(dlpPagePermissionService.save(dlpPagePermission));
    }

    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpPagePermission dlpPagePermission) {
        dlpPagePermission.setUpdateTime(new Date());
        // The row is matched by the id in the body, so the client must send the id that add
        // generated.
        return AjaxResult.success(dlpPagePermissionService.updateById(dlpPagePermission));
    }

    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        // ids is comma-separated UUIDs as add creates them. Entries are trimmed.
        String[] split = ids.split(",");
        List<String> collect = Arrays.stream(split).map(String::trim).collect(Collectors.toList());
        // Returns the boolean from removeBatchByIds; there is no per-id report of which ids
        // matched a row.
        return AjaxResult.success(dlpPagePermissionService.removeBatchByIds(collect));
    }
}
