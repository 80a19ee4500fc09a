/*
 * Exposes REST endpoints for fault experience records: paged query, a query widened to a device
 * and all its descendants, create, delete, update, Excel export, template download and Excel
 * import. Query endpoints copy the posted VO onto a DlpIssueExpe used as the filter. They call
 * PageHelper.startPage right before the service query, so only that query is paged, and wrap the
 * result with PageHelperUtil. Posted and imported records both get one snowflake id string, used
 * as id and as experience code. The recursive query first loads every BusDeviceCopy row unpaged,
 * then walks parent links in memory to collect the device codes to filter on.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.IdUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpIssueExpe;
import com.dorretia.sdhxgk.asset.device.life.domain.IssueType;
import com.dorretia.sdhxgk.asset.device.life.dto.excel.DlpIssueExpeExcelDto;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.service.DlpIssueExpeService;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpIssueExpeVo;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;
import org.springframework.beans.BeanUtils;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * (DlpIssueExpe)表控制层
 *
 */
@RestController
@RequestMapping("dlpIssueExpe")
@Api(tags = "故障经验")
public class DlpIssueExpeController {
    /**
     * 服务对象
     */
    @Resource
    private DlpIssueExpeService dlpIssueExpeService;
    /**
     * Supplies the device hierarchy that queryIssueExpeRec walks; only its unfiltered queryAll is
     * used here.
     */
    @Resource
    private BusDeviceCopyService busDeviceCopyService;

    /**
     * 分页查询
     */
    @PostMapping("/queryIssueExpe")
    @ApiOperation("分页查询故障经验")
    public DataGrid<IssueType> queryIssueExpe(@RequestBody DlpIssueExpeVo dlpIssueExpeVo) {
        // startPage binds to the next query run on this thread, so it must sit directly before
        // queryAll; page and rows come from the request body.
        PageHelper.startPage(dlpIssueExpeVo.getPage(), dlpIssueExpeVo.getRows());
        DlpIssueExpe dlpIssueExpe = new DlpIssueExpe();
        // Same-named properties are copied, so the VO's filter fields become the query example.
        BeanUtil.copyProperties(dlpIssueExpeVo, dlpIssueExpe);
        return PageHelperUtil.getDataGrid(dlpIssueExpeService.queryAll(dlpIssueExpe));
    }
    /**
     * 递归分页查询
     */
    @PostMapping("/queryIssueExpeRec")
    @ApiOperation("递归分页查询故障经验")
    public DataGrid<BusDeviceCopy> queryIssueExpeRec(@RequestBody DlpIssueExpeVo dlpIssueExpeVo) {
        DataGrid<BusDeviceCopy> res = new DataGrid<>();
        DlpIssueExpe dlpIssueExpe = new DlpIssueExpe();
        BeanUtil.copyProperties(dlpIssueExpeVo, dlpIssueExpe);
        // The single device code is cleared because filtering goes through deviceCodes in the
        // other branch; under HXGK no device filter remains, so all records are paged.
        dlpIssueExpe.setDeviceCode(null);
        if("HXGK".equals(dlpIssueExpeVo.getDeviceCode())){
            PageHelper.startPage(dlpIssueExpeVo.getPage(), dlpIssueExpeVo.getRows());
            res = PageHelperUtil.getDataGrid(dlpIssueExpeService.queryAll(dlpIssueExpe));
        }else{
            // An empty example loads every device row. startPage is called only after this call,
            // so paging applies to the experience query and not to this one.
            BusDeviceCopy model = new BusDeviceCopy();
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyService.queryAll(model);
            // With no device rows, res stays the empty DataGrid created above and no experience
            // query runs.
            if(CollectionUtil.isNotEmpty(busDeviceCopies)){
                String deviceCode = dlpIssueExpeVo.getDeviceCode();
                List<String> deviceCodes = new ArrayList<>();
                // Descendants are collected first and the requested code is appended last; device
                // A with child B and grandchild C gives [B, C, A].
                getDeviceCodeRec(deviceCode,busDeviceCopies,deviceCodes);
                deviceCodes.add(deviceCode);
                dlpIssueExpe.setDeviceCodes(deviceCodes);
                PageHelper.startPage(dlpIssueExpeVo.getPage(), dlpIssueExpeVo.getRows());
                res = PageHelperUtil.getDataGrid(dlpIssueExpeService.queryAll(dlpIssueExpe));
            }
        }
        return res;
    }
    /**
     * Depth-first collection of the ids of every row below parentId, appended to deviceCodes and
     * returned as that same list. Each level rescans the whole list. parentId must be non-null
     * because equals is called on it, and the starting id itself is not added.
     */
    public List<String> getDeviceCodeRec(String parentId,List<BusDeviceCopy> busDeviceDtos,List<String> deviceCodes){
        busDeviceDtos.forEach(obj ->{
            if(parentId.equals(obj.getParentId())){
                // The child is added before recursing, so each child precedes its own descendants
                // in the list.
                deviceCodes.add(obj.getId());
                getDeviceCodeRec(obj.getId(),busDeviceDtos,deviceCodes);
            }
        });
        return deviceCodes;
    }
    /**
     * 新增故障经验
     */
    @PostMapping("/addIssueExpe")
    @ApiOperation("新增故障经验")
    public RespObject addIssueExpe(@RequestBody DlpIssueExpe dlpIssueExpe) {
        // One snowflake string serves as both primary id and experience code, so the two are equal
        // for records created here.
        String snowflakeNextIdStr = IdUtil.getSnowflakeNextIdStr();
        dlpIssueExpe.setId(snowflakeNextIdStr);
        dlpIssueExpe.setIssueExpeCode(snowflakeNextIdStr);
        boolean saveSuc = dlpIssueExpeService.save(dlpIssueExpe);
        return RespObject.of(saveSuc);
    }

