/*
 * Serves maintenance-experience records over HTTP. Paged queries, lookup, add, edit, enable,
 * disable and delete pass straight to DlpTaskExpProService, while export, import and template
 * download work with Excel through EasyExcel. Export reads every matching row through
 * DlpTaskExpProMapper without paging, turns each record's spare parts into a list of names and
 * numbers the rows from 1. Import reads the first sheet and resolves each row's comma-separated
 * spare codes through DlpSpareLedgerMapper. It then saves, updates or inserts each row, depending
 * on whether codes are present and whether the row's order number already exists.
 */
package com.dorretia.sdhxgk.unpeek.controller;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpPro;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.DlpSpareLedger;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.DlpTaskExpProExcel;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.ListAllDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.expdto.SaveDto;
import com.dorretia.sdhxgk.unpeek.mapper.DlpSpareLedgerMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskExpProMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskExpProService;
import com.dorretia.sdhxgk.unpeek.util.CodeUtils;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 描述 保养经验控制器
 */
@RestController
@RequestMapping("/dlpTaskExpPro")
public class DlpTaskExpProController {

    @Autowired
    DlpTaskExpProService dlpTaskExpProService;
    @Autowired
    DlpSpareLedgerMapper dlpSpareLedgerMapper;
    /**
     * Called directly for the unpaged export query and for reading the largest existing order
     * number during import.
     */
    @Autowired
    DlpTaskExpProMapper dlpTaskExpProMapper;


    /**
     * 描述 查询所有数据
     *
     * @param pageSize      分页大小
     * @param pageNum       页码
     * @param dlpTaskExpPro 入参对象
     * @return 结果对象
     */
    @GetMapping("/queryAll")
    public AjaxResult queryAll(@RequestParam(defaultValue = "10") int pageSize, @RequestParam(defaultValue = "1") int pageNum, DlpTaskExpPro dlpTaskExpPro) {
        List<ListAllDto> dlpTaskListDtos = dlpTaskExpProService.queryAll(dlpTaskExpPro, pageSize, pageNum);
        // PageInfo takes total and page counts from the list when the service returned a
        // PageHelper page; for a plain list it describes only the rows given.
        PageInfo<ListAllDto> pageInfo = new PageInfo<>(dlpTaskListDtos);
        return AjaxResult.success(pageInfo);
    }

    /**
     * 描述 根据id 进行查询
     *
     * @param id
     * @return
     */
    @GetMapping("/info")
    public AjaxResult queryById(Integer id) {
        return AjaxResult.success(dlpTaskExpProService.queryById(id));
    }

    /**
     * 描述 保存
     *
     * @param saveDto
     * @return
     */
    @PostMapping("/add")
    public AjaxResult add(@RequestBody SaveDto saveDto) {
        return AjaxResult.success(dlpTaskExpProService.insert(saveDto));
    }

    /**
     * 描述 编辑
     *
     * @param saveDto
     * @return
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody SaveDto saveDto) {
        return AjaxResult.success(dlpTaskExpProService.update(saveDto));
    }

    /**
     * 描述 根据id 修改  状态
     *
     * @param idx 前台  列表结合
     * @return 结果对象
     */
    @PostMapping("/start")
    public AjaxResult changeStatus(@RequestBody List<Long> idx) {
        // "1" is the status passed for the given ids; closeStatus below passes "0" to the same
        // service method.
        return AjaxResult.success(dlpTaskExpProService.starterTask(idx, "1"));
    }

    /**
     * 停用
     *
     * @param idx
     * @return
     */
    @PostMapping("/close")
    public AjaxResult closeStatus(@RequestBody List<Long> idx) {
        return AjaxResult.success(dlpTaskExpProService.starterTask(idx, "0"));
    }

    /**
     * 描述 根据id 进行删除
     *
     * @param idx 列表结合
     * @return 结果对象
     */
    @PostMapping("/deleteByIds")
    public AjaxResult deleteById(@RequestBody List<Long> idx) {
        return AjaxResult.success(dlpTaskExpProService.deleteByIds(idx));
    }

