/*
 * Serves the warehouse endpoints: paged listing, add, batch edit, batch enable and disable, delete
 * by id list, Excel export, Excel import and template download, delegating to DlpBaseStoreService.
 * Export passes the query result through merge, which flattens any nested children into one list
 * with each child ahead of its parent, and then numbers the rows. Import copies each sheet row
 * into an entity and generates a new code for rows of type "0". The first generated code is based
 * on the largest stored code, and each later one on the code generated just before it. All rows
 * are then saved together.
 */
package com.dorretia.sdhxgk.base.info.controller;

import cn.hutool.core.util.ArrayUtil;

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
import com.dorretia.sdhxgk.base.info.domain.DlpBaseStore;
import com.dorretia.sdhxgk.base.info.domain.dto.BaseStoreExcelDto;
import com.dorretia.sdhxgk.base.info.mapper.DlpBaseStoreMapper;
import com.dorretia.sdhxgk.base.info.service.DlpBaseStoreService;
import com.dorretia.sdhxgk.base.info.utils.CodeUtil;

import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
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
 * 仓库管理Controller
 */
@RestController
@RequestMapping("/dlpBaseStore")
public class DlpBaseStoreController extends BaseController {

    /**
     * Receives every endpoint's delegated work except the max-code lookup used in import.
     */
    @Autowired
    private DlpBaseStoreService dlpBaseStoreService;
    /**
     * Used by import to read the largest stored code before the first code is generated.
     */
    @Autowired
    DlpBaseStoreMapper dlpBaseStoreMapper;

