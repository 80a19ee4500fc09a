/*
 * Serves the supplier table over REST: paged listing, single insert, batch edit, delete by
 * comma-separated ids, Excel export of a filtered list, download of a blank template, and Excel
 * import. Listing and export both go through the service's queryList; listing wraps it in
 * PageHelper paging, while export does not and numbers the rows instead. Import reads the sheet
 * into DlpBaseSupplierDto rows and copies each onto a DlpBaseSupplier. Each row then either
 * updates the stored supplier with the same code, or is saved as a new row under a freshly
 * generated code. Both paths stamp the current user's nickname and the time, and export and
 * template rethrow their errors unchecked.
 */
package com.dorretia.sdhxgk.base.info.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.builder.ExcelWriterSheetBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseSupplier;
import com.dorretia.sdhxgk.base.info.domain.dto.excel.DlpBaseSupplierDto;
import com.dorretia.sdhxgk.base.info.mapper.DlpBaseSupplierMapper;
import com.dorretia.sdhxgk.base.info.service.DlpBaseSupplierService;
import com.dorretia.sdhxgk.base.info.utils.CodeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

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
 * (DlpBaseSupplier)表控制层
 *
 */
@RestController
@RequestMapping("/dlpBaseSupplier")
public class DlpBaseSupplierController extends BaseController {
    /**
     * 服务对象
     */
    @Autowired
    private DlpBaseSupplierService dlpBaseSupplierService;

    /**
     * Used directly only by the import, to read the current highest code before a new one is
     * generated.
     */
    @Autowired
    DlpBaseSupplierMapper dlpBaseSupplierMapper;