    /**
     * 描述 导出
     *
     * @param response 响应对象
     */
    @PostMapping(value = "export", name = "导出项目")
    public void export(HttpServletResponse response, @RequestBody DlpTaskExpPro dlpTaskExpPro) {
        // 声明导出的文件名称
        String fileName = "保养经验导出文件";
        // The sheet takes the same name as the file, captured here because fileName is URL-encoded
        // further down.
        String sheetName = fileName;
        // 查询所有的数据
        List<ListAllDto> listAllDtos = dlpTaskExpProMapper.queryAll(dlpTaskExpPro);
        // The stream runs over indexes so each exported row can carry its position as a serial
        // number; for three records the sizes become 1, 2 and 3.
        List<DlpTaskExpProExcel> collect = IntStream.range(0, listAllDtos.size()).mapToObj(index -> {
            // 实例化一个用于导出的子dto
            DlpTaskExpProExcel excel = new DlpTaskExpProExcel();
            // 将原有的数据原样拷贝
            ListAllDto listAllDto = listAllDtos.get(index);
            // Copies the properties whose names and types match; spare-part names are set
            // separately below.
            BeanUtils.copyProperties(listAllDto, excel);
            // 处理备件名字为字符串列表
            if (ArrayUtil.isNotEmpty(listAllDtos.get(index).getDlpSpareLedgers())) {
                // Only each spare part's name is kept, so parts held as objects export as plain
                // strings.
                List<String> string = listAllDtos.get(index).getDlpSpareLedgers().stream().map(j -> {
                    return j.getName();
                }).collect(Collectors.toList());
                // 设置备件名称
                excel.setDlpSpareLedgers(string);
            }
            excel.setSize(index + 1);
            return excel;
        }).collect(Collectors.toList());
        try {
            //设置内容类型
            response.setContentType("application/vnd.ms-excel");
            //设置编码格式
            response.setCharacterEncoding("UTF-8");
            // Encoded so the non-ASCII file name can travel in the header; the .xlsx suffix is
            // added after encoding.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            ServletOutputStream outputStream = response.getOutputStream();
            ExcelWriter writer = EasyExcel.write(outputStream).build();
            // head(DlpTaskExpProExcel.class) makes that class's fields the column headings.
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(DlpTaskExpProExcel.class).build();
            writer.write(collect, build);
            // finish completes the workbook and writes it out; without it the client receives an
            // incomplete file.
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            // Any failure, including an I/O error after the headers are set, is rethrown
            // unchecked, so the request ends in an error.
            throw new RuntimeException(e);
        }

    }