    /**
     * 查询仓库管理列表
     */
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpBaseStore dlpBaseStore) {
        // Paging must be set right before the query it applies to.
        PageHelper.startPage(dlpBaseStore.getPageNum(), dlpBaseStore.getPageSize());
        return getDataTable(dlpBaseStoreService.queryList(dlpBaseStore));
    }

    /**
     * 新增仓库管理
     */
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpBaseStore dlpBaseStore) {
        return AjaxResult.success(dlpBaseStoreService.insert(dlpBaseStore));
    }



    /**
     * 修改仓库管理
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody List<DlpBaseStore> dlpBaseStores) {
        return AjaxResult.success(dlpBaseStoreService.update(dlpBaseStores));
    }

    /**
     * 禁用启用
     */
    @PostMapping("/enableBatch")
    public AjaxResult enableBatch(@RequestBody List<DlpBaseStore> dlpBaseStores) {
        // The enabled or disabled state of each record in the list is handled by the service in
        // one call.
        return AjaxResult.success(dlpBaseStoreService.enableBatch(dlpBaseStores));
    }

    /**
     * 删除仓库管理
     */
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        // "5, 8" deletes 5 and 8; an empty or non-numeric piece throws before the service call.
        String[] split = ids.split(",");
        Long[] longs = Arrays.stream(split).map(s -> Long.parseLong(s.trim())).toArray(Long[]::new);
        return AjaxResult.success(dlpBaseStoreService.deleteById(longs));
    }



    /**
     * 将树形仓库列表展开为平铺列表,子节点排在父节点之前
     */
    public List<DlpBaseStore> merge(List<DlpBaseStore> list,List<DlpBaseStore> end) {
        // Walks the tree depth first and adds each node after its subtree. For root R with
        // children A (which has child A1) and B, end becomes A1, A, B, R. The list passed in as
        // end is filled and returned, and recursion depth equals tree depth.
        list.forEach(k -> {
            if (ArrayUtil.isNotEmpty(k.getChildren())) {
                merge(k.getChildren(), end);
            }
            // Adding after the recursive call is what puts children ahead of their parent; moving
            // this line above the call would put parents first.
            end.add(k);

        });
        return end;
    }


    @PostMapping(value = "export",name = "导出")
    @ApiOperation(value = "导出")
    public void export(HttpServletResponse response, @RequestBody DlpBaseStore dlpMainExpe){
        String fileName = "仓库导出";
        String sheetName = fileName;
        // Exports every matching record, since no paging is started here.
        List<DlpBaseStore> temp =dlpBaseStoreService.queryList(dlpMainExpe);
        List<DlpBaseStore> list=new ArrayList<>();
        list=merge(temp,list);
        // list was reassigned above, so the lambda needs this effectively final copy of it.
        List<DlpBaseStore> finalList = list;
        List<BaseStoreExcelDto> collect =IntStream.range(0,list.size()).mapToObj((k) -> {
            BaseStoreExcelDto dlpMainExpeExcelDto=new BaseStoreExcelDto();
            BeanUtils.copyProperties(finalList.get(k),dlpMainExpeExcelDto);
            // Numbers follow the flattened order, so in the R example A1 gets 1 and R gets 4.
            dlpMainExpeExcelDto.setIdSize(k+1);
            return dlpMainExpeExcelDto;
        }).collect(Collectors.toList());

        try {
            //设置相应头的类型和格式
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName, "UTF-8");
            // The filename*= value carries a UTF-8 charset prefix, unlike the filename= form used by
            // the template download.
            response.setHeader("Content-disposition",
                    "attachment;filename*=utf-8''" + fileName+".xlsx");

            //创建ExcelWriter
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            //创建Sheet
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(BaseStoreExcelDto.class).build();
            //写出数据
            writer.write(collect,build);
            //关闭流
            writer.finish();
            response.flushBuffer();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @SneakyThrows
    @ApiOperation("导入")
    @PostMapping(value = "import",name = "导入")
    public AjaxResult importFile(MultipartFile file) {
        // Reads the first sheet fully into memory, mapping columns through BaseStoreExcelDto's
        // header.
        List<BaseStoreExcelDto> list = EasyExcel.read(file.getInputStream()).head(BaseStoreExcelDto.class).sheet().doReadSync();
        SysUser user = AuthUtil.currentUser();
        // A one-element array holds the last generated code, because a lambda can only capture
        // effectively final locals but may change an array element.
        String[] lastCode = {null};
        List<DlpBaseStore> collect = list.stream().map(
                K -> {
                    DlpBaseStore dlpBaseStore = new DlpBaseStore();
                    BeanUtils.copyProperties(K, dlpBaseStore);
                    String code=K.getCode();
                    String type=K.getType();
                    // Only type "0" rows get a generated code, and it replaces any code given in
                    // the sheet; rows of other types keep their sheet code. With two type "0"
                    // rows, the first code comes from createUniqueCode("CKGL", stored maximum) and
                    // the second from createUniqueCode("CKGL", the first code).
                    if ("0".equals(type)){
                        // Rows are saved only after the loop, so later rows count on from the code
                        // just given rather than the stored maximum.
                        String maxCode=lastCode[0]!=null?lastCode[0]:dlpBaseStoreMapper.selectMaxCode();
                        code=lastCode[0]=CodeUtil.createUniqueCode("CKGL",maxCode);
                    }
                    // All rows share the user looked up once before the stream, and each gets its
                    // own creation timestamp.
                    dlpBaseStore.setCreateTime(new Date()).setCreateUser(user.getNickName()).setCode(code);
                    return dlpBaseStore;
                }
        ).collect(Collectors.toList());
        // Rows are saved only here, after all codes are assigned; MyBatis-Plus updates a row whose
        // copied id matches an existing record and inserts the rest.
        dlpBaseStoreService.saveOrUpdateBatch(collect);
        return AjaxResult.success("成功");
    }

    /**
     * Same template pattern as the other overload: the classpath workbook is streamed back
     * unchanged, and any failure becomes RuntimeException("模板错误").
     */
    @SneakyThrows
    @ApiOperation("模板")
    @PostMapping(value = "template",name = "模板")
    public void importFile(HttpServletResponse response) {
        ClassPathResource classPathResource = new ClassPathResource("/template/仓库导出模板.xlsx");
        ExcelWriter excelWriter = null;
        try (InputStream inputStream = classPathResource.getInputStream(); ServletOutputStream outputStream = response.getOutputStream();) {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            String fileName = URLEncoder.encode("仓库导出模板", "UTF-8");
            response.setHeader("Content-disposition",
                    "attachment;filename=" + fileName + ".xlsx");
            // No data is written between build and finish, so the download is exactly the template
            // file.
            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(inputStream);
            excelWriter = excelWriterBuilder.build();
            excelWriter.finish();
        } catch (Exception e) {
            throw new RuntimeException("模板错误");
        }
    }

}
