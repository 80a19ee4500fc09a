/*
 * Serves the special-device HTTP API: paged lists and ledger views, create, edit, batch delete,
 * detail, inspection records, and spreadsheet export, template download and import. Reads and
 * writes go through DlpSpecialDeviceService, except deleting inspection records, which uses
 * DlpSpecialDeviceCenterService. Export and template stream an .xlsx built by EasyExcel straight
 * into the response. Import feeds the uploaded file's rows to the injected ExcelDataListen, which
 * writes them to the database batch by batch.
 */
package com.dorretia.sdhxgk.specialDevice.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.power.annotation.Permission;
import com.dorretia.sdhxgk.specialDevice.config.ExcelDataListen;
import com.dorretia.sdhxgk.specialDevice.domain.DlpSpecialDevice;
import com.dorretia.sdhxgk.specialDevice.domain.dto.CheckDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.DlpSpecialDeviceListDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.DlpSpecialDeviceSaveDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.LedgerNums;
import com.dorretia.sdhxgk.specialDevice.domain.dto.SpecialDeviceInfoDto;
import com.dorretia.sdhxgk.specialDevice.domain.dto.excelDto.DlpSpecialDeviceExcelDto;
import com.dorretia.sdhxgk.specialDevice.service.DlpSpecialDeviceCenterService;
import com.dorretia.sdhxgk.specialDevice.service.DlpSpecialDeviceService;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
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
import org.springframework.web.multipart.MultipartFile;

/**
 * 特种设备 增删改查
 */
@RestController
@RequestMapping("special-device")
public class SpecialDeviceController {


    @Autowired
    DlpSpecialDeviceService dlpSpecialDeviceService;

    @Autowired
    DlpSpecialDeviceCenterService dlpSpecialDeviceCenterService;

    /**
     * Injected once and reused for every uploaded file.
     */
    @Autowired
    ExcelDataListen listen;


    /*
    *
    * 分页查询 列表
    * */
    @GetMapping(value = "/queryAll",name = "分页查询全部")
    @Permission
    public AjaxResult queryAll(DlpSpecialDevice dlpSpecialDevice){
        //开启分页插件
        PageHelper.startPage(dlpSpecialDevice.getPageNum(),dlpSpecialDevice.getPageSize());
        // Runs right after startPage, so this is the query that gets paged, using the page number
        // and size carried on the bound entity; PageInfo then adds the total count and page
        // numbers to the response.
        List<DlpSpecialDeviceListDto> dlpSpecialDeviceListDto = dlpSpecialDeviceService.queryAll(dlpSpecialDevice);
        PageInfo<DlpSpecialDeviceListDto> list = new PageInfo<>(dlpSpecialDeviceListDto);
        return AjaxResult.success(list);
    }



    /*
    *
    * 保存
    * */
    @PostMapping(value = "/save",name = "新增")
    public AjaxResult saveAll(@RequestBody DlpSpecialDeviceSaveDto dlpSpecialDevice){
        // Returns the count the service reports.
        Integer num = dlpSpecialDeviceService.saveAll(dlpSpecialDevice);
        return AjaxResult.success(num);
    }

    @PostMapping(value = "edit",name = "修改")
    public AjaxResult edit(@RequestBody DlpSpecialDeviceSaveDto dlpSpecialDeviceSaveDto){
        Integer num = dlpSpecialDeviceService.edit(dlpSpecialDeviceSaveDto);
        return AjaxResult.success(num);
    }

    // 批量删除
    @PostMapping(value = "/dels",name = "批量删除")
    public AjaxResult dels(@RequestBody List<Long> idx){
        // Ids arrive as a JSON array body, for example [3,7], and the service's count is returned.
        Integer num = dlpSpecialDeviceService.dels(idx);
        return AjaxResult.success(num);
    }

    @GetMapping(value = "info",name = "详细信息")
    public AjaxResult getInfo(Long id){
        // id is an optional query parameter and is passed on as null when it is absent.
        SpecialDeviceInfoDto specialDeviceInfoDto = dlpSpecialDeviceService.info(id);
        return AjaxResult.success(specialDeviceInfoDto);
    }

    /*
    * 台账列表分页展示
    * */
    @GetMapping(value = "/ledgerList",name = "台账展示")
    public AjaxResult getLedgerList(@RequestParam(defaultValue = "10")int pageSize,
                                    @RequestParam(defaultValue = "1")int pageNum,
                                    DlpSpecialDevice device)
    {
        //开启分页插件
        PageHelper.startPage(pageNum,pageSize);
        // Same query as queryAll, but page number and size come from separate request parameters
        // that default to page 1 of 10, and the filter comes from the bound device.
        List<DlpSpecialDeviceListDto> dlpSpecialDeviceListDto = dlpSpecialDeviceService.queryAll(device);
        PageInfo<DlpSpecialDeviceListDto> list = new PageInfo<>(dlpSpecialDeviceListDto);
        return AjaxResult.success(list);
    }
    @GetMapping(value = "/ledgerNums",name = "台账展示柱状图数量")
    public AjaxResult  getLedgerNums(){
        // The counts for the ledger bar chart are computed by the service.
        LedgerNums ledgerNums = dlpSpecialDeviceService.getALlNums();
        return AjaxResult.success(ledgerNums);
    }


