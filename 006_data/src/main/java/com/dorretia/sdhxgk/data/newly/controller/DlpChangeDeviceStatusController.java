/*
 * REST endpoints under /DlpChangeDevStatus handle device status change records through
 * DlpChangeDevStatusService, and use DlpChangeDevStatusHistoryService for the log view. List
 * endpoints start a PageHelper page right before the service query and wrap the result in
 * PageInfo. Deletes and the log query return an error result when nothing was affected or found.
 * Both export endpoints gather records either by posted ids or by a filter or device id, copy them
 * into ExcelStatusDto rows numbered from 1, and stream one .xlsx sheet to the response. exportById
 * uses the helper export(list, response), while export builds the file inline.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.data.newly.aop.InterceperSql;
import com.dorretia.sdhxgk.data.newly.aop.SqlType;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatus;
import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatusHistory;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpChangeDevStatusSaveDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.ExcelStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.StatusOnDeviceDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.UpdateStatusDto;
import com.dorretia.sdhxgk.data.newly.service.DlpChangeDevStatusHistoryService;
import com.dorretia.sdhxgk.data.newly.service.DlpChangeDevStatusService;
import com.dorretia.sdhxgk.power.annotation.Permission;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/DlpChangeDevStatus")
public class DlpChangeDeviceStatusController extends BaseController {

    @Autowired
    DlpChangeDevStatusService service;
    @Autowired
    DlpChangeDevStatusHistoryService historyService;


    @GetMapping("/list")
    @Permission
    public AjaxResult getAll(DlpChangeDevStatus dlpChangeDevStatus) {
        // Page number and size are read from the filter object itself, so the caller sends them
        // together with the criteria.
        PageHelper.startPage(dlpChangeDevStatus.getPageNum(), dlpChangeDevStatus.getPageSize());
        List<DlpChangeDevStatus> all = service.getAll(dlpChangeDevStatus);
        PageInfo<DlpChangeDevStatus> pageInfo = new PageInfo<DlpChangeDevStatus>(all);
        return AjaxResult.success(pageInfo);
    }

    @GetMapping("/gteByDeviceId")
    public AjaxResult getAllOrderByDeviceID(@RequestParam(defaultValue = "1") Integer pageNum,
                                            @RequestParam(defaultValue = "10") Integer pageSize, String deviceId) {
        // The third argument makes PageHelper run a count query, which gives PageInfo its total.
        PageHelper.startPage(pageNum, pageSize, true);
        List<StatusOnDeviceDto> allByDeviceId = service.getAllByDeviceId(deviceId);
        PageInfo<StatusOnDeviceDto> pageInfo = new PageInfo<StatusOnDeviceDto>(allByDeviceId);
        return AjaxResult.success(pageInfo);
    }

    @PostMapping("/insert")
    @InterceperSql(SqlType.INSERT)
    public AjaxResult save(@RequestBody DlpChangeDevStatusSaveDto dto) {
        DlpChangeDevStatus i = service.saveDto(dto);
        return AjaxResult.success(i);
    }

    @GetMapping("/del")
    @InterceperSql(SqlType.DELETE)
    public AjaxResult del(Long id) {
        int i = service.delById(id);
        // A zero count, e.g. an id that matches no row, yields an error result instead of
        // success(0).
        return i > 0 ? AjaxResult.success(i) : AjaxResult.error();
    }

    @PostMapping("/dels")
    public AjaxResult dels(@RequestBody List<Long> id) {
        Integer integer = service.delbyIds(id);
        // As with single delete, success needs at least one removed row; an empty id list gives an
        // error result if the service returns 0.
        return integer > 0 ? AjaxResult.success(integer) : AjaxResult.error();
    }

    @GetMapping("/getLog")
    public AjaxResult getLog(String orders) {
        List<DlpChangeDevStatusHistory> allLog = historyService.getAllLog(orders);
        // An empty log for the given orders value is reported as an error, not as an empty list.
        return allLog.size() > 0 ? AjaxResult.success(allLog) : AjaxResult.error();
    }

    @GetMapping("changeStatus")
    public AjaxResult changeStatus(ChangeStatusDto changeStatusDto) {
        return AjaxResult.success(service.updateStatus(changeStatusDto));
    }

    @PostMapping(value = "/export")
    public void export(HttpServletResponse response, @RequestBody DlpChangeDevStatus statrtList) {
        List<DlpChangeDevStatus> all = new ArrayList<>();
        // Posted ids take precedence: each non-null id is loaded one at a time, in the posted
        // order.
        if (ArrayUtil.isNotEmpty(statrtList.getIds())) {
            for (Integer id : statrtList.getIds()) {
                if (id != null){
                    DlpChangeDevStatus byId = service.getById(id);
                    all.add(byId);
                }
            }
        } if (ArrayUtil.hasEmpty(all)) {
            all = service.getAll(statrtList);
        }
        List<ExcelStatusDto> list = new ArrayList<>();
        all.forEach(k -> {
            ExcelStatusDto excelStatusDto = new ExcelStatusDto();
            BeanUtils.copyProperties(k, excelStatusDto);
            // The id is turned into an Integer through its string form. A value above
            // Integer.MAX_VALUE makes parseInt throw NumberFormatException before any file is
            // written.
            excelStatusDto.setId(Integer.parseInt(k.getId().toString()));
            list.add(excelStatusDto);
        });
        String fileName = "设备变更状态";
        String sheetName = fileName;
        // The size column holds the 1-based row position as text, so the first row gets "1".
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSize(String.valueOf(i + 1));
        }
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(0, sheetName).head(ExcelStatusDto.class).build();
            writer.write(list, build);
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @PostMapping(value = "/update")
    public AjaxResult update(@RequestBody UpdateStatusDto dto) {
        Integer integer = service.UpdateBy(dto);
        return AjaxResult.success(integer);
    }

    @PostMapping(value = "/exportById")
    public void exportById(HttpServletResponse response, @RequestBody List<DlpChangeDevStatus> statrtList) {
        ArrayList<Long> idList = new ArrayList<>();
        statrtList.stream().filter(k -> k.getId() != null);
        for (int i = 0; i < statrtList.size(); i++) {
            if (statrtList.get(i).getId() != null){
                idList.add(statrtList.get(i).getId());
            }
        }
        List<StatusOnDeviceDto> all = new ArrayList<>();
        // The device id comes from the first posted entry, so the body must hold at least one
        // element; an empty list makes get(0) throw.
        String deviceId = statrtList.get(0).getDeviceId();
        // When any id was posted, only those records are exported and the device id is not used.
        // Otherwise every record of that device is exported.
        if (idList.size() > 0) {
            for (Long temp : idList) {
                DlpChangeDevStatus one = service.getById(temp);
                StatusOnDeviceDto end = new StatusOnDeviceDto();
                // Each record is copied to StatusOnDeviceDto and then to ExcelStatusDto, so only
                // properties with matching names and types at both steps reach the sheet.
                BeanUtils.copyProperties(one, end);
                all.add(end);
            }
            List<ExcelStatusDto> list = new ArrayList<>();
            all.forEach(k -> {
                ExcelStatusDto excelStatusDto = new ExcelStatusDto();
                BeanUtils.copyProperties(k,excelStatusDto);
                list.add(excelStatusDto);
            });
            this.export(list,response);
            return;
        }
        // getAllByDeviceId runs without startPage here, so the whole record list for the device is
        // exported.
        all = service.getAllByDeviceId(deviceId);
        List<ExcelStatusDto> list = new ArrayList<>();
        all.forEach(k->{
            ExcelStatusDto excelStatusDto = new ExcelStatusDto();
            BeanUtils.copyProperties(k,excelStatusDto);
            list.add(excelStatusDto);
        });
        this.export(list,response);
    }

    /**
     * Shared writer for exportById. It numbers the rows in the size column, which changes the
     * passed elements, then sets download headers with a URL-encoded utf-8 filename. It writes one
     * sheet whose header comes from ExcelStatusDto, and failures are only printed.
     */
    public void export(List<ExcelStatusDto> list, HttpServletResponse response){

        String fileName = "设备变更状态";
        String sheetName = fileName;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSize(String.valueOf(i + 1));
        }
        try{
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(0, sheetName).head(ExcelStatusDto.class).build();
            writer.write(list, build);
            writer.finish();
            response.flushBuffer();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 根据id查单条信息
     */
    @GetMapping("/info")
    public AjaxResult getOne(@RequestParam(defaultValue = "") Long id,@RequestParam(defaultValue = "") String  deviceId) {
        // Both id and deviceId go to the service. A result that hutool's isNotEmpty treats as
        // empty, such as null, becomes an error result.
        Object one = service.getOne(id,deviceId);
        return ObjectUtil.isNotEmpty(one)?AjaxResult.success(one):AjaxResult.error();
    }
    @GetMapping("/idInfo")
    public AjaxResult getIdInfo(Long id){
        // Unlike /info, the result is wrapped as success even when it is null.
        Object idInfo = service.getIdInfo(id);
        return AjaxResult.success(idInfo);
    }


}
