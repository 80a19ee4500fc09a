/*
 * REST endpoints under /dlpPointProject for inspection items, each with a list of result options
 * stored as DlpPointProjectType rows. Export and import mirror each other. Export joins the
 * options whose status is "0" into one abnormalOption cell and turns type codes 1–4 into Chinese
 * labels. Import turns those labels back into codes, splits the option cells on the full-width
 * semicolon, and marks each option "0" if it is also listed as abnormal, else "1". Import runs as
 * one transaction across all rows, and the template endpoint streams a bundled workbook.
 */
package com.dorretia.sdhxgk.point.inspect.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.read.builder.ExcelReaderSheetBuilder;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProject;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProjectType;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpPointProjectExcel;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpPointProjectMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpPointProjectService;
import com.dorretia.sdhxgk.point.inspect.service.DlpPointProjectTypeService;
import com.dorretia.sdhxgk.point.inspect.utils.CodeUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 点检项目 controller
 */
@Api(tags = "点检项目")
@RestController
@RequestMapping("/dlpPointProject")
public class DlpPointProjectController extends BaseController {

    @Autowired
    private DlpPointProjectService dlpPointProjectService;
    @Autowired
    private DlpPointProjectTypeService dlpPointProjectTypeService;

    /**
     * Used directly only by import, to read the current highest item code before each row is
     * saved.
     */
    @Autowired
    private DlpPointProjectMapper dlpPointProjectMapper;

