/*
 * Exposes the team table over REST as paged listing, insert, batch edit and delete by ids, each a
 * thin call into DlpBaseTeamService whose result is wrapped for the client. Listing reads the page
 * number and size from the filter body and starts PageHelper paging just before the service query.
 */
package com.dorretia.sdhxgk.base.info.controller;

import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseTeam;
import com.dorretia.sdhxgk.base.info.service.DlpBaseTeamService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * (DlpBaseTeam)表控制层
 *
 */
@RestController
@RequestMapping("/dlpBaseTeam")
public class DlpBaseTeamController extends BaseController {
    /**
     * 服务对象
     */
    @Autowired
    private DlpBaseTeamService dlpBaseTeamService;

    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpBaseTeam dlpBaseTeam){
        // startPage binds to the next query on this thread, so nothing may run between it and
        // queryList.
        PageHelper.startPage(dlpBaseTeam.getPageNum(),dlpBaseTeam.getPageSize());
        return getDataTable(dlpBaseTeamService.queryList(dlpBaseTeam));
    }

    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpBaseTeam dlpBaseTeam) {
        return AjaxResult.success(dlpBaseTeamService.insert(dlpBaseTeam));
    }

    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody List<DlpBaseTeam> dlpBaseTeams) {
        // Accepts a list, so several teams can be edited in one request.
        return AjaxResult.success(dlpBaseTeamService.update(dlpBaseTeams));
    }

    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids){
        // For "4, 9" this yields [4, 9], since entries are trimmed. An empty middle entry such as
        // "4,,9" makes parseLong throw before the service runs, while a trailing comma is dropped
        // by split.
        String[] split = ids.split(",");
        Long[] longs = Arrays.stream(split).map(s -> Long.parseLong(s.trim())).toArray(Long[]::new);
        return AjaxResult.success(dlpBaseTeamService.deleteById(longs));
    }
}
