/*
 * Exposes REST endpoints under /dlpRetrofitTracking for listing, creating, editing, fetching,
 * deleting and exporting device change-status tracking records, with each endpoint handing its
 * work to DlpRetrofitTrackingService. The list endpoint turns on PageHelper paging just before the
 * service query, so that query returns one page, and wraps the result in PageInfo. The export
 * endpoint runs the same query without paging, can narrow the rows to the requested ids, numbers
 * them, and streams them to the client as an xlsx workbook.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.service.commons.web.AjaxResult;
import com.dorretia.sdhxgk.data.newly.domain.DlpRetrofitTracking;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.DlpRetrofitTrackingInfoDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.DlpRetrofitTrackingSaveDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.DlpRetrofitTrackingUpdateDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.ExcelRemodelDto;
import com.dorretia.sdhxgk.data.newly.service.DlpRetrofitTrackingService;
import com.dorretia.sdhxgk.power.annotation.Permission;

import java.net.URLEncoder;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dlpRetrofitTracking")
public class DlpRetrofitTrackingController {
    @Autowired
    DlpRetrofitTrackingService service;

    /**
     * 设备变更状态列表
     * @param dlpRetrofitTracking
     * @return
     */
    @GetMapping("/list")
    @Permission
    public AjaxResult queryAll(DlpRetrofitTracking dlpRetrofitTracking){
        // PageHelper pages only the next query run on this thread, so this call must come right
        // before service.queryAll with nothing in between.
        PageHelper.startPage(dlpRetrofitTracking.getPageNum(),dlpRetrofitTracking.getPageSize());
        List<DlpRetrofitTracking> list = service.queryAll(dlpRetrofitTracking);
        PageInfo<DlpRetrofitTracking> dlpRetrofitTrackingPageInfo = new PageInfo<>(list);
        return AjaxResult.success(dlpRetrofitTrackingPageInfo);
    }

    /**
     * 设备变更状态新增
     * @param dlpRetrofitTracking
     * @return
     */
    @PostMapping("save")
    public AjaxResult save(@RequestBody DlpRetrofitTrackingSaveDto dlpRetrofitTracking){
       Integer integer = service.insertOne(dlpRetrofitTracking);
       // The service returns the number of affected rows. A count of zero is reported as an error,
       // and a positive count is returned as the payload.
       return integer > 0? AjaxResult.success(integer) : AjaxResult.error();
    }

    /**
     * 设备变更状态修改
     * @param dto
     * @return
     */
    @PostMapping("edit")
    public AjaxResult update(@RequestBody DlpRetrofitTrackingUpdateDto dto){
        Integer integer = service.upById(dto);
        return integer > 0? AjaxResult.success(integer) : AjaxResult.error();
    }

    /**
     * 设备变更状态 单条 查询
     * @param id
     * @return
     */
    @GetMapping("/getinfo")
    public AjaxResult getByid(Integer id){
        DlpRetrofitTrackingInfoDto dlpRetrofitTrackingInfoDto = service.selcetInfo(id);
        return AjaxResult.success(dlpRetrofitTrackingInfoDto);
    }

    /**
     * 设备变更状态 删除、
     * @param idx
     * @return
     */
    @PostMapping("/del")
    public AjaxResult delById(@RequestBody List<Integer> idx){
        // The whole id list is passed to the service in one call. As with save and edit, a count
        // of zero maps to an error.
        Integer ids = service.delById(idx);
        return ids > 0? AjaxResult.success(ids) : AjaxResult.error();
    }

    @PostMapping("/export")
    public void exportAll(HttpServletResponse response,@RequestBody DlpRetrofitTracking dlpRetrofitTracking){
        // No startPage is called here, so every record matching the filter fields is exported, not
        // just one page.
        List<DlpRetrofitTracking> all = service.queryAll(dlpRetrofitTracking);
        List<DlpRetrofitTracking> collect = all;
        // When ids is null or empty, all matched rows are kept. Otherwise only rows whose id is in
        // the list remain, in query order, so ids [3,7] keeps just those two records.
        if (ObjectUtil.isNotEmpty(dlpRetrofitTracking.getIds())){
            collect = all.stream().filter(k -> dlpRetrofitTracking.getIds().contains(k.getId())).collect(Collectors.toList());
        }
        // The lambda below needs an effectively final variable, and collect may have been
        // reassigned above.
        List<DlpRetrofitTracking> finalCollect = collect;
        List<Object> list = IntStream.range(0,collect.size()).mapToObj(k -> {
            ExcelRemodelDto excelRemodelDto = new ExcelRemodelDto();
            BeanUtils.copyProperties(finalCollect.get(k),excelRemodelDto );
            // Row numbers are 1-based positions in the filtered list, so the third exported record
            // gets row 3 whatever its id is.
            excelRemodelDto.setRow(k+1);
            return excelRemodelDto;
        }).collect(Collectors.toList());
        String fileName = "设备变更状态列表";
        String sheetName = fileName;
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // The name is URL-encoded so the non-ASCII file name survives in the RFC 5987
            // filename* header parameter.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" +fileName+ ".xlsx");
            //写文件
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            // This is sheet index 0, and its column headers are taken from the ExcelRemodelDto
            // class.
            WriteSheet build = EasyExcel.writerSheet(0,sheetName).head(ExcelRemodelDto.class).build();
            writer.write(list,build);
            // finish completes the workbook and writes it out. Without this call the client would
            // receive an unreadable file.
            writer.finish();
            response.flushBuffer();
         } catch (Exception e){
            // Failures are only printed and not rethrown, so the request still ends normally with
            // whatever had already been written.
            e.printStackTrace();
        }
    }
}
