/*
 * REST controller under dlpAlarmIssueExpe for alarm/fault experience records, offering paged and
 * device-subtree queries, create, update and delete, plus Excel export, import and an empty
 * template through EasyExcel. The subtree query loads every device from BusDeviceCopyService and
 * has DeviceTree collect device codes before running a paged query on DlpAlarmIssueExpeService.
 * Ids are Hutool snowflake strings, generated on add only when absent and generated on every
 * import.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpAlarmIssueExpe;
import com.dorretia.sdhxgk.asset.device.life.dto.excel.DlpAlarmIssueExpeDto;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.service.DlpAlarmIssueExpeService;
import com.dorretia.sdhxgk.asset.device.life.util.DeviceTree;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpAlarmIssueExpeVo;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 告警故障经验 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("dlpAlarmIssueExpe")
@Api(tags = "告警故障经验")
public class DlpAlarmIssueExpeController {
    @Resource
    private DlpAlarmIssueExpeService dlpAlarmIssueExpeService;
    @Resource
    private BusDeviceCopyService busDeviceCopyService;

    @Resource
    DeviceTree deviceTree;

    /**
     * 分页查询故障告警经验
     */
    @PostMapping("/queryAlarmIssueExpe")
    @ApiOperation("分页查询故障告警经验")
    public DataGrid<BusDeviceCopy> queryAlarmIssueExpe(@RequestBody DlpAlarmIssueExpeVo dlpAlarmIssueExpeVo){
        // PageHelper paginates only the next query on this thread, so startPage has to stay right
        // before queryAll.
        PageHelper.startPage(dlpAlarmIssueExpeVo.getPage(), dlpAlarmIssueExpeVo.getRows());
        DlpAlarmIssueExpe dlpAlarmIssueExpe = new DlpAlarmIssueExpe();
        BeanUtil.copyProperties(dlpAlarmIssueExpeVo,dlpAlarmIssueExpe);
        return PageHelperUtil.getDataGrid(dlpAlarmIssueExpeService.queryAll(dlpAlarmIssueExpe));
    }

    /**
     * 按设备及其下级设备递归分页查询故障告警经验
     *
     * @param dlpAlarmIssueExpeVo 查询条件，含设备编码
     */
    @PostMapping("/queryAlarmIssueExpeRec")
    @ApiOperation("递归分页查询故障告警经验")
    public DataGrid<BusDeviceCopy> queryAlarmIssueExpeRec(@RequestBody DlpAlarmIssueExpeVo dlpAlarmIssueExpeVo) {
        DataGrid<BusDeviceCopy> res = new DataGrid<>();
        DlpAlarmIssueExpe dlpAlarmIssueExpe = new DlpAlarmIssueExpe();
        BeanUtil.copyProperties(dlpAlarmIssueExpeVo,dlpAlarmIssueExpe);
        // The single-code filter is cleared because the device restriction is carried by
        // deviceCodes, or, for "HXGK", by no device filter at all.
        dlpAlarmIssueExpe.setDeviceCode(null);
        // The code "HXGK" queries every record without restricting by device.
        if ("HXGK".equals(dlpAlarmIssueExpeVo.getDeviceCode())){
            PageHelper.startPage(dlpAlarmIssueExpeVo.getPage(), dlpAlarmIssueExpeVo.getRows());
            res = PageHelperUtil.getDataGrid(dlpAlarmIssueExpeService.queryAll(dlpAlarmIssueExpe));
        }else {
            BusDeviceCopy model = new BusDeviceCopy();
            // The unpaged device list is loaded before startPage is called, so the pagination
            // lands on the experience query rather than on this one.
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyService.queryAll(model);
            // When no devices exist, res stays the empty DataGrid created above.
            if (CollectionUtil.isNotEmpty(busDeviceCopies)){
                String deviceCode = dlpAlarmIssueExpeVo.getDeviceCode();

                List<String> deviceCodes = new ArrayList<>();

                // DeviceTree fills deviceCodes from the full device list, and the requested code
                // is appended afterwards, so records on the device itself are included too.
                deviceTree.getDeviceCodeRec(deviceCode,busDeviceCopies,deviceCodes);
                deviceCodes.add(deviceCode);
                dlpAlarmIssueExpe.setDeviceCodes(deviceCodes);

                PageHelper.startPage(dlpAlarmIssueExpeVo.getPage(), dlpAlarmIssueExpeVo.getRows());
                res = PageHelperUtil.getDataGrid(dlpAlarmIssueExpeService.queryAll(dlpAlarmIssueExpe));
            }


        }
        return res;
    }

    @PostMapping("/addAlarmIssueExpe")
    @ApiOperation("新增故障告警经验")
    public RespObject addAlarmIssueExpe(@RequestBody DlpAlarmIssueExpe dlpAlarmIssueExpe){
        // An id is generated only when the client sent none, so any client-supplied id is kept.
        if (StrUtil.isEmpty(dlpAlarmIssueExpe.getId())){
            /**雪花算法生成id*/
            String snowflakeNextIdStr = IdUtil.getSnowflakeNextIdStr();
            dlpAlarmIssueExpe.setId(snowflakeNextIdStr);
        }
        boolean saveSuc = dlpAlarmIssueExpeService.save(dlpAlarmIssueExpe);
        return RespObject.of(saveSuc);
    }

    @PostMapping("/deleteById")
    @ApiOperation("删除故障告警经验")
    public RespObject deleteById(@RequestBody DlpAlarmIssueExpe dlpAlarmIssueExpe){

        return RespObject.of(dlpAlarmIssueExpeService.deleteByIds(dlpAlarmIssueExpe));
    }

    @PostMapping("/updateAlarmIssueExpe")
    @ApiOperation("修改故障告警经验")
    public RespObject updateAlarmIssueExpe(@RequestBody DlpAlarmIssueExpe dlpAlarmIssueExpe){

        return RespObject.of(dlpAlarmIssueExpeService.updateById(dlpAlarmIssueExpe));
    }

    @PostMapping(value = "export",name = "导出")
    @ApiOperation("导出")
    public void export(HttpServletResponse response, @RequestBody DlpAlarmIssueExpe dlpAlarmIssueExpe){
        String fileName = "告警故障经验库导出";
        String sheetName = fileName;

        // Export uses the request as an unpaged filter, so every matching record is written.
        List<DlpAlarmIssueExpe> list = dlpAlarmIssueExpeService.queryAll(dlpAlarmIssueExpe);

        List<DlpAlarmIssueExpeDto> collect =
                IntStream.range(0, list.size()).mapToObj(k -> {
                    DlpAlarmIssueExpeDto dlpAlarmIssueExpeDto = new DlpAlarmIssueExpeDto();
                    BeanUtils.copyProperties(list.get(k),dlpAlarmIssueExpeDto);
                    dlpAlarmIssueExpeDto.setSize(k+1);
                    return dlpAlarmIssueExpeDto;
                }).collect(Collectors.toList());
        try {

            // 设置响应头
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // The non-ASCII file name is percent-encoded for the filename* parameter, which
            // declares utf-8.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");

            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(DlpAlarmIssueExpeDto.class).build();

            writer.write(collect,build);
            // finish completes the xlsx output, and it must run before flushBuffer for the client
            // to receive a valid file.
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            // Failures are only printed, so the client may receive a truncated or empty download.
            e.printStackTrace();
        }
    }

    @SneakyThrows
    @ApiOperation("导入")
    @PostMapping(value = "import",name = "导入")
    public AjaxResult importFile(MultipartFile file){
        // doReadSync reads the first sheet fully into memory, mapping columns through the
        // DlpAlarmIssueExpeDto header.
        List<DlpAlarmIssueExpeDto> list =
                EasyExcel.read(file.getInputStream()).head(DlpAlarmIssueExpeDto.class).sheet().doReadSync();
        // Each row is copied to an entity and saved by its own call.
        list.stream().forEach(k -> {
                DlpAlarmIssueExpe dlpAlarmIssueExpe = new DlpAlarmIssueExpe();
                BeanUtils.copyProperties(k,dlpAlarmIssueExpe);
            /**雪花算法生成id*/
            String snowflakeNextIdStr = IdUtil.getSnowflakeNextIdStr();
            // A fresh id is always set, replacing any id copied from the row.
            dlpAlarmIssueExpe.setId(snowflakeNextIdStr);

            dlpAlarmIssueExpeService.save(dlpAlarmIssueExpe);
        });
        return AjaxResult.success("成功");
    }


    @SneakyThrows
    @ApiOperation("模板")
    @PostMapping(value = "template",name = "模板")
    public void importFile(HttpServletResponse response){
        String fileName = "告警故障经验库导出";
        String sheetName = fileName;

        List<DlpAlarmIssueExpeDto> collect = new ArrayList<>();

        try {

            // 设置响应头
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");

            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(DlpAlarmIssueExpeDto.class).build();

            writer.write(collect,build);
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