    @ApiOperation("分页查询点检项目")
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpPointProject dlpPointProject) {
        // PageHelper.startPage applies to the next query run on this thread, so it must sit
        // immediately before the service call.
        PageHelper.startPage(dlpPointProject.getPageNum(), dlpPointProject.getPageSize());
        return getDataTable(dlpPointProjectService.queryList(dlpPointProject));
    }

    @ApiOperation("新增点检项目")
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpPointProject dlpPointProject) {
        return AjaxResult.success(dlpPointProjectService.insert(dlpPointProject));
    }

    @ApiOperation("修改点检项目信息")
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpPointProject dlpPointProject) {
        return AjaxResult.success(dlpPointProjectService.update(dlpPointProject));
    }

    @ApiOperation("批量删除点检项目")
    @GetMapping("/deleteByIds")
    public AjaxResult deleteByIds(String ids) {
        return AjaxResult.success(dlpPointProjectService.deleteById(ids));
    }

    @ApiOperation("点检项目导出")
    @PostMapping(value = "/export", name = "导出")
    public void export(HttpServletResponse response, @RequestBody DlpPointProject dlpPointProject) {
        String fileName = "点检项目表";
        String sheetName = fileName;
        //查询列表数据
        List<DlpPointProject> list = dlpPointProjectService.queryList(dlpPointProject);
        List<DlpPointProjectExcel> sheet1 = list.stream().map(item -> {
            DlpPointProjectExcel dlpPointProjectExcel = new DlpPointProjectExcel();
            // Fields with matching names are copied first; type and abnormalOption are then
            // overwritten below.
            BeanUtils.copyProperties(item, dlpPointProjectExcel);
            StringBuilder abnormalOption = new StringBuilder();
            List<DlpPointProjectType> projectTypes = item.getProjectTypes();
            if (projectTypes != null && !projectTypes.isEmpty()) {
                projectTypes.forEach(projectType -> {
                    // Status "0" marks an abnormal option: options 正常(1), 偏高(0), 偏低(0) give 偏高；偏低；
                    // and the trailing separator is then removed.
                    if ("0".equals(projectType.getOptionStatus())) {
                        abnormalOption.append(projectType.getOptionName()).append("；");
                    }
                });
                // The last character is the '；' appended after the final abnormal name.
                if (abnormalOption.length() > 1) abnormalOption.deleteCharAt(abnormalOption.length() - 1);
            }
            dlpPointProjectExcel.setAbnormalOption(abnormalOption.toString());
            // Codes other than 1–4 keep the raw value copied by BeanUtils.
            switch (item.getType()) {
                case "1":
                    dlpPointProjectExcel.setType("数值");
                    break;
                case "2":
                    dlpPointProjectExcel.setType("长文本");
                    break;
                case "3":
                    dlpPointProjectExcel.setType("单选");
                    break;
                case "4":
                    dlpPointProjectExcel.setType("多选");
                    break;
            }
            return dlpPointProjectExcel;
        }).collect(Collectors.toList());
        // sheet1 has one entry per list item in the same order, so index i matches; numbering
        // starts at 1.
        for (int i = 0; i < list.size(); i++) {
            sheet1.get(i).setSerialNumber(i + 1);
        }
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            //生成excel格式
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(0, sheetName).head(DlpPointProjectExcel.class).build();
            writer.write(sheet1, build);
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            // Failures are rethrown unchecked, so the request fails instead of returning normally.
            throw new RuntimeException(e);
        }
    }

    @ApiOperation("点检项目导入")
    @PostMapping(value = "/import", name = "导入")
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult export(MultipartFile file) {
        try {
            ExcelReaderSheetBuilder sheet = EasyExcel.read(file.getInputStream()).head(DlpPointProjectExcel.class).sheet(0);
            List<DlpPointProjectExcel> list = sheet.doReadSync();
            list.stream().forEach(excel -> {
                DlpPointProject dlpPointProject = new DlpPointProject();
                BeanUtils.copyProperties(excel, dlpPointProject);
                // The max code is read again for every row, after the previous row was saved in
                // the same transaction, so each new code is based on the one just stored.
                String maxCode = dlpPointProjectMapper.selectMaxCode();
                String code = CodeUtil.createUniqueCode("DJXM", maxCode);
                dlpPointProject.setCode(code)
                        .setCreateUser(AuthUtil.currentUser().getNickName()).setCreateTime(new Date());
                // 类型名称转换为类型编码
                switch (excel.getType()){
                    // A label outside these four leaves the type as copied from the sheet.
                    case "数值":
                        dlpPointProject.setType("1");
                        break;
                    case "长文本":
                        dlpPointProject.setType("2");
                        break;
                    case "单选":
                        dlpPointProject.setType("3");
                        break;
                    case "多选":
                        dlpPointProject.setType("4");
                        break;
                }
                // The id read right after saving links the option rows to this item, so the save
                // must come before they are built.
                dlpPointProjectService.saveOrUpdate(dlpPointProject);
                String projectId = dlpPointProject.getId();
                // 分割选择结果选项
                String resultOption = excel.getResultOption();
                if (resultOption != null && !resultOption.isEmpty()){
                    List<DlpPointProjectType> projectTypes = new ArrayList<>();
                    // Options are split only on the full-width '；', the same separator export
                    // writes; an ASCII ';' does not split them.
                    List<String> resultOptions = Arrays.stream(resultOption.split("；")).collect(Collectors.toList());
                    String abnormalOption = excel.getAbnormalOption();
                    List<String> abnormalOptions = new ArrayList<>();
                    if (abnormalOption != null && !abnormalOption.isEmpty()){
                        abnormalOptions = Arrays.stream(abnormalOption.split("；")).collect(Collectors.toList());
                    }
                    // The lambda below needs an effectively final reference, hence this copy.
                    List<String> finalAbnormalOptions = abnormalOptions;
                    // Matching is exact string equality, so an abnormal name must equal a result
                    // option character for character; abnormal names missing from the result
                    // options create no row.
                    resultOptions.forEach(option -> {
                        // 判断是否在异常选项中
                        DlpPointProjectType projectType = new DlpPointProjectType()
                                .setProjectId(projectId)
                                .setOptionName(option)
                                .setOptionStatus(finalAbnormalOptions.contains(option) ? "0" : "1");
                        projectTypes.add(projectType);
                    });
                    // 保存点检种类信息
                    dlpPointProjectTypeService.saveBatch(projectTypes);
                }
            });
        }catch (Exception e){
            // Any failure gives this one message, and the rows saved before it are rolled back.
            e.printStackTrace();
            // The exception is caught here and never reaches the transactional proxy, so
            // rollbackFor cannot act; marking the status rollback-only is what undoes the rows.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return AjaxResult.error("上传格式有误, 请检查后重新上传!");
        }
        return AjaxResult.success("新增成功");
    }

    @ApiOperation("点检项目导出模板")
    @PostMapping(value = "/template", name = "模板")
    public void template(HttpServletResponse response) {
        ClassPathResource classPathResource = new ClassPathResource("/template/点检项目导入模板.xlsx");
        ExcelWriter excelWriter = null;
        // Both streams are closed by try-with-resources after finish().
        try (InputStream inputStream = classPathResource.getInputStream(); ServletOutputStream outputStream = response.getOutputStream()) {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            String fileName = URLEncoder.encode("点检项目导入模板", "UTF-8");
            // This header uses plain filename= with the URL-encoded name, not the filename* form
            // the export uses.
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            // With no data written, finish() writes the template workbook as it is.
            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(inputStream);
            excelWriter = excelWriterBuilder.build();
            excelWriter.finish();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