    /**
     * Page number and page size travel in the same JSON body as the filter fields.
     */
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpBaseSupplier dlpBaseSupplier) {
        // PageHelper applies to the next query run on this thread, so the service query must
        // follow immediately; getDataTable then builds the page and total from that query's
        // result.
        PageHelper.startPage(dlpBaseSupplier.getPageNum(), dlpBaseSupplier.getPageSize());
        return getDataTable(dlpBaseSupplierService.queryList(dlpBaseSupplier));
    }

    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpBaseSupplier dlpBaseSupplier) {
        return AjaxResult.success(dlpBaseSupplierService.insert(dlpBaseSupplier));
    }

    /**
     * Takes a JSON array, so one call can update several suppliers; how each one is matched is up
     * to the service.
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody List<DlpBaseSupplier> dlpBaseSuppliers) {
        return AjaxResult.success(dlpBaseSupplierService.update(dlpBaseSuppliers));
    }

    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        // For ids "3, 7" the split gives "3" and " 7", which are trimmed and parsed to [3, 7]. An
        // empty or non-numeric entry, as in "3,,7", makes Long.parseLong throw
        // NumberFormatException before the service is called, while a trailing comma is dropped by
        // split.
        String[] split = ids.split(",");
        Long[] longs = Arrays.stream(split).map(s -> Long.parseLong(s.trim())).toArray(Long[]::new);
        return AjaxResult.success(dlpBaseSupplierService.deleteById(longs));
    }

    @PostMapping(value = "export", name = "导出")
    public void export(@RequestBody DlpBaseSupplier dlpBaseSupplier, HttpServletResponse response) {
        String fileName = "供应商列表导出";
        String sheetName = fileName;
        List<DlpBaseSupplier> dlpBaseSuppliers = dlpBaseSupplierService.queryList(dlpBaseSupplier);
        // The stream is lazy, so the row numbers are only set when it is collected in the write
        // below. With three results the rows get size 1, 2 and 3, a 1-based sequence in list
        // order.
        Stream<DlpBaseSupplier> collect = IntStream.range(0, dlpBaseSuppliers.size()).mapToObj(k -> {
            DlpBaseSupplier dlpBaseSupplierEnd = dlpBaseSuppliers.get(k);
            dlpBaseSupplierEnd.setSize(k + 1);
            return dlpBaseSupplierEnd;
        });
        try {
            // 设置响应信息
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // The name is URL-encoded so the Chinese file name survives in the header.
            fileName = java.net.URLEncoder.encode(fileName, "UTF-8");
            // The .xlsx extension is appended after encoding, so only the base name is
            // percent-encoded.
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            // 使用 EasyExcel 写出数据
            ExcelWriterBuilder writerBuilder = EasyExcel.write(response.getOutputStream());
            com.alibaba.excel.ExcelWriter excelWriter = writerBuilder.build();
            // Column headers come from DlpBaseSupplierDto, while the rows written are
            // DlpBaseSupplier objects.
            ExcelWriterSheetBuilder sheetBuilder = EasyExcel.writerSheet(sheetName).head(DlpBaseSupplierDto.class);
            WriteSheet writeSheet = sheetBuilder.build();
            excelWriter.write(collect.collect(Collectors.toList()), writeSheet);
            // finish completes the workbook and writes it to the response stream; if it is skipped
            // the download is incomplete.
            excelWriter.finish();
            // 确保缓冲区数据被发送
            response.flushBuffer();
        } catch (Exception e) {
            // Any failure, including an IO error on the response stream, surfaces to the caller as
            // an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * 导出模板
     */
    @PostMapping(value = "template", name = "模板导出")
    public void template(HttpServletResponse response) {
        // The template is read from the classpath, so it must be packaged under /template with
        // exactly this file name.
        ClassPathResource classPathResource = new ClassPathResource("/template/供应商列表.xlsx");
        ExcelWriter excelWriter = null;
        // Both streams are closed by try-with-resources once the writer has finished.
        try (
                InputStream inputStream = classPathResource.getInputStream();
                ServletOutputStream outputStream = response.getOutputStream()) {
            //设置输出流的格式
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            String fileName = URLEncoder.encode("供应商模板", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            //读取excel模板
            ExcelWriterBuilder write = EasyExcel.write(outputStream).withTemplate(inputStream);
            excelWriter = write.build();
            excelWriter.finish();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * SneakyThrows lets the IOException from getInputStream escape without a throws clause.
     */
    @SneakyThrows
    @PostMapping(value = "import", name = "导入")
    public AjaxResult importFile(MultipartFile file) {
        InputStream inputStream = file.getInputStream();
        // Reads the first sheet synchronously into memory, mapping columns through the DTO's
        // header definitions.
        List<DlpBaseSupplierDto> list = EasyExcel.read(inputStream).head(DlpBaseSupplierDto.class).sheet().doReadSync();
        // 存入系统的统计编码
        List<String> collect = dlpBaseSupplierService.queryList(null).stream().map(k -> k.getCode()).collect(Collectors.toList());
        // The user is read once and reused for the audit fields of every row.
        SysUser user = AuthUtil.currentUser();
        List<String> collectEnd = collect.stream()
                .filter(k -> !k.equals(list.stream().map(v -> v.getCode())))
                .collect(Collectors.toList());
        // Each row is written by its own service call as it is reached; there is no batch write.
        list.forEach(k -> {
            DlpBaseSupplier dlpBaseSupplier = new DlpBaseSupplier();
            // Copies the properties whose names and types match between the DTO and the entity.
            BeanUtils.copyProperties(k, dlpBaseSupplier);
            // 系统内含有code
            if (collectEnd.contains(k.getCode())) {
                // The update is matched by code through the wrapper, not by id.
                dlpBaseSupplier.setUpdateUser(user.getNickName()).setUpdateTime(new Date());
                LambdaQueryWrapper<DlpBaseSupplier> wrapper = new LambdaQueryWrapper<>();
                wrapper.eq(DlpBaseSupplier::getCode, dlpBaseSupplier.getCode());
                dlpBaseSupplierService.update(dlpBaseSupplier, wrapper);
            } else {
                // 处理编码生成规则
                String maxCode = dlpBaseSupplierMapper.selectMaxCode();
                // The highest code is re-read for each new row and passed to CodeUtil with the
                // prefix GYSGL. The generated code replaces whatever code the file row carried.
                String code = CodeUtil.createUniqueCode("GYSGL", maxCode);
                dlpBaseSupplier.setCreateUser(user.getNickName()).setCreateTime(new Date()).setCode(code);
                // saveOrUpdate inserts when the entity has no id set, and otherwise saves by id.
                dlpBaseSupplierService.saveOrUpdate(dlpBaseSupplier);
            }
        });
        // The same message is returned whatever number of rows was read, including none.
        return AjaxResult.success("导入成功");
    }
}
