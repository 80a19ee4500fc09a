/*
 * REST endpoints under /allocation pass request bodies and query parameters straight to
 * DlpAllocatioonService and wrap each result in AjaxResult. Listing is paged with PageHelper,
 * which must be started right before the service query so that it applies to that query. Export
 * reuses the same getAll query without paging. It copies each row into an export DTO with a
 * 1-based row number and streams an .xlsx sheet to the HTTP response instead of returning a body.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioon;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.AllDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.AllocationInfoDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.AllocationInfoDtoExportDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.QueryDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.SaveDto;
import com.dorretia.sdhxgk.data.newly.service.allocatioon.DlpAllocatioonService;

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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/allocation")
public class DlpAllocatioonController {
    @Autowired
    DlpAllocatioonService dlpAllocatioonService;
    /**
     * Saves the posted entity directly and puts the boolean outcome into the success message text,
     * so a failed save still returns a success result whose message ends in false.
     */
    @RequestMapping(method = RequestMethod.POST, name = "测试", value = "/test")
    public AjaxResult test(@RequestBody DlpAllocatioon dlpAllocatioon) {
        boolean save = dlpAllocatioonService.save(dlpAllocatioon);
        return AjaxResult.success("成功" + save);
    }

    @GetMapping(value = "queryAll",name = "查询全部")
    public AjaxResult getAll(@RequestParam(defaultValue = "10") int pageSize,
                             @RequestParam(defaultValue = "1") int pageNum, QueryDto queryDto) {
        // PageHelper.startPage only affects the next query run on this thread, so nothing may
        // query between this line and getAll. With the defaults, the first 10 rows of page 1 are
        // returned.
        PageHelper.startPage(pageNum, pageSize);
        List<AllDto> allDto = dlpAllocatioonService.getAll(queryDto);
        // PageInfo reads the paging totals from the list PageHelper returned, so it must wrap that
        // list unchanged.
        PageInfo<AllDto> pageInfo = new PageInfo<AllDto>(allDto);
        return AjaxResult.success(pageInfo);
    }
    @PostMapping(value = "/dels",name = "删除选中")
    public AjaxResult dels(@RequestBody List<Long> idx){
        Integer nums = dlpAllocatioonService.dels(idx);
        return AjaxResult.success(nums);
    }
    @PostMapping(value = "save",name = "保存")
    public AjaxResult save(@RequestBody SaveDto sava){
        // Returns the saved entity itself, whereas edit returns only a count.
        DlpAllocatioon nums = dlpAllocatioonService.saveAll(sava);
        return AjaxResult.success(nums);
    }
    @PostMapping(value = "edit",name = "更改")
    public AjaxResult update(@RequestBody SaveDto saveDto){
        Integer nums = dlpAllocatioonService.updateAll(saveDto);
        return AjaxResult.success(nums);
    }
    @GetMapping(value="info",name = "详细信息")
    public AjaxResult getInfo(Long  id){
        AllocationInfoDto allocationInfoDto = dlpAllocatioonService.getInfo(id);
        return AjaxResult.success(allocationInfoDto);
    }
    @GetMapping("changeStatus")
    public AjaxResult changeStatus(ChangeStatusDto changeStatusDto){
        Integer nums = dlpAllocatioonService.changeStatus(changeStatusDto);
        return AjaxResult.success(nums);
    }
    @PostMapping(value = "export",name = "导出")
    public void export(HttpServletResponse response,@RequestBody QueryDto queryDto){
        // No startPage is called here, so every row matching the filter is exported.
        List<AllDto> all = dlpAllocatioonService.getAll(queryDto);
        String fileName = "设备调拨变动表";
        String sheetName = fileName;
        // An index-based stream gives each row its position, e.g. the third record gets row 3.
        List<AllocationInfoDtoExportDto> list = IntStream.range(0, all.size()).mapToObj(k -> {
            AllocationInfoDtoExportDto allocationInfoDtoExportDto = new AllocationInfoDtoExportDto();
            BeanUtils.copyProperties(all.get(k),allocationInfoDtoExportDto);
            allocationInfoDtoExportDto.setRow(k+1);
            return  allocationInfoDtoExportDto;
        }).collect(Collectors.toList());
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // The sheet title is URL-encoded and sent as filename* with the utf-8 prefix so the
            // non-ASCII name survives the header. The .xlsx suffix is appended after encoding.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName+".xlsx");
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(0, sheetName).head(AllocationInfoDtoExportDto.class).build();
            writer.write(list, build);
            // finish writes out the workbook and closes the writer; until it runs, the sheet in
            // the stream is not complete.
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
