/*
 * Serves spare types (备件类型) under /dlpSpareType: a paged list, a tree list, add, batch edit,
 * delete, and Excel export, template and import. Every endpoint delegates to DlpSpareTypeService.
 * Export and import convert between DlpSpareType and DlpSpareTypeExcelDto with
 * BeanUtils.copyProperties, which copies only properties whose names match and whose types can be
 * assigned.
 */
package com.dorretia.sdhxgk.spare.manage.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareType;
import com.dorretia.sdhxgk.spare.manage.domain.TreeSelect;
import com.dorretia.sdhxgk.spare.manage.dto.DlpSpareTypeExcelDto;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareTypeService;

import java.io.InputStream;
import java.net.URLEncoder;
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
 * 备件类型维护.
 */
@RestController
@RequestMapping("/dlpSpareType")
public class DlpSpareTypeController extends BaseController {

    /**
     * The single service that every endpoint in this controller delegates to.
     */
    @Autowired
    private DlpSpareTypeService dlpSpareTypeService;

    /**
     * 查询分页信息.
     */
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpSpareType dlpSpareType) {
        // Page number and size come from the request body and apply to the next query on this
        // thread.
        PageHelper.startPage(dlpSpareType.getPageNum(),dlpSpareType.getPageSize());
        List<DlpSpareType> list = dlpSpareTypeService.queryList(dlpSpareType);
        return getDataTable(list);
    }

    /**
     * 获取树结构.
     */
    @GetMapping("/treeSelect")
    public AjaxResult treeSelect(DlpSpareType dlpSpareType) {
        // This GET endpoint binds query parameters onto the entity fields. No paging is started,
        // so every match is converted, one TreeSelect per DlpSpareType.
        List<DlpSpareType> list = dlpSpareTypeService.queryList(dlpSpareType);
        List<TreeSelect> treeSelects = list.stream().map(TreeSelect::new).collect(Collectors.toList());
        return AjaxResult.success(treeSelects);
    }

    /**
     * 添加.
     */
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpSpareType dlpSpareType){
        int count = dlpSpareTypeService.insert(dlpSpareType);
        // Any insert count above zero counts as success, and zero gives the error reply.
        return count>0?AjaxResult.success("新增备件类型成功!"):AjaxResult.error("新增备件类型失败!");
    }

    /**
     * 编辑.
     *
     * @param dlpSpareType 编辑实体
     * @return 编辑结果
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody List<DlpSpareType> dlpSpareType) {
        // The body is a JSON array, and every element goes to a single batch update whose boolean
        // picks the message.
        boolean result = dlpSpareTypeService.updateBatchByIds(dlpSpareType);
        return result ? AjaxResult.success("修改备件类型成功!") : AjaxResult.error("修改备件类型失败!");
    }

    /**
     * 删除.
     *
     * @param ids id
     */
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids){
        // ids is bound by name and passed unparsed; it is null when absent.
        return AjaxResult.success(dlpSpareTypeService.deleteById(ids));
    }

    /**
     * 导出文件.
     */
    @PostMapping(value = "export",name = "导出")
    public void expoortFile(HttpServletResponse response, @RequestBody DlpSpareType dlpSpareType) {
        String fileName = "备件类型";
        String sheetName = fileName;
        // No paging is started, so the export holds every type matching the body's filters.
        List<DlpSpareType> list = dlpSpareTypeService.queryList(dlpSpareType);
        // 设置序号
        List<DlpSpareTypeExcelDto> collect = IntStream.range(0, list.size()).mapToObj(k -> {
            DlpSpareTypeExcelDto temp = new DlpSpareTypeExcelDto();
            BeanUtils.copyProperties(list.get(k), temp);
            temp.setSize(k + 1);
            return temp;
        }).collect(Collectors.toList());
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // The fixed name has no spaces, so this encoding needs no '+' replacement.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            // The writer must be finished after the write, or the workbook is never fully written
            // out. The buffer is flushed afterwards.
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(DlpSpareTypeExcelDto.class).build();
            writer.write(collect, build);
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            // Errors are only printed, so the client receives no error status.
            e.printStackTrace();
        }
    }

    /**
     * 导出模板.
     *
     * @param response 输出流
     */

    @PostMapping(value = "template",name = "模板")
    public void expoortFile(HttpServletResponse response) {
        // The classpath path must match the bundled template file name exactly.
        ClassPathResource classPathResource = new ClassPathResource("/template/备件类型模板.xlsx");
        try (InputStream inputStream = classPathResource.getInputStream();
             ServletOutputStream outputStream = response.getOutputStream()) {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            String fileName = URLEncoder.encode("备件类型模板", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            ExcelWriter excelWriter = null;
            // Building and finishing without any data writes the template workbook out unchanged.
            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(inputStream);
            excelWriter = excelWriterBuilder.build();
            excelWriter.finish();
        } catch (Exception e) {
            // Failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * 导入.
     *
     * @param file 导入文件
     * @return 导入结果
     */
    @SneakyThrows
    @PostMapping(value = "import",name = "导入")
    public AjaxResult importFile(MultipartFile file){
        // sheet() with no argument reads the first sheet, using EasyExcel's default of one header
        // row. @SneakyThrows lets the IOException from getInputStream propagate without being
        // declared.
        List<DlpSpareTypeExcelDto> list = EasyExcel.read(file.getInputStream()).head(DlpSpareTypeExcelDto.class).sheet().doReadSync();
        // Each row is copied into a fresh entity and inserted on its own. The insert counts are
        // ignored, so the reply says success whenever no exception escapes.
        list.stream().forEach(k->{
            DlpSpareType dlpIssueExpe = new DlpSpareType();
            BeanUtils.copyProperties(k,dlpIssueExpe);
            dlpSpareTypeService.insert(dlpIssueExpe);
        });
        return AjaxResult.success("成功");
    }
}
