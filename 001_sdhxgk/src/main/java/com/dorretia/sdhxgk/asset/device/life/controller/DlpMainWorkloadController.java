/*
 * Exposes HTTP POST endpoints for personal workload records. Each endpoint passes the request body
 * straight to DlpMainWorkloadService and wraps the result in RespObject. The listing and
 * participant lookups use a DlpMainWorkload from the body as filter criteria. The create, update
 * and delete endpoints forward the body to the service's batch save, update-by-id and delete
 * calls.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.util.IdUtil;

import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainExpe;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainWorkload;
import com.dorretia.sdhxgk.asset.device.life.service.DlpMainWorkloadService;
import com.dorretia.sdhxgk.ds.base.RespObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dlpMainWorkload")
@Api(tags = "工作量")
public class DlpMainWorkloadController {

    @Resource
    private DlpMainWorkloadService dlpMainWorkloadService;

    @PostMapping("/queryMainWorkload")
    @ApiOperation(value = "查询个人工作量")
    public RespObject queryMainWorkload(@RequestBody DlpMainWorkload dlpMainWorkload) {
        List<DlpMainWorkload> dlpMainWorkloads= dlpMainWorkloadService.queryAll(dlpMainWorkload);
        return RespObject.of(dlpMainWorkloads);
    }

    @PostMapping("/addIssueExpe")
    @ApiOperation(value="新增个人工作量")
    public RespObject addIssueExpe(@RequestBody List<DlpMainWorkload> dlpMainWorkload) {
        // Every item gets a fresh snowflake id string that replaces any id the client sent, so the
        // whole batch is inserted as new rows; an empty list passes through with no ids generated.
        dlpMainWorkload.forEach(obj -> {
            String snowflakeNextId = IdUtil.getSnowflakeNextIdStr();
            obj.setId(snowflakeNextId);
        });

        // saveBatch returns one boolean for the whole list, so the caller cannot tell which item
        // failed.
        boolean saveSuc = dlpMainWorkloadService.saveBatch(dlpMainWorkload);
        return RespObject.of(saveSuc);
    }

    @PostMapping("/updateMainWorkload")
    @ApiOperation(value = "更新工作量")
    public RespObject updateMainWorkload(@RequestBody DlpMainWorkload dlpMainWorkload) {
        // The record to change is picked by the id inside the body.
        return RespObject.of(dlpMainWorkloadService.updateById(dlpMainWorkload));
    }

    @PostMapping("/deleteById")
    @ApiOperation(value="删除个人工作量")
    public RespObject deleteById(@RequestBody DlpMainExpe dlpMainExpe) {
        return RespObject.of(dlpMainWorkloadService.deleteByIds(dlpMainExpe));
    }

    @PostMapping("/queryMainWorkloadUsers")
    @ApiOperation(value = "查询参与人员")
    public RespObject queryMainWorkloadUsers(@RequestBody DlpMainWorkload dlpMainWorkload) {
        List<DlpMainWorkload> dlpMainWorkloads= dlpMainWorkloadService.queryMainWorkloadUsers(dlpMainWorkload);
        return RespObject.of(dlpMainWorkloads);
    }
}