    /**
     * 删除故障经验
     */
    @PostMapping("/deleteById")
    @ApiOperation("删除故障经验")
    public RespObject deleteById(@RequestBody DlpIssueExpe dlpIssueExpe) {
        // The whole posted entity goes to deleteByIds; the service decides which of its fields
        // select the rows.
        return RespObject.of(dlpIssueExpeService.deleteByIds(dlpIssueExpe));
    }

    /**
     * 修改故障经验
     */
    @PostMapping("/updateExpe")
    @ApiOperation("修改故障经验")
    public RespObject updateExpe(@RequestBody DlpIssueExpe dlpIssueExpe) {
        return RespObject.of(dlpIssueExpeService.updateById(dlpIssueExpe));
    }
    /**
     * 导出
     */
    @ApiOperation("导出")
    @PostMapping(value = "export", name = "导出")
    public void expoortFile(HttpServletResponse response, @RequestBody DlpIssueExpe dlpIssueExpe) {
        // The same title is the sheet name as is and, after URL encoding below, the download file
        // name.
        String fileName = "故障经验导出";
        String sheetName = fileName;
        // The posted entity is the filter and nothing is paged, so every matching record is
        // exported.
        List<DlpIssueExpe> list = dlpIssueExpeService.queryAll(dlpIssueExpe);
        List<DlpIssueExpeExcelDto> collect = IntStream.range(0, list.size()).mapToObj(k -> {
            DlpIssueExpeExcelDto expeExcelDto = new DlpIssueExpeExcelDto();
            BeanUtils.copyProperties(list.get(k), expeExcelDto);
            // Rows are numbered from 1 in list order; the third record gets 3.
            expeExcelDto.setSize(k + 1);
            return expeExcelDto;
        }).collect(Collectors.toList());
        try {
            // 设置响应
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName, "UTF-8");// 防止中文乱码
            // filename* with the utf-8'' prefix tells the browser the percent-encoded name is
            // UTF-8.
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            // The writer streams straight into the response; finish must run to complete the
            // workbook before the buffer is flushed.
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(DlpIssueExpeExcelDto.class).build();
            writer.write(collect, build);
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            // Errors are only printed, and the request still returns normally.
            e.printStackTrace();
        }
    }

    /**
     * 导出模板
     */
    @PostMapping(value = "template", name = "模板")
    @ApiOperation("模板")
    public void expoortFile(HttpServletResponse response) {

        // A missing template surfaces as an exception from getInputStream, rethrown wrapped in a
        // RuntimeException below.
        ClassPathResource classPathResource = new ClassPathResource("/template/故障经验模板.xlsx");

        ExcelWriter excelWriter = null;
        // Both streams are closed by try-with-resources after finish has run.
        try (
                InputStream inputStream = classPathResource.getInputStream();
                ServletOutputStream outputStream = response.getOutputStream();) {
            // 设置下载文件信息
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");

            String fileName = URLEncoder.encode("故障经验模板", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");

            // With no data written, finish outputs the template workbook as the download.
            excelWriter = EasyExcel.write(outputStream)
                    .withTemplate(inputStream)
                    .build();
            excelWriter.finish();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

    }

    /**
     * 导入文件。并写入数据库
     */
    @SneakyThrows
    @ApiOperation("导入")
    @PostMapping(value = "import", name = "导入")
    public AjaxResult importFile(MultipartFile file) {
        // Reads the first sheet into memory at once, mapping columns onto the DTO head class;
        // @SneakyThrows lets getInputStream's IOException pass undeclared.
        List<DlpIssueExpeExcelDto> list = EasyExcel.read(file.getInputStream()).head(DlpIssueExpeExcelDto.class).sheet().doReadSync();
        // The current user is resolved once and stamped on every imported row as creator id and
        // nickname.
        SysUser user = AuthUtil.currentUser();
        list.stream().forEach(k -> {
            DlpIssueExpe dlpIssueExpe = new DlpIssueExpe();
            BeanUtils.copyProperties(k, dlpIssueExpe);
            String snowflakeNextIdStr = IdUtil.getSnowflakeNextIdStr();
            dlpIssueExpe.setId(snowflakeNextIdStr);
            dlpIssueExpe.setIssueExpeCode(snowflakeNextIdStr);
            dlpIssueExpe.setCreateUser(user.getUserId().toString());
            dlpIssueExpe.setCreateUserName(user.getNickName());
            // Each row is saved separately and save's result is ignored, so the reply is success
            // whenever no exception escapes.
            dlpIssueExpeService.save(dlpIssueExpe);
        });
        return  AjaxResult.success("成功");
    }
}
