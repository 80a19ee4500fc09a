/*
 * Serves the execute-rule endpoints: paged listing, add, batch edit, building a cron expression,
 * deleting by a comma-separated id list, Excel export, Excel import and download of a blank
 * template. Each endpoint hands its work to DlpBaseExecuteRuleService. The controller only
 * prepares the input (paging, id parsing) and shapes the output (AjaxResult, TableDataInfo or an
 * Excel stream). Export and import move data between DlpBaseExecuteRule and ExecuteRuleExcelDto
 * with BeanUtils.copyProperties, which copies properties whose names and types match.
 */
package com.dorretia.sdhxgk.base.info.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseExecuteRule;
import com.dorretia.sdhxgk.base.info.domain.TaskScheduleModel;
import com.dorretia.sdhxgk.base.info.domain.dto.excel.ExecuteRuleExcelDto;
import com.dorretia.sdhxgk.base.info.service.DlpBaseExecuteRuleService;

import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 执行规则Controller
 */
@RestController
@RequestMapping("/dlpBaseExecuteRule")
public class DlpBaseExecuteRuleController extends BaseController {

    /**
     * The single collaborator; every endpoint below delegates its query or write to this service.
     */
    @Autowired
    private DlpBaseExecuteRuleService dlpBaseExecuteRuleService;

    /**
     * 查询执行规则列表
     */
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpBaseExecuteRule dlpBaseExecuteRule) {
        // PageHelper keeps the page settings per thread and applies them to the next MyBatis
        // query, so this call must come right before the service call whose first query is the one
        // to page.
        PageHelper.startPage(dlpBaseExecuteRule.getPageNum(), dlpBaseExecuteRule.getPageSize());
        return getDataTable(dlpBaseExecuteRuleService.queryList(dlpBaseExecuteRule));
    }

    /**
     * 新增执行规则
     */
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpBaseExecuteRule dlpBaseExecuteRule) {
        return AjaxResult.success(dlpBaseExecuteRuleService.insert(dlpBaseExecuteRule));
    }

    /**
     * 修改执行规则
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody List<DlpBaseExecuteRule> dlpBaseExecuteRules) {
        return AjaxResult.success(dlpBaseExecuteRuleService.update(dlpBaseExecuteRules));
    }
    /**
     * 生成cron表达式
     */
    @PostMapping("/createCron")
    public AjaxResult createCron(@RequestBody TaskScheduleModel taskScheduleModel) {
        return AjaxResult.success(dlpBaseExecuteRuleService.createCron(taskScheduleModel));
    }

    /**
     * 删除执行规则
     */
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        // For example, ids "3, 7,12" splits into "3", " 7" and "12", which are trimmed and parsed
        // to 3, 7 and 12. An empty or non-numeric piece, such as the one in "1,,2", throws
        // NumberFormatException before the service is reached, and a missing ids parameter fails
        // on split.
        String[] split = ids.split(",");
        Long[] longs = Arrays.stream(split).map(s -> Long.parseLong(s.trim())).toArray(Long[]::new);
        return AjaxResult.success(dlpBaseExecuteRuleService.deleteById(longs));
    }


    @PostMapping(value = "export",name = "导出")
    @ApiOperation(value = "导出")
    public void export(HttpServletResponse response, @RequestBody DlpBaseExecuteRule dlpBaseExecuteRule){
        String fileName = "执行规则导出";
        String sheetName = fileName;
        // No PageHelper.startPage precedes this query, so the export holds every row matching the
        // filter, not one page.
        List<DlpBaseExecuteRule> temp = dlpBaseExecuteRuleService.queryList(dlpBaseExecuteRule);
        // An index range is used instead of a plain map so that each row can be numbered: idSize
        // gets k + 1, so the first exported row is 1.
        List<ExecuteRuleExcelDto> collect = IntStream.range(0, temp.size()).mapToObj((k) -> {
            ExecuteRuleExcelDto dlpMainExpeExcelDto = new ExecuteRuleExcelDto();
            BeanUtils.copyProperties(temp.get(k), dlpMainExpeExcelDto);
            dlpMainExpeExcelDto.setIdSize(k + 1);
            return dlpMainExpeExcelDto;
        }).collect(Collectors.toList());

        // Any exception while writing is only printed, so the caller gets no error body; the
        // response may already hold part of the workbook.
        try {
            //设置相应头的类型和格式
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // The file name is percent-encoded so its Chinese characters survive the header. The
            // filename*= form carries a UTF-8 charset prefix, while the template download uses
            // plain filename=.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition",
                    "attachment;filename*=utf-8''" + fileName + ".xlsx");

            //创建ExcelWriter
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            //创建Sheet
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(ExecuteRuleExcelDto.class).build();
            //写出数据
            writer.write(collect, build);
            //关闭流
            writer.finish();
            // finish() has written and closed the workbook, and flushBuffer then commits what is
            // buffered to the client.
            response.flushBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * SneakyThrows lets the IOException from getInputStream escape unchecked.
     */
    @SneakyThrows
    @ApiOperation("导入")
    @PostMapping(value = "import",name = "导入")
    public AjaxResult importFile(MultipartFile file) {
        // doReadSync reads the first sheet completely into memory and maps columns through the
        // header of ExecuteRuleExcelDto.
        List<ExecuteRuleExcelDto> list = EasyExcel.read(file.getInputStream()).head(ExecuteRuleExcelDto.class).sheet().doReadSync();
        // The user is looked up once, so every imported row gets the same creator nickname, while
        // each row gets its own creation timestamp.
        SysUser user = AuthUtil.currentUser();
        List<DlpBaseExecuteRule> collect = list.stream().map(
                K -> {
                    DlpBaseExecuteRule dlpBaseExecuteRule = new DlpBaseExecuteRule();
                    BeanUtils.copyProperties(K, dlpBaseExecuteRule);
                    dlpBaseExecuteRule.setCreateTime(new Date()).setCreateUser(user.getNickName());
                    return dlpBaseExecuteRule;
                }
        ).collect(Collectors.toList());
        // MyBatis-Plus updates a row whose copied id matches an existing record and inserts the
        // others, so the id column in the sheet decides between update and insert.
        dlpBaseExecuteRuleService.saveOrUpdateBatch(collect);
        return AjaxResult.success("成功");
    }

    /**
     * This overload shares the name importFile but serves the template: it streams the classpath
     * workbook through EasyExcel without adding data, and any failure becomes
     * RuntimeException("模板错误").
     */
    @SneakyThrows
    @ApiOperation("模板")
    @PostMapping(value = "template",name = "模板")
    public void importFile(HttpServletResponse response) {
        ClassPathResource classPathResource = new ClassPathResource("/template/执行规则模板.xlsx");
        ExcelWriter excelWriter = null;
        // Both streams are closed by try-with-resources after finish() has run.
        try (InputStream inputStream = classPathResource.getInputStream(); ServletOutputStream outputStream = response.getOutputStream();) {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            String fileName = URLEncoder.encode("执行规则模板", "UTF-8");
            response.setHeader("Content-disposition",
                    "attachment;filename=" + fileName + ".xlsx");
            // With no write calls between build and finish, the output is the template workbook as
            // it stands.
            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(inputStream);
            excelWriter = excelWriterBuilder.build();
            excelWriter.finish();
        } catch (Exception e) {
            throw new RuntimeException("模板错误");
        }
    }
}