    /**
     * 描述 导入
     *
     * @param file 表格文件
     * @return 结果对象
     */
    @SneakyThrows
    @PostMapping(value = "import", name = "导入")
    public AjaxResult importFile(MultipartFile file) {
        // Reads the first sheet synchronously into memory, mapping columns by the
        // DlpTaskExpProExcel headings; SneakyThrows lets getInputStream's IOException escape
        // without a throws clause.
        List<DlpTaskExpProExcel> list = EasyExcel.read(file.getInputStream())
                .head(DlpTaskExpProExcel.class)
                .sheet()
                .doReadSync();
        // 获取到现在所有的工单编号
        List<String> allOrders = dlpTaskExpProService.list().stream().map(j -> {
            return j.getOrders();
        }).collect(Collectors.toList());
        // The current user is resolved once and used only to stamp the operator fields on rows
        // saved without codes.
        SysUser user = AuthUtil.currentUser();
        list.stream().forEach(row -> {
            SaveDto saveDto = new SaveDto();
            DlpTaskExpPro dlpTaskExpPro = new DlpTaskExpPro();
            // 复制数据
            BeanUtils.copyProperties(row, dlpTaskExpPro);
            saveDto.setDlpTaskExpPro(dlpTaskExpPro);
            // 获得code
            String[] split = null;
            // Codes are a comma-separated string: "A01,B02" splits to ["A01","B02"], and a null or
            // empty cell leaves split as null.
            if (ObjectUtil.isNotEmpty(row.getCodes())) {
                String codes = row.getCodes();
                split = codes.split(",");
            }
            // 说明此时code没有值
            if (ObjectUtil.isEmpty(split)) {
                // A row without codes is saved as a new record with a generated "BYJY-" order
                // number, even if it names an existing order.
                String order = dlpTaskExpProMapper.geBigtOrder();
                // The new order number is built by CodeUtils from the "BYJY-" prefix and the
                // largest existing order returned by the mapper.
                String orders = CodeUtils.createUniqueCode("BYJY-", order);
                dlpTaskExpPro.setOpermanId(user.getUserId());
                dlpTaskExpPro.setOperman(user.getNickName());
                dlpTaskExpPro.setOrders(orders);
                dlpTaskExpPro.setCreateTime(new Date());
                // This path saves the bare entity through save rather than insert, so no SaveDto
                // spare list goes with it.
                dlpTaskExpProService.save(dlpTaskExpPro);
                return;
            }
            // 查询出所有的数据
            LambdaQueryWrapper<DlpSpareLedger> wrapper = new LambdaQueryWrapper<>();
            // One wrapper is reused for every code, and clearing it after each lookup keeps the
            // conditions from piling up into a query that asks for a part matching all earlier
            // codes at once.
            List<DlpSpareLedger> collect = Arrays.stream(split).map(code -> {
                // 根据code 查询出对应的备件
                wrapper.eq(DlpSpareLedger::getCode, code);
                // selectOne returns null for a code with no matching spare part.
                DlpSpareLedger dlpSpareLedger = dlpSpareLedgerMapper.selectOne(wrapper);
                wrapper.clear();
                return dlpSpareLedger;
            }).collect(Collectors.toList());
            // Unknown codes are dropped: for codes "A01,ZZZ" where only A01 exists, the row is
            // saved with one spare part.
            List<DlpSpareLedger> endList = collect.stream().filter(key -> key != null).collect(Collectors.toList());
            // 设置
            saveDto.setBakList(endList);
            // 判断当前的工单编号是否存在  存在就修改
            if (allOrders.contains(row.getOrders())) {
                // 根据工单编号查到他的id
                DlpTaskExpPro one = dlpTaskExpProService.getOne(new LambdaQueryWrapper<DlpTaskExpPro>().eq(DlpTaskExpPro::getOrders, row.getOrders()));
                // The id is looked up by order number so the update targets the existing record
                // instead of creating a new one.
                Long id = one.getId();
                // 封装
                dlpTaskExpPro.setId(id);
                dlpTaskExpPro.setUpdateTime(new Date());
                dlpTaskExpProService.update(saveDto);
                return;
            }
            // insert receives the SaveDto that carries both the entity and the resolved spare
            // list.
            dlpTaskExpProService.insert(saveDto);
        });
        // The reply only reports completion; per-row outcomes are not returned.
        return AjaxResult.success("成功");
    }

    /**
     * 导出模板
     *
     * @param response
     */
    @PostMapping(value = "template", name = "导出项目")
    public void template(HttpServletResponse response) {
        // The template is read from the classpath, so it must be packaged with the application
        // under template/.
        ClassPathResource classPathResource = new ClassPathResource("template/保养经验模板.xlsx");
        ExcelWriter excelWriter = null;
        // try-with-resources closes both streams after finish has run.
        try (InputStream inputStream = classPathResource.getInputStream();
             ServletOutputStream outputStream = response.getOutputStream()) {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            String fileName = URLEncoder.encode("保养经验模板", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            // withTemplate copies the classpath workbook to the response; no rows are written, so
            // finish sends the template as it is.
            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(inputStream);
            excelWriter = excelWriterBuilder.build();
            excelWriter.finish();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


}
