/*
 * Exposes the project main table to the front end and passes every request straight to a service.
 * Paged queries, lookup, status change, add, bulk and single edit, and deletion go to
 * DlpTaskProMainService. Process and file changes go to CommonService, keyed by order number.
 * Export hands the response to the service, which writes the file itself.
 */
package com.dorretia.sdhxgk.unpeek.controller;

import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain;
import com.dorretia.sdhxgk.unpeek.domain.dto.common.UpdateFileAndProDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.ListAllDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.SaveDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.UpdateDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.UpdateTaskDto;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProMainMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProMainService;
import com.dorretia.sdhxgk.unpeek.service.common.CommonService;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述 项目主表  --前台调用控制器
 */
@RestController
@RequestMapping("/dlpTaskProMain")
public class DlpTaskProMainController {
    /**
     * Shared service for process and file changes, which are keyed by order number rather than by
     * id.
     */
    @Autowired
    CommonService commonService;
    @Autowired
    DlpTaskProMainMapper dlpTaskProMainMapper;
    @Autowired
    DlpTaskProMainService dlpTaskProMainService;

    /**
     * 描述 查询所有数据
     *
     * @param pageSize       分页大小
     * @param pageNum        页码
     * @param dlpTaskProMain 入参dto 对象
     * @return 结果对象
     */
    @GetMapping("/queryAll")
    public AjaxResult queryAll(@RequestParam(defaultValue = "10") int pageSize, @RequestParam(defaultValue = "1") int pageNum, DlpTaskProMain dlpTaskProMain) {
        List<ListAllDto> listAllDtos = dlpTaskProMainService.queryAll(dlpTaskProMain, pageSize, pageNum);
        // PageInfo reads the totals from the list when the service returned a PageHelper page;
        // otherwise it describes only the rows given.
        PageInfo<ListAllDto> pageInfo = new PageInfo<>(listAllDtos);
        return AjaxResult.success(pageInfo);
    }

    /**
     * 描述 根据id 进行查询
     *
     * @param id id 结果对象
     * @return
     */
    @GetMapping("/info")
    public AjaxResult queryById(Long id) {
        return AjaxResult.success(dlpTaskProMainService.queryById(id));
    }

    /**
     * 描述 改变状态
     *
     * @param status 状态
     * @return 结果对象
     */
    @GetMapping(value = "changeStatus", name = "更改状态(工作流)")
    public AjaxResult changeStatus(Long id, String status) {
        // The status change is a GET that takes id and status as query parameters, and this method
        // passes the status on without checking it.
        return AjaxResult.success(dlpTaskProMainService.changeStatus(id, status));
    }


    /**
     * 描述 详情添加
     *
     * @param saveDto 入参对象
     * @return 结果对象
     */
    @PostMapping("/add")
    public AjaxResult add(@RequestBody SaveDto saveDto) {
        return AjaxResult.success(dlpTaskProMainService.insert(saveDto));
    }

    /**
     * 描述 修改
     *
     * @param updateDto 入参dto
     * @return 结果对象
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody UpdateDto updateDto) {
        // edit takes an UpdateDto and calls updateByIds, while editOne below takes an
        // UpdateTaskDto and calls updateByIdOne; the two endpoints differ in both payload and
        // service method.
        return AjaxResult.success(dlpTaskProMainService.updateByIds(updateDto));
    }

    @PostMapping("/editOne")
    public AjaxResult editOne(@RequestBody UpdateTaskDto UpdateTaskDto) {
        return AjaxResult.success(dlpTaskProMainService.updateByIdOne(UpdateTaskDto));
    }


    /**
     * 描述  根据id    进行删除
     *
     * @param idx 列表集合
     * @return 结果对象
     */
    @PostMapping("/deleteByIds")
    public AjaxResult deleteById(@RequestBody List<Integer> idx) {

        // Ids arrive here as Integer, while queryById takes a Long id.
        return AjaxResult.success(dlpTaskProMainService.deleteByIds(idx));
    }


    /**
     * 描述 修改工序
     *
     * @return 结果对象
     */
    @PostMapping("changePro")
    public AjaxResult changePro(@RequestBody UpdateFileAndProDto updateFileAndProDto) {
        // Unlike DlpTaskProController, which changes processes by id, this endpoint passes the
        // order number.
        int i = commonService.updatePro(updateFileAndProDto.getProList(), updateFileAndProDto.getOrders());
        return AjaxResult.success(i);
    }

    /**
     * 描述 修改文件
     *
     * @param updateFileAndProDto 入参
     * @return 结果DTO
     */
    @PostMapping("changeFile")
    public AjaxResult changeFile(@RequestBody UpdateFileAndProDto updateFileAndProDto) {
        int i = commonService.updateFile(updateFileAndProDto.getFileList(), updateFileAndProDto.getOrders());
        return AjaxResult.success(i);
    }


    /**
     * 描述 导出
     *
     * @param response 响应对象
     * @param dlpTaskProMain 入参对象
     */
    @PostMapping("/export")
    public void export(HttpServletResponse response, @RequestBody DlpTaskProMain dlpTaskProMain) {
        // The method returns void because the service writes the headers and body directly to the
        // response, so nothing is wrapped in AjaxResult.
        dlpTaskProMainService.export(response, dlpTaskProMain);
    }
}
