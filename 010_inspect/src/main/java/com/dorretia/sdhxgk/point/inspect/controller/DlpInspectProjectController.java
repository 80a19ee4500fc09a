/*
 * Serves the inspection-project endpoints under /dlpProject. Paged query, add, edit and delete
 * pass straight through to DlpInspectProjectService, while export, import and template stream
 * Excel workbooks through EasyExcel. Export and import are mirror images. Export turns the stored
 * type code "1" to "4" into its label and joins the options whose optionStatus is "0" with a
 * full-width "；". Import maps the labels back to codes, saves each project, then rebuilds its
 * option rows from the "；"-separated result and abnormal columns. The project-type service and the
 * mapper are used only by import, for the option rows and for the current highest code.
 */
package com.dorretia.sdhxgk.point.inspect.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProject;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProjectType;
import com.dorretia.sdhxgk.point.inspect.domain.excel.DlpInspectProjectExcel;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectProjectMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectProjectService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectProjectTypeService;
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
 * <p>
 * 巡检项目 前端控制器
 * </p>
 */
@Api(tags = "巡检项目")
@RestController
@RequestMapping("/dlpProject")
public class DlpInspectProjectController extends BaseController {

    @Autowired
    private DlpInspectProjectService dlpInspectProjectService;

    @Autowired
    private DlpInspectProjectTypeService dlpInspectProjectTypeService;

    /**
     * Queried directly during import for the current highest project code, which seeds each new
     * code.
     */
    @Autowired
    private DlpInspectProjectMapper dlpInspectProjectMapper;

