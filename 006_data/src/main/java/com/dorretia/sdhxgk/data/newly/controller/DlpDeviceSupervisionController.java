/*
 * Serves paged queries, creation, update, batch delete, detail lookup and Excel export for device
 * supervision records, mostly through DlpDeviceSupervisionService. Paging uses PageHelper with
 * defaults of page 1 and size 10. The export repeats the service query without starting a page,
 * copies each row into an export DTO carrying a 1-based number, and streams an .xlsx file into the
 * response. Batch delete skips the service methods and goes to its MyBatis-Plus base mapper inside
 * a transaction.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.service.commons.web.AjaxResult;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervision;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision.DlpDeviceSupervisionAddDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision.DlpDeviceSupervisionExportDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision.DlpDeviceSupervisionInfoDto;
import com.dorretia.sdhxgk.data.newly.service.DlpDeviceSupervisionService;

import lombok.SneakyThrows;

import java.net.URLEncoder;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dlpDeviceSupervision")
public class DlpDeviceSupervisionController {

    @Autowired
    DlpDeviceSupervisionService dlpDeviceSupervisionService;

    /**
     * 分页查询
     * @param pageNum
     * @param pageSize
     * @param dlpDeviceSupervision
     * @return
     */
    @GetMapping(value = "/queryAll",name = "查询操作")
    public AjaxResult queryAll(@RequestParam(defaultValue = "1") Integer pageNum, @RequestParam(defaultValue = "10") Integer pageSize, DlpDeviceSupervision dlpDeviceSupervision){
        //分页查询基数
        PageHelper.startPage(pageNum,pageSize);
        // Runs right after startPage so that PageHelper pages this query; the defaults apply when
        // pageNum or pageSize is absent.
        List<DlpDeviceSupervision> list = dlpDeviceSupervisionService.queryAll(dlpDeviceSupervision);
        PageInfo<DlpDeviceSupervision> pageInfo = new PageInfo<>(list);
        return AjaxResult.success(pageInfo);
    }


    /**
     * 新增
     * @param AddDto
     * @return
     */
    @PostMapping(value = "/add",name = "新增操作")
    public AjaxResult add(@RequestBody DlpDeviceSupervisionAddDto AddDto){
        // add and update both take DlpDeviceSupervisionAddDto, but add returns the saved entity.
        DlpDeviceSupervision save = dlpDeviceSupervisionService.saveAll(AddDto);
        return AjaxResult.success(save);
    }


    /**
     * 更新操作
     * @param dlpDeviceSupervision
     * @return
     */
    @PostMapping(value = "/update",name = "更新操作")
    public AjaxResult update(@RequestBody DlpDeviceSupervisionAddDto dlpDeviceSupervision){
        // update returns the number that updateValue reports, not the record.
        int save = dlpDeviceSupervisionService.updateValue(dlpDeviceSupervision);
        return AjaxResult.success(save);
    }

    /**
     * 批量删除
     * @param idx
     * @return
     */
    @PostMapping(value = "/dels",name = "批量删除")
    @Transactional(rollbackFor = RuntimeException.class)
    public AjaxResult dels(@RequestBody List<Long> idx){
        // Goes straight to the base mapper, skipping any service logic, and returns the number of
        // deleted rows. The delete runs in a transaction that rolls back on a RuntimeException.
        int save = dlpDeviceSupervisionService.getBaseMapper().deleteBatchIds(idx);
        return AjaxResult.success(save);
    }

    /**
     * 详细信息
     * @param id
     * @return
     */
    @GetMapping(value = "info",name = "详细信息")
    public AjaxResult getInfo(Long id){
        // id is bound from the id query parameter and is null when that parameter is absent.
        DlpDeviceSupervisionInfoDto dlpDeviceSupervisionInfoDto = dlpDeviceSupervisionService.getInfo(id);
        return AjaxResult.success(dlpDeviceSupervisionInfoDto);
    }


    /**
     * 导出操作
     * @param response
     * @param dlpDeviceSupervision
     */
    @SneakyThrows
    @PostMapping(value = "export",name = "导出")
    public void export(HttpServletResponse response,@RequestBody DlpDeviceSupervision dlpDeviceSupervision){
        String  fileName = "设备监造";
        String sheetName= fileName;
        // No page is started here, so PageHelper does not limit this query the way it does in
        // queryAll.
        List<DlpDeviceSupervision> list = dlpDeviceSupervisionService.queryAll(dlpDeviceSupervision);
        // i runs from 1 to list.size(), so list.get(i - 1) walks the rows in order while i becomes
        // the row number. Three rows get 1, 2 and 3, and an empty list gives a sheet with only the
        // header.
        List<DlpDeviceSupervisionExportDto> collect = IntStream.range(1, list.size() + 1).mapToObj(i->{
            DlpDeviceSupervisionExportDto dlpDeviceSupervisionExportDto = new DlpDeviceSupervisionExportDto();
            DlpDeviceSupervision dlpDeviceSupervision1 = list.get(i - 1);
            BeanUtils.copyProperties(dlpDeviceSupervision1,dlpDeviceSupervisionExportDto);
            dlpDeviceSupervisionExportDto.setSize(i);
            return dlpDeviceSupervisionExportDto;
        }).collect(Collectors.toList());
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName,"UTF-8");
            //设置文件名称，类型
            response.setHeader("Content-disposition","attachment;filename*=utf-8''"+fileName+".xlsx");
            //设置excel 工作簿
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            // Only a sheet name is given, so EasyExcel assigns the sheet index.
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(DlpDeviceSupervisionExportDto.class).build();
            writer.write(collect,build);
            writer.finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // flushBuffer runs even when writing failed. @SneakyThrows lets any IOException it
            // throws escape without a throws clause.
            response.flushBuffer();
        }
    }

}
