/*
 * Serves listing, batch creation, batch update and batch deletion of app page permission rows
 * through the service's MyBatis-Plus methods. Listing treats backupOne as a comma-separated set of
 * role ids and returns one row per page code.
 */
package com.dorretia.sdhxgk.base.info.controller;

import cn.hutool.core.lang.UUID;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.StringUtils;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.base.info.service.DlpAppPagePermissionService;
import com.dorretia.sdhxgk.power.domain.DlpAppPagePermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description app页面权限设置表前端控制器
 */
@RestController
@RequestMapping("/dlpAppPagePermission")
public class DlpAppPagePermissionController extends BaseController {

    @Autowired
    private DlpAppPagePermissionService dlpAppPagePermissionService;


    @PostMapping("/queryListByRoleId")
    public TableDataInfo queryList(@RequestBody DlpAppPagePermission dlpAppPagePermission) {
        String roleId = dlpAppPagePermission.getBackupOne();
        String permission = dlpAppPagePermission.getPermission();
        QueryWrapper<DlpAppPagePermission> queryWrapper = Wrappers.query();
        if (StringUtils.isNotEmpty(roleId)) {
            // Role ids are split on commas without trimming, so "1, 2" looks for " 2".
            List<String> roleIds = Arrays.stream(roleId.split(",")).collect(Collectors.toList());
            // Rows are sorted by backup_two read as an unsigned number, so "10" sorts after "9";
            // the permission filter applies only when it is non-empty.
            queryWrapper.in("backup_one", roleIds).
                    eq(StringUtils.isNotEmpty(permission), "permission", permission).
                    orderByAsc("CAST(backup_two AS UNSIGNED)");
        } else {
            // Without role ids, only rows with a null or empty backup_one are listed, and the
            // permission filter is ignored.
            queryWrapper.isNull("backup_one").or().eq("backup_one", "");
        }
        List<DlpAppPagePermission> list = dlpAppPagePermissionService.list(queryWrapper);
        List<DlpAppPagePermission> result = new ArrayList<>();
        Set<String> set = new HashSet<>();
        list.stream().forEach(v -> {
            // Set.add returns false for a page code already seen, so only the first row per page
            // is kept; e.g. two roles that both grant page P yield one row, the one with the
            // lowest backup_two when role ids were given.
            if (set.add(v.getPageCode())) {
                result.add(v);
            }
        });
        return getDataTable(result);
    }

    @PostMapping("/add")
    public AjaxResult add(@RequestBody List<DlpAppPagePermission> dlpAppPagePermissions) {
        // Every row gets a fresh random id and creation time, replacing any id the client sent;
        // the map step relies on the setters returning the entity.
        dlpAppPagePermissions = dlpAppPagePermissions.stream().map(v ->
                v.setId(UUID.fastUUID().toString()).setCreateTime(new Date())).collect(Collectors.toList());
        return AjaxResult.success(dlpAppPagePermissionService.saveBatch(dlpAppPagePermissions));
    }

    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody List<DlpAppPagePermission> dlpAppPagePermissions) {
        // Rows are matched by their id, and each gets the current time as its update time.
        dlpAppPagePermissions = dlpAppPagePermissions.stream().map(v -> v.setUpdateTime(new Date())).
                collect(Collectors.toList());
        return AjaxResult.success(dlpAppPagePermissionService.updateBatchById(dlpAppPagePermissions));
    }

    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        // Ids are trimmed, so "a, b" removes a and b.
        String[] split = ids.split(",");
        // Ids are the UUID strings add creates; a null ids throws before splitting.
        List<String> collect = Arrays.stream(split)
                .map(String::trim)
                .collect(Collectors.toList());
        return AjaxResult.success(dlpAppPagePermissionService.removeBatchByIds(collect));
    }


}
