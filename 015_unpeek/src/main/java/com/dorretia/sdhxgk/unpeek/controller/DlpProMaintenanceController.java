/*
 * REST endpoints for maintenance-project records. Insert, update, delete and the paged list
 * delegate straight to DlpProMaintenanceService and wrap its result in AjaxResult. Export, import
 * and template download move records through EasyExcel, using ExportDto as the sheet row type.
 * Export and import convert between DlpProMaintenance and ExportDto with BeanUtils.copyProperties,
 * so the two classes must share property names for values to carry over. Those two endpoints and
 * the template download are marked @SneakyThrows, so checked IO errors escape without being
 * declared.
 */
package com.dorretia.sdhxgk.unpeek.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.unpeek.constants.Constants;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;
import com.dorretia.sdhxgk.unpeek.domain.dto.dlpProMaintenance.ExportDto;
import com.dorretia.sdhxgk.unpeek.service.DlpProMaintenanceService;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/** 
* @Description 保养项目管理
*/
@RestController
@RequestMapping("/dlpProMaintenance")
public class DlpProMaintenanceController {

    @Autowired
    DlpProMaintenanceService service;


    @PostMapping("/insert")
    public AjaxResult insert(@RequestBody DlpProMaintenance dlpProMaintenance){
        // Returns whatever count the service reports for the insert.
        Integer insert = service.insert(dlpProMaintenance);
        return AjaxResult.success(insert) ;
    }


    @PostMapping("/update")
    public AjaxResult updateByid(@RequestBody DlpProMaintenance dlpProMaintenance){
        return AjaxResult.success(service.updateByid(dlpProMaintenance));
    }


    @PostMapping("/delIds")
    public AjaxResult dels(@RequestBody List<Integer> idx){
        // The request body is a JSON array of ids, for example [3,7], and the service's count is
        // returned.
        Integer dels = service.dels(idx);
        return AjaxResult.success(dels);
    }

    /**
     * Defaults to page 1 with 10 rows; the non-paging fields of the bound DlpProMaintenance act as
     * filters.
     */
    @GetMapping("/List")
    public AjaxResult listALl(@RequestParam(defaultValue = "10") int pageSize,
                              @RequestParam(defaultValue = "1") int pageNum,
                              DlpProMaintenance dlpProMaintenance){

        List<DlpProMaintenance> all = service.listAll(pageSize, pageNum, dlpProMaintenance);
        // PageInfo takes totals from the list when it is a PageHelper page; otherwise it treats
        // the whole list as one page.
        PageInfo<DlpProMaintenance> dlpProMaintenancePageInfo = new PageInfo<>(all);
        return AjaxResult.success(dlpProMaintenancePageInfo);
    }



    @SneakyThrows
    @PostMapping("/export")
    public void export(HttpServletResponse response, @RequestBody DlpProMaintenance dlpProMaintenance){
        String fileName="保养项目";
        String sheetName = fileName;
        //获取数据信息
        List<DlpProMaintenance> all = service.listAll(dlpProMaintenance);
        // Walks indexes rather than elements so that each row gets its 0-based position; for
        // example, three records get sizes 0, 1 and 2.
        List<ExportDto> collect = IntStream.range(0, all.size()).mapToObj(i -> {
            ExportDto exportDto = new ExportDto();
            DlpProMaintenance endList = all.get(i);
            // Copies only properties with matching names and compatible types; any others in
            // ExportDto keep their defaults.
            BeanUtils.copyProperties(endList,exportDto);
            exportDto.setSize(i);
            return exportDto;
        }).collect(Collectors.toList());

        try {
            //设置文件输出形式
            response.setContentType(Constants.EXCEL_CONTENT_TYPE);
            response.setCharacterEncoding("UTF-8");
            // Only the header name is URL-encoded. sheetName was taken before this line, so the
            // sheet keeps the plain text.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader(Constants.EXCEL_CONTENT_HEADER,
                    Constants.EXCEL_CONTENT_HEADER_FILE + fileName + Constants.EXCEL_CONTENT_FILE_TYPE_XLMS);
            //设置格式
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            // Column headers and order come from the ExportDto class.
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(ExportDto.class).build();
            //将数据写入到缓存中,并进行流传输
            writer.write(collect, build);
            //完成写入
            writer.finish();
            //刷新缓冲区
            response.flushBuffer();

        } catch (Exception e) {
            // Errors are only printed, not rethrown, so the client may receive a partial or empty
            // file with no error status.
            e.printStackTrace();
        } finally {
            // The stream is closed even after a failure, which ends the response.
            response.getOutputStream().close();
        }

    }


    /**
     * 文件导入的接口实现
     */
    @SneakyThrows
    @PostMapping("/import")
    public AjaxResult importFile(MultipartFile file){
        //获取文件内容
        InputStream inputStream = file.getInputStream();
        //读取文件内容
        List<ExportDto> list = EasyExcel.read(inputStream).head(ExportDto.class).sheet().doReadSync();
        //数据的插入 返回插入数据
        AtomicInteger insert = new AtomicInteger();

        // Each row is copied into a new entity and inserted one at a time, and the returned counts
        // are summed; three rows that each return 1 give 3. The counter is an AtomicInteger
        // because the lambda cannot reassign a local int.
        list.stream().forEach(k->{
            DlpProMaintenance dlpProMaintenance = new DlpProMaintenance();
            BeanUtils.copyProperties(k,dlpProMaintenance);
            Integer insert1 = service.insert(dlpProMaintenance);
            insert.getAndAdd(insert1);
        });
        return AjaxResult.success(insert.get());
    }



    @SneakyThrows
    @PostMapping(value = "/template",name = "保养项目模板")
    public void template(HttpServletResponse response){
        //获取classpath路径下的模板内容
        ClassPathResource classPathResource  = new ClassPathResource(Constants.TASK_PRO_TEMPLATE_FILE);
        //模板写入器
        ExcelWriter excelWriter = null;

        // Both streams are opened with try-with-resources, so they close whatever happens.
        try (InputStream inputStream = classPathResource.getInputStream()) {
            try (ServletOutputStream outputStream = response.getOutputStream()) {
                response.setContentType(Constants.EXCEL_CONTENT_TYPE);
                response.setCharacterEncoding(Constants.LOWER_CHART_TYPE);
                String fileName = java.net.URLEncoder.encode(Constants.TASK_PRO_TEMPLATE_NAME, Constants.CHART_TYPE);
                //文件流输出
                response.setHeader(Constants.EXCEL_CONTENT_HEADER,
                        Constants.EXCEL_CONTENT_HEADER_FILE + fileName + Constants.EXCEL_CONTENT_FILE_TYPE_XLMS);

                //响应的返回流写训
                ExcelWriterBuilder builder = EasyExcel.write(outputStream).withTemplate(inputStream);
                // Building with the template and finishing at once, with no data written, copies
                // the template unchanged to the response.
                excelWriter = builder.build();
                excelWriter.finish();
            }
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so the RuntimeException handler can produce the
            // error result.
            throw new RuntimeException(e);
        }
    }
}
