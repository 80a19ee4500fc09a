/*
 * REST endpoints under "dlpTaskProRule" for listing, deleting, editing, inserting and exporting
 * DlpTaskProRule records, each one handing straight off to DlpTaskProRuleService. Listing and
 * export both use the service's getAll with the same filter object. Listing wraps the result in a
 * PageHelper page, while export takes the full result and streams it as an Excel workbook.
 */
package com.dorretia.sdhxgk.unpeek.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProRule;
import com.dorretia.sdhxgk.unpeek.domain.dto.dlpTaskProRule.DlpTaskProRuleExcel;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProRuleService;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dlpTaskProRule")
public class DlpTaskProRuleController {
    @Autowired
    DlpTaskProRuleService service;

    @GetMapping("list")
    public AjaxResult List(@RequestParam(defaultValue = "1") Integer pageNum, @RequestParam(defaultValue = "10") Integer pageSize, DlpTaskProRule dlpTaskProRule) {
        // PageHelper binds the page settings to the next query run on this thread, so getAll must
        // stay right after this call; putting any other query in between would page that query
        // instead.
        PageHelper.startPage(pageNum, pageSize);
        List<DlpTaskProRule> all = service.getAll(dlpTaskProRule);
        // PageInfo reads the paging totals that PageHelper attached to the returned list; with
        // page 1 and size 10, it holds up to 10 rows plus the overall count.
        PageInfo<DlpTaskProRule> end = new PageInfo(all);
        return AjaxResult.success(end);
    }

    @PostMapping("delByid")
    public AjaxResult dels(@RequestBody List<Integer> ids) {
        Integer num = service.dels(ids);
        // The service returns an affected-row count, and zero is reported as an error; the edit
        // and insert endpoints below use the same check.
        return (num > 0) ? AjaxResult.success(num) : AjaxResult.error();
    }
    @PostMapping("edit")
    public AjaxResult update(@RequestBody DlpTaskProRule dlpTaskProRule) {
        Integer update = service.update(dlpTaskProRule);
        return (update > 0) ? AjaxResult.success(update) : AjaxResult.error();
    }
    @PostMapping("insert")
    public AjaxResult save(@RequestBody DlpTaskProRule dlpTaskProRule) {
        Integer i = service.insert(dlpTaskProRule);
        return (i > 0) ? AjaxResult.success(i) : AjaxResult.error();
    }
    @PostMapping(value = "export",name = "导出功能")
    public void export(HttpServletResponse response, @RequestBody DlpTaskProRule dlpTaskProRule) {
        String fileName = "保养级别导出";
        String sheetName = fileName;
        List<DlpTaskProRule> all = service.getAll(dlpTaskProRule);
        // An index range is streamed instead of the list so each row can carry its zero-based
        // position; three records get size values 0, 1 and 2.
        List<DlpTaskProRuleExcel> collect = IntStream.range(0, all.size()).mapToObj(k -> {
            DlpTaskProRuleExcel excel = new DlpTaskProRuleExcel();
            // Only properties whose names and types match are copied, so Excel-only fields such as
            // size must be set afterwards.
            BeanUtils.copyProperties(all.get(k), excel);
            excel.setSize(k);
            return excel;
        }).collect(Collectors.toList());
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // The sheet name keeps the raw text; only the header filename is percent-encoded,
            // because header values must stay ASCII.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(0, sheetName).head(DlpTaskProRuleExcel.class).build();
            writer.write(collect, build);

            // finish writes the workbook out to the response stream. Any exception in this block
            // is printed and not rethrown, so the endpoint still returns normally.
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
