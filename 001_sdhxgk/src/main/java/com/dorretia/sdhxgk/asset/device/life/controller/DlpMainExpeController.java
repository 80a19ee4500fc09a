/*
 * Serves HTTP endpoints for repair experience records: paged search, create, delete, update, Excel
 * export, Excel import and template download. The recursive search loads every device, walks the
 * parent links from the requested device code to collect that device and all its descendants, and
 * then filters experiences by that code list. PageHelper pages only the next query run on the
 * thread, so startPage is called right before the experience query and after the device load.
 * Records created by add and by import get one snowflake string, which is used as both the id and
 * the experience code.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.IdUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainExpe;
import com.dorretia.sdhxgk.asset.device.life.dto.excel.DlpMainExpeExcelDto;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.service.DlpMainExpeService;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpMainExpeVo;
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

@RestController
@RequestMapping("dlpMainExpe")
@Api(tags = "维修经验")
public class DlpMainExpeController {
    /**
     * Reads and writes the experience records that are queried, saved, updated, deleted, exported
     * and imported below.
     */
    @Resource
    private DlpMainExpeService dlpMainExpeService;
    /**
     * Supplies the full device list whose parent links drive the descendant search.
     */
    @Resource
    private BusDeviceCopyService busDeviceCopyService;



    /**
     * 分页查询维修经验
     *
     * @param dlpMainExpeVo
     * @return
     */
    @PostMapping("/queryMainExpeRec")
    @ApiOperation("递归分页查询维修经验")
    public DataGrid<BusDeviceCopy> queryIssueExpeRec(@RequestBody DlpMainExpeVo dlpMainExpeVo) {
        // Returned still empty when the device list is empty in the non-HXGK branch.
        DataGrid<BusDeviceCopy> res = new DataGrid<>();
        DlpMainExpe dlpMainExpe = new DlpMainExpe();
        BeanUtil.copyProperties(dlpMainExpeVo, dlpMainExpe);
        String deviceCode = dlpMainExpeVo.getDeviceCode();
        // The single code is cleared so that filtering uses the device code list set below, or no
        // device filter at all in the HXGK branch; the requested value is kept in deviceCode.
        dlpMainExpe.setDeviceCode(null);
        //进行过滤，如果是HXGK，则直接查询所有数据，否则的话递归获取所有的子集数据
         if("HXGK".equals(dlpMainExpeVo.getDeviceCode())){
          // No other query runs between this call and queryAll, so the paging applies to the
          // experience query.
          PageHelper.startPage(dlpMainExpeVo.getPage(), dlpMainExpeVo.getRows());
          res = PageHelperUtil.getDataGrid(dlpMainExpeService.queryAll(dlpMainExpe));
        }else{
            //读取出所有的设备信息
            BusDeviceCopy model = new BusDeviceCopy();
            // An empty model is passed so that every device is loaded for the in-memory tree walk.
            List<BusDeviceCopy> busDeviceCopies = busDeviceCopyService.queryAll(model);
             if(CollectionUtil.isNotEmpty(busDeviceCopies)){
                 List<String> deviceCodes = new ArrayList<>();
                 //获取所有对应的叶子
                 getDeviceCodeRec(deviceCode,busDeviceCopies,deviceCodes);
                 // The requested device is appended after its descendants so that its own
                 // experiences are included too. For example, with A the parent of B and B the
                 // parent of C, a request for A gives [B, C, A].
                 deviceCodes.add(deviceCode);
                 dlpMainExpe.setDeviceCodes(deviceCodes);
                 //根据设备编码查询维修经验
                 PageHelper.startPage(dlpMainExpeVo.getPage(), dlpMainExpeVo.getRows());
                 List<DlpMainExpe> dlpMainExpes = dlpMainExpeService.queryAll(dlpMainExpe);
                 res = PageHelperUtil.getDataGrid(dlpMainExpes);
             }
        }
        return res;
    }

    /**
     * 递归遍历所有的叶子
     * @param parentId
     * @param busDeviceDtos
     * @param deviceCodes
     * @return
     */
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceDtos, List<String> deviceCodes) {
        // Walks depth-first: each device whose parent id equals parentId is appended, and then its
        // own children are appended before the next sibling. The whole list is rescanned at every
        // level, and the same deviceCodes list accumulates across calls and is returned.
        busDeviceDtos.forEach(obj -> {
            // parentId must be non-null, since equals is called on it.
            if (parentId.equals(obj.getParentId())) {
                deviceCodes.add(obj.getId());
                getDeviceCodeRec(obj.getId(), busDeviceDtos, deviceCodes);
            }
        });
        return deviceCodes;
    }

    /**
     * 新增维修经验
     *
     * @param dlpMainExpe
     * @return
     */
    @PostMapping("/addIssueExpe")
    @ApiOperation("新增维修经验")
    public RespObject addIssueExpe(@RequestBody DlpMainExpe dlpMainExpe) {
        // One generated value serves as both the primary key and the experience code.
        String snowflakeNextIdStr = IdUtil.getSnowflakeNextIdStr();
        dlpMainExpe.setId(snowflakeNextIdStr);
        dlpMainExpe.setIssueExpeCode(snowflakeNextIdStr);
        boolean saveSuc = dlpMainExpeService.save(dlpMainExpe);
        // Reports only whether the save succeeded, not the new id.
        return RespObject.of(saveSuc);
    }

    /**
     * 删除维修经验
     *
     * @param dlpMainExpe
     * @return
     */
    @PostMapping("/deleteById")
    @ApiOperation("删除维修经验")
    public RespObject deleteById(@RequestBody DlpMainExpe dlpMainExpe) {
        // The whole entity is passed, and the service reads the ids to delete from it.
        return RespObject.of(dlpMainExpeService.deleteByIds(dlpMainExpe));
    }

    /**
     * 修改维修经验
     *
     * @param dlpMainExpe
     * @return
     */
    @PostMapping("/updateExpe")
    @ApiOperation("修改维修经验")
    public RespObject updateExpe(@RequestBody DlpMainExpe dlpMainExpe) {
        return RespObject.of(dlpMainExpeService.updateById(dlpMainExpe));
    }





    /**
     * 导出维修经验
     *
     * @param response
     * @param dlpMainExpe
     */

    @PostMapping(value = "export", name = "导出")
    @ApiOperation("导出")
    public void export(HttpServletResponse response, @RequestBody DlpMainExpe dlpMainExpe) {
        String fileName = "维修经验导出";
        String sheetName = fileName;
        // The request body acts as the query filter, and no paging is started, so every matching
        // row is exported.
        List<DlpMainExpe> list = dlpMainExpeService.queryAll(dlpMainExpe);
        List<DlpMainExpeExcelDto> collect = IntStream.range(0, list.size()).mapToObj(k -> {
            DlpMainExpeExcelDto dlpMainExpeExcelDto = new DlpMainExpeExcelDto();
            BeanUtils.copyProperties(list.get(k), dlpMainExpeExcelDto);
            // Row numbers start at 1 in list order; for example, the third record gets 3.
            dlpMainExpeExcelDto.setSize(k + 1);
            return dlpMainExpeExcelDto;
        }).collect(Collectors.toList());
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // Percent-encoding lets the non-ASCII name go into the filename* parameter, which
            // declares UTF-8.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=UTF-8''" + fileName + ".xlsx");//内容访问方式为附件
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(DlpMainExpeExcelDto.class).build();
            // 写入数据
            writer.write(collect, build);
            // 将所有的流写入到一个excel里面
            writer.finish();
            // Sent after finish so that the completed workbook is flushed to the client.
            response.flushBuffer();
        } catch (Exception e) {
            // Failures are only printed, and the client receives whatever was already written.
            e.printStackTrace();
        }
    }

    /**
     * 导入
     *
     * @param file
     * @return
     */
    @SneakyThrows
    @ApiOperation("导入")
    @PostMapping(value = "import", name = "导入")
    public AjaxResult importFile(MultipartFile file) {
        // Reads the first sheet fully into memory and maps its columns through the DTO's header
        // definition.
        List<DlpMainExpeExcelDto> list = EasyExcel.read(file.getInputStream()).head(DlpMainExpeExcelDto.class).sheet().doReadSync();

        // Rows are saved one at a time in sheet order, each with its own new snowflake id.
        list.stream().forEach(k -> {
            DlpMainExpe dlpMainExpe = new DlpMainExpe();
            BeanUtils.copyProperties(k, dlpMainExpe);
            String snowflakeNextIdStr = IdUtil.getSnowflakeNextIdStr();
            dlpMainExpe.setId(snowflakeNextIdStr);
            dlpMainExpe.setIssueExpeCode(snowflakeNextIdStr);
            dlpMainExpeService.save(dlpMainExpe);
        });
        return AjaxResult.success("成功");
    }

    /**
     * 下载导入模板
     *
     * @param response
     */
    @SneakyThrows
    @ApiOperation("模板")
    @PostMapping(
            value = "template",
            name = "模板"
    )
    public void importFile(HttpServletResponse response) {
        // Loads the template workbook from the classpath.
        ClassPathResource classPathResource = new ClassPathResource("/template/维修经验模板.xlsx");

        ExcelWriter excelWriter = null;
        try (
                InputStream inputStream = classPathResource.getInputStream();
                ServletOutputStream outputStream = response.getOutputStream()
        ) {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            String fileName = URLEncoder.encode("维修经验模板", "UTF-8");
            // Unlike export, this header uses the plain filename parameter with the encoded name.
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            // withTemplate makes the writer copy the template workbook, so finishing without
            // writing any data streams the template out unchanged.
            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(inputStream);
            excelWriter = excelWriterBuilder.build();
            excelWriter.finish();
        } catch (Exception e) {
            // Checked failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }


}