    /**
     * 分页查询巡检项目
     *
     * @param dlpInspectProject
     * @return
     */
    @ApiOperation("分页查询巡检项目")
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpInspectProject dlpInspectProject) {
        // PageHelper applies the page to the next query issued on this thread, so startPage must
        // stay immediately before the service call.
        PageHelper.startPage(dlpInspectProject.getPageNum(),dlpInspectProject.getPageSize());
        return getDataTable(dlpInspectProjectService.queryList(dlpInspectProject));
    }

    /**
     * 巡检项目新增
     *
     * @param dlpInspectProject
     * @return
     */
    @ApiOperation("巡检项目新增")
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpInspectProject dlpInspectProject) {
        return AjaxResult.success(dlpInspectProjectService.insert(dlpInspectProject));
    }

    /**
     * 巡检项目修改
     *
     * @param dlpInspectProject
     * @return
     */
    @ApiOperation("巡检项目修改")
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpInspectProject dlpInspectProject) {
        return AjaxResult.success(dlpInspectProjectService.update(dlpInspectProject));
    }

    /**
     * 批量删除巡检项目
     *
     * @param ids
     * @return
     */
    @ApiOperation("批量删除巡检项目")
    @GetMapping("/deleteByIds")
    public AjaxResult deleteById(String ids) {
        // The ids string is handed to the service exactly as received.
        return AjaxResult.success(dlpInspectProjectService.deleteById(ids));
    }

    /**
     * 巡检项目导出
     */
    @ApiOperation("巡检项目导出")
    @PostMapping(value = "/export", name = "导出")
    public void export(HttpServletResponse response, @RequestBody DlpInspectProject dlpInspectProject) {

        String fileName = "巡检项目表";
        String sheetName = fileName;

        // Unlike queryList, no page is started here, so the export holds every project matching
        // the filter.
        List<DlpInspectProject> list = dlpInspectProjectService.queryList(dlpInspectProject);

        List<DlpInspectProjectExcel> excels =list.stream().map(project -> {
            DlpInspectProjectExcel dlpInspectProjectExcel = new DlpInspectProjectExcel();
            // Copies same-named properties; abnormalOption and type are then overwritten below
            // with display text.
            BeanUtils.copyProperties(project, dlpInspectProjectExcel);

            StringBuilder abnormalOption = new StringBuilder();
            List<DlpInspectProjectType> projectTypes = project.getProjectTypes();
            if(projectTypes != null && !projectTypes.isEmpty()){
                projectTypes.forEach(value -> {
                    // Only options with status "0" count as abnormal; e.g. options 正常(1), 异常(0),
                    // 停机(0) give "异常；停机；" before the trim.
                    if("0".equals(value.getOptionStatus())){
                        abnormalOption.append(value.getOptionName()).append("；");
                    }
                });
                // Drops the trailing separator left by the loop, turning "异常；停机；" into "异常；停机";
                // with no abnormal options the builder stays empty.
                if(abnormalOption.length() > 1){
                    abnormalOption.deleteCharAt(abnormalOption.length()-1);
                }
            }

            dlpInspectProjectExcel.setAbnormalOption(abnormalOption.toString());
            // Maps the stored code to the label written to the sheet; any other code keeps the
            // value copied from the project.
            switch (project.getType()){
                case "1":
                    dlpInspectProjectExcel.setType("数值");
                    break;
                case "2":
                    dlpInspectProjectExcel.setType("长文本");
                    break;
                case "3":
                    dlpInspectProjectExcel.setType("单选");
                    break;
                case "4":
                    dlpInspectProjectExcel.setType("多选");
                    break;
                default:
                    break;
            }
            return dlpInspectProjectExcel;
        }).collect(Collectors.toList());

        // Serial numbers are 1-based and follow query order; excels has one entry per list
        // element, so the indexes line up.
        for (int i=0; i<list.size();i++){
            excels.get(i).setSerialNumber(i+1);
        }

        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // 这里URLEncoder.encode可以防止中文乱码 当然和easyExcel没有关系
            fileName = URLEncoder.encode(fileName, "UTF-8");
            // The filename*=utf-8'' form carries the percent-encoded UTF-8 bytes of the Chinese
            // name produced by URLEncoder.
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");

            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            // Writes sheet 0, named after the file, with its header row built from the
            // DlpInspectProjectExcel class.
            WriteSheet build = EasyExcel.writerSheet(0, sheetName).head(DlpInspectProjectExcel.class).build();

            writer.write(excels, build);
            // finish writes the workbook into the response stream; without it the download would
            // be empty or incomplete.
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 巡检项目导入
     *
     * @return
     */
    @ApiOperation("巡检项目导入")
    @PostMapping(value = "/import", name = "导入")
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult export(MultipartFile file){

        // The whole import runs in one transaction; any failure inside the try returns an error
        // message instead of throwing.
        try {
            // Reads every row of the first sheet into memory before anything is saved, so a file
            // that cannot be parsed fails before any insert.
            List<DlpInspectProjectExcel> list = EasyExcel.read(file.getInputStream())
                    .head(DlpInspectProjectExcel.class)
                    .sheet(0).doReadSync();

            list.stream().forEach(excel -> {
                DlpInspectProject dlpInspectProject = new DlpInspectProject();
                BeanUtils.copyProperties(excel, dlpInspectProject);
                // The highest code is fetched again for every row, after the previous row was
                // saved, so each new code is built from the latest stored one.
                String maxCode = dlpInspectProjectMapper.selectMaxCode();
                String code = CodeUtil.createUniqueCode("XJXM", maxCode);
                // Code, creator nickname and creation time are set on the server and replace
                // anything copied from the row.
                dlpInspectProject.setCode(code)
                        .setCreateUser(AuthUtil.currentUser().getNickName())
                        .setCreateTime(new Date());

                // Reverses the export mapping from label to code; an unknown label leaves the type
                // text copied from the row.
                switch (excel.getType()){
                    case "数值":
                        dlpInspectProject.setType("1");
                        break;
                    case "长文本":
                        dlpInspectProject.setType("2");
                        break;
                    case "单选":
                        dlpInspectProject.setType("3");
                        break;
                    case "多选":
                        dlpInspectProject.setType("4");
                        break;
                    default:
                        break;
                }

                dlpInspectProjectService.saveOrUpdate(dlpInspectProject);

                //获取项目id
                String projectId = dlpInspectProject.getId();

                //导入巡检结果选项
                String resultOption = excel.getResultOption();
                // Projects with an empty result column get no option rows.
                if(resultOption != null && !resultOption.isEmpty()){
                    List<DlpInspectProjectType> projectTypes = new ArrayList<>();
                    // Each "；"-separated piece becomes one option row. For example, result
                    // "正常；异常；停机" with abnormal "异常；停机" yields 正常 with status "1" and both 异常 and
                    // 停机 with status "0", all linked to the id just saved.
                    List<String> resultOptions = Arrays.stream(resultOption.split("；")).collect(Collectors.toList());

                    String abnormalOption = excel.getAbnormalOption();
                    List<String> abnormalOptions = new ArrayList<>();
                    // An empty abnormal column leaves every option with status "1".
                    if( abnormalOption != null && !abnormalOption.isEmpty())
                        abnormalOptions = Arrays.stream(abnormalOption.split("；")).collect(Collectors.toList());

                    // Effectively-final copy so the lambda below can read the list.
                    List<String> finalAbnormalOptions = abnormalOptions;
                    resultOptions.forEach(option -> {
                        DlpInspectProjectType projectType = new DlpInspectProjectType();
                        projectType.setProjectId(projectId)
                                .setOptionName(option)
                                .setOptionStatus(finalAbnormalOptions.contains(option) ? "0" : "1");
                        projectTypes.add(projectType);
                    });

                    dlpInspectProjectTypeService.saveBatch(projectTypes);
                }

            });
        } catch (Exception e) {
           // Rows saved before the failure are rolled back; the caller only sees the format message.
           e.printStackTrace();
           // The exception is caught here, so Spring would otherwise commit on return; marking the
           // current transaction rollback-only is what undoes the saved rows.
           TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
           return AjaxResult.error("上传格式有误, 请检查后重新上传!");
        }

        return AjaxResult.success("新增成功");
    }


    /**
     * 巡检项目导出模板
     */
    @ApiOperation("巡检项目导出模板")
    @PostMapping(value = "/template", name = "模板")
    public void template(HttpServletResponse response) {
        // Loaded from the classpath, so the template must be packaged under /template in the
        // resources.
        ClassPathResource classPathResource = new ClassPathResource("/template/巡检项目导入模板.xlsx");
        ExcelWriter excelWriter = null;

        // Both streams are closed by try-with-resources after finish.
        try (InputStream inputStream = classPathResource.getInputStream();
             ServletOutputStream outputStream = response.getOutputStream()
        ) {
            // 告诉浏览器用何种方式解析文件(流)
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // 这里URLEncoder.encode可以防止中文乱码 当然和easyExcel没有关系
            String fileName = URLEncoder.encode("巡检项目导入模板", "UTF-8");
            // Uses the plain filename= header with the percent-encoded name, unlike the filename*=
            // form used by export.
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            //将下载的信息通过输出流写到页面供用户下载
            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(inputStream);
            excelWriter = excelWriterBuilder.build();
            // Building with the template and finishing at once, with no data written, copies the
            // template into the response unchanged.
            excelWriter.finish();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