    @PostMapping(value = "checkDeviceLog",name = "登记检验设备记录")
    public AjaxResult check(@RequestBody CheckDto checkDto){
        // Records one inspection entry taken from the request body.
        Integer nums = dlpSpecialDeviceService.insertCheck(checkDto);
        return AjaxResult.success(nums);
    }


    @PostMapping(value = "delCheckLogs",name = "批量删除检验记录")
    public AjaxResult delCheckLogs(@RequestBody List<Long>  ids ){
        // Deletion goes through the center service, not the device service.
        Integer nums = dlpSpecialDeviceCenterService.delCheckLogs(ids );
        return AjaxResult.success(nums);
    }



    @PostMapping(value = "export",name = "导出功能实现")
    public void export(HttpServletResponse response , DlpSpecialDevice dlpSpecialDevice){
        String fileName = "特种设备导出";
        String sheetName = fileName;
        // No startPage comes before this query, so every matching device is exported.
        List<DlpSpecialDeviceListDto> list = dlpSpecialDeviceService.queryAll(dlpSpecialDevice);
        // 编辑序号
        List<DlpSpecialDeviceExcelDto> collect = IntStream.range(0, list.size()).mapToObj(k -> {
            DlpSpecialDeviceExcelDto dlpSpecialDeviceExcelDto = new DlpSpecialDeviceExcelDto();
            DlpSpecialDeviceListDto dlpSpecialDeviceListDto = list.get(k);
            // Copies properties whose names and types match; any others stay unset in the Excel
            // row.
            BeanUtils.copyProperties(dlpSpecialDeviceListDto, dlpSpecialDeviceExcelDto);
            // Adds a sequence column that starts at 1: the row at index 0 gets 1 and the row at
            // index 41 gets 42.
            dlpSpecialDeviceExcelDto.setSize(k + 1);
            return dlpSpecialDeviceExcelDto;
        }).collect(Collectors.toList());

        try {
            // 接收参数：response
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // The name is percent-encoded for the RFC 5987 filename* form, which lets browsers
            // show the Chinese file name.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            ExcelWriter build = EasyExcel.write(response.getOutputStream()).build();
            // The fields of DlpSpecialDeviceExcelDto define the sheet's columns.
            WriteSheet writeSheet = EasyExcel.writerSheet(sheetName).head(DlpSpecialDeviceExcelDto.class).build();
            build.write(collect, writeSheet);
            // finish completes the workbook; without it the download would be empty or cut off.
            build.finish();
            response.flushBuffer();
        } catch (Exception e) {
            // Any failure, including one after the response has started, surfaces as a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }


    // 导出空白的导入模板
    @PostMapping(value = "template",name = "导出功能实现")
    public void template(HttpServletResponse response){
        String fileName = "特种设备模板导出";
        String sheetName = fileName;
        // An empty list writes only the header row, which gives a blank import template with the
        // same columns as the export.
        List<DlpSpecialDeviceExcelDto> collect = new ArrayList<>();

        try {
            // 接收参数：response
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            ExcelWriter build = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet writeSheet = EasyExcel.writerSheet(sheetName).head(DlpSpecialDeviceExcelDto.class).build();
            build.write(collect, writeSheet);
            build.finish();
            response.flushBuffer();
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }



    // 实现批量导入
    @PostMapping(value = "import",name = "导出")
    public synchronized AjaxResult importFile (MultipartFile file)  {
        // Because the method is synchronized on this singleton controller, only one upload is read
        // at a time, so the listener's buffers only ever hold one file's rows.
        try {
            // headRowNumber(1) below treats the first sheet row as the header, so data starts at
            // row 2 and maps onto DlpSpecialDevice; doRead blocks until every row has been handed
            // to the listener.
            InputStream inputStream = file.getInputStream();
            /**
             * inputStream      解析的excel文件
             * listen           监听器
             * headRowNumber    excel表头所在的行数
             * doRead           执行读操作
             */
            EasyExcel.read(inputStream, DlpSpecialDevice.class,listen).headRowNumber(1).sheet().doRead();
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including exceptions the listener rethrows, is reported with this one
            // generic message; the cause is only printed.
            throw new RuntimeException("文件导入失败，请检查文件数量及格式");
        }
        // Reached only after doRead has processed all rows and the listener has flushed its last
        // batch.
        return AjaxResult.success();
    }
}
