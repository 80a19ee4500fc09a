/*
 * Exposes HTTP endpoints for device inventory records and for the inventory entries recorded
 * against a device, passing work to two services and one mapper and wrapping results in
 * AjaxResult. The list query is paged with PageHelper, which applies to the next query run on the
 * same thread. The two export endpoints start no page before their queries. They copy each row
 * into an Excel DTO with BeanUtils, number the rows from 1 and stream an .xlsx workbook straight
 * into the HTTP response. exportBydevice also calls the mapper directly for the rows of its first
 * sheet.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import cn.hutool.json.JSON;
import cn.hutool.json.JSONUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.data.newly.aop.InterceperSql;
import com.dorretia.sdhxgk.data.newly.aop.SqlType;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventory;
import com.dorretia.sdhxgk.data.newly.domain.DlpPanOnDevice;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.ExcelDevicePanDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.ChildrenExcel;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DeviceInListDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpDeviceInventorySaveDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpDeviceInventoryUpdateDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpPanOnDeviceInfoListDto;
import com.dorretia.sdhxgk.data.newly.mapper.DlpPanOnDeviceMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpDeviceInventoryService;
import com.dorretia.sdhxgk.data.newly.service.DlpPanOnDeviceService;
import com.dorretia.sdhxgk.power.annotation.Permission;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dlpDeviceInventory")
public class DlpDeviceInventoryController {

    @Autowired
    private DlpDeviceInventoryService dlpDeviceInventoryService;

    @Autowired
    private DlpPanOnDeviceService dlpPanOnDeviceService;
    /**
     * Only exportBydevice uses this mapper, calling it directly instead of through a service to
     * fetch the rows for its first sheet.
     */
    @Autowired
    DlpPanOnDeviceMapper panOnDeviceMapper;


    /**
     * 分页查询所有数据
     * @param dlpDeviceInventory
     * @return
     */
    @Permission
    @GetMapping("/queryAll")
    public AjaxResult queryAll(DlpDeviceInventory dlpDeviceInventory) {
        // Must stay directly before the service call, because PageHelper keeps the page in a
        // thread-local and applies it to the next query. Page number and size are read from the
        // filter entity itself rather than from separate parameters.
        PageHelper.startPage(dlpDeviceInventory.getPageNum(), dlpDeviceInventory.getPageSize());
        List<DeviceInListDto> deviceInListDtos = dlpDeviceInventoryService.queryAll(dlpDeviceInventory);
        // When the list is a PageHelper Page, PageInfo takes the total and page data from it, so
        // the client gets paging details along with the rows.
        PageInfo<DeviceInListDto> pageInfo = new PageInfo<>(deviceInListDtos);
        return AjaxResult.success(pageInfo);
    }

    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 单条数据
     */
    @GetMapping("{id}")
    public AjaxResult queryById(@PathVariable("id") Integer id) {
        return AjaxResult.success(this.dlpDeviceInventoryService.queryById(id));
    }

    /**
     * 新增一条数据
     *
     * @param dlpDeviceInventory 实体对象
     * @return 新增结果
     */
    @PostMapping("/add")
    @InterceperSql(SqlType.INSERT)
    public AjaxResult add(@RequestBody DlpDeviceInventorySaveDto dlpDeviceInventory) {
        // The response carries the entity the service built from the save DTO, not the DTO that
        // was sent.
        DlpDeviceInventory insert = this.dlpDeviceInventoryService.insert(dlpDeviceInventory);
        return AjaxResult.success(insert);
    }

    /**
     * 编辑数据
     *
     * @param dlpDeviceInventory 实体对象
     * @return 编辑结果
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpDeviceInventoryUpdateDto dlpDeviceInventory) {
        return AjaxResult.success(this.dlpDeviceInventoryService.update(dlpDeviceInventory));
    }

    /**
     * 状态变更
     * @param changeStatusDto
     * @return
     */
    @GetMapping("changeStatus")
    public AjaxResult changeStatus(ChangeStatusDto changeStatusDto){
        // No @RequestBody here, so Spring fills ChangeStatusDto from the GET request's query
        // parameters.
        return AjaxResult.success(dlpDeviceInventoryService.updateStatus(changeStatusDto));
    }

    /**
     * 获取盘点信息
     * @param dlpPanOnDevice
     * @return
     */
    @PostMapping("/getPanDeviceInfo")
    public AjaxResult getPanInfo(@RequestBody DlpPanOnDevice dlpPanOnDevice){
        // The returned DTO exposes can, noCan, yin and kui lists, which exportBydevice later
        // writes to separate sheets.
        DlpPanOnDeviceInfoListDto info = dlpDeviceInventoryService.getInfo(dlpPanOnDevice);
        return AjaxResult.success(info);
    }


    /**
     * 删除数据
     *
     * @param ids 主键结合
     * @return 删除结果
     */
    @PostMapping("/deleteById")
    public AjaxResult deleteById(@RequestBody List<Integer> ids) {
        // The ids come as a JSON array in the body, and the service result is returned as is.
        return AjaxResult.success(this.dlpDeviceInventoryService.deleteById(ids));
    }

    /**
     * 一体化导出设备盘点 excel
     * @param response
     * @param dlpDeviceInventory
     */
    @PostMapping("/export")
    public void exportAll(HttpServletResponse response, @RequestBody DlpDeviceInventory dlpDeviceInventory){
        //获取resoult
        ArrayList<ExcelDevicePanDto> list = new ArrayList<>();
        //查询所有数据
        List<DeviceInListDto> deviceInListDtos = dlpDeviceInventoryService.queryAll(dlpDeviceInventory);
        // Unlike queryAll, no page is started before this query, and the filter comes from the
        // JSON body.
        for (DeviceInListDto dto : deviceInListDtos) {
            ExcelDevicePanDto excelDevicePanDto = new ExcelDevicePanDto();
            // copyProperties fills every same-named, type-compatible property. The counts are then
            // set by hand because they sit in the nested getPanNumDto() object, and dept needs
            // converting.
            BeanUtils.copyProperties(dto,excelDevicePanDto);
            excelDevicePanDto.setNum(dto.getPanNumDto().getNum());
            excelDevicePanDto.setCan(dto.getPanNumDto().getCan());
            excelDevicePanDto.setKui(dto.getPanNumDto().getKui());
            excelDevicePanDto.setNoCan(dto.getPanNumDto().getNoCan());
            excelDevicePanDto.setYin(dto.getPanNumDto().getYin());
            String dept = dto.getDept();
            // dept holds a JSON object as text, and only its label goes into the sheet. For
            // example, {"label":"Ops","value":3} becomes Ops. The cast needs label to be a JSON
            // string.
            JSON parse = JSONUtil.parse(dept);
            String lable = (String) parse.getByPath("label");
            excelDevicePanDto.setDept(lable);
            list.add(excelDevicePanDto);
        }
        //表名
        String fileName = "设备盘点全量结构表";
        String sheetName  = fileName;

        //添加表序号
        for (int i = 0; i < list.size(); i++) {
            // Overwrites any id copied from the source with a 1-based row number as text, so three
            // rows get 1, 2 and 3 in query order.
            list.get(i).setId(String.valueOf(i+1));
        }
        // The content type and headers are set before getOutputStream is written to, because once
        // the workbook bytes are committed the headers can no longer change.
        try {
            //设置matype
            response.setContentType("application/vnd.ms-excel");
            //设置编码
            response.setCharacterEncoding("UTF-8");
            // Percent-encodes the UTF-8 bytes of the non-ASCII name so it can be used in the
            // filename* parameter with the UTF-8'' prefix.
            fileName = URLEncoder.encode(fileName,"UTF-8");
            //设置文件名称，类型
            response.setHeader("Content-disposition","attachment;filename*=UTF-8''"+fileName+".xlsx");
            //设置excel 工作簿
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            // The columns of sheet 0 come from ExcelDevicePanDto, so adding a column means
            // changing that class.
            WriteSheet build = EasyExcel.writerSheet(0,sheetName).head(ExcelDevicePanDto.class).build();
            writer.write(list,build);
            // finish completes the workbook and flushes it to the response; without it the client
            // receives an incomplete file.
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            // Exceptions are only printed and not rethrown, so the client gets no error body, only
            // what was already written.
            e.printStackTrace();
        }


    }


    /**
     * 变更盘点状态
     * @param orders
     * @return
     */
    @GetMapping("changePanstatusOndevice")
    public AjaxResult ChangePanStatus(String orders,String deviceId){
        // orders and deviceId arrive as query parameters. A count of zero gives an error result
        // instead of success.
        Integer num = dlpPanOnDeviceService.changeStatus(orders, deviceId);
        return num>0?AjaxResult.success(num):AjaxResult.error();
    }


    /**
     * 加盘 加亏
     * @param device
     * @return
     */
    @PostMapping("changePanstatus")
    public AjaxResult addPanYinOrKui(@RequestBody DlpPanOnDevice device){
        // The same rule as above applies: zero changed rows means AjaxResult.error().
        Integer num = dlpPanOnDeviceService.changeYinKui(device);
        return num>0?AjaxResult.success(num):AjaxResult.error();
    }

    /**
     * 删除盘
     * @param ids
     * @return
     */
    @PostMapping("delPanDevice")
    public AjaxResult delPanDevice(@RequestBody List<Integer> ids){
        // Unlike the two endpoints above, this returns success even when zero rows were deleted.
        Integer num = dlpPanOnDeviceService.dels(ids);
        return AjaxResult.success(num);
    }

    /**
     * 列表数据 的 excel导出
     * @param response
     * @param dlpPanOnDevice
     */
    @PostMapping("exportBydevice")
    public void exportBydevice(HttpServletResponse response,@RequestBody DlpPanOnDevice dlpPanOnDevice){
        //返回结果
        DlpPanOnDeviceInfoListDto info = dlpDeviceInventoryService.getInfo(dlpPanOnDevice);

        // There is one list per sheet. Each is filled from its own source list and numbered
        // separately, so every sheet restarts at 1.
        ArrayList<ChildrenExcel> sumlist = new ArrayList<>();
        ArrayList<ChildrenExcel> canlist = new ArrayList<>();
        ArrayList<ChildrenExcel> nocanlist = new ArrayList<>();
        ArrayList<ChildrenExcel> yinlist = new ArrayList<>();
        ArrayList<ChildrenExcel> kuilist = new ArrayList<>();


        //获取盘点总数
        dlpPanOnDevice.setPanStatus("0");
        // getInfo already ran with the request as sent. panStatus is overridden to 0 only
        // afterwards, so only this query for the first sheet sees the override.
        List<DlpPanOnDevice> sum = panOnDeviceMapper.getCan(dlpPanOnDevice);

        //可盘
        List<DlpPanOnDevice> can = info.getCan();
        for (DlpPanOnDevice dto : can) {
            ChildrenExcel excel  = new ChildrenExcel();
            BeanUtils.copyProperties(dto, excel);
            canlist.add(excel);
        }
        //不可盘
        List<DlpPanOnDevice> noCan = info.getNoCan();
        for (DlpPanOnDevice dto : noCan) {
            ChildrenExcel excel  = new ChildrenExcel();
            BeanUtils.copyProperties(dto, excel);
            nocanlist.add(excel);
        }
        //盘赢
        List<DlpPanOnDevice> yin = info.getYin();
        for (DlpPanOnDevice dto : yin) {
            ChildrenExcel excel  = new ChildrenExcel();
            BeanUtils.copyProperties(dto, excel);
            yinlist.add(excel);
        }
        //盘亏
        List<DlpPanOnDevice> kui = info.getKui();
        for (DlpPanOnDevice dto : kui) {
            ChildrenExcel excel  = new ChildrenExcel();
            BeanUtils.copyProperties(dto, excel);
            kuilist.add(excel);
        }
        // The sum list is copied last, even though it is written to the first sheet.
        for (DlpPanOnDevice dto : sum) {
            ChildrenExcel excel  = new ChildrenExcel();
            BeanUtils.copyProperties(dto, excel);
            sumlist.add(excel);
        }

        //表名称
        String  fileName = "全部的盘点任务设备";
        String sheetName= fileName;

        //添加序号
        sumlist = get(sumlist);
        canlist = get(canlist);
        nocanlist = get(nocanlist);
        yinlist = get(yinlist);
        kuilist = get(kuilist);

        //获取输出流
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName,"UTF-8");
            //设置文件名称，类型
            response.setHeader("Content-disposition","attachment;filename*=UTF-8''"+fileName+".xlsx");
            //设置excel 工作簿
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            // All five sheets share the ChildrenExcel header, and the indexes 0 to 4 fix their
            // order in the workbook.
            WriteSheet build = EasyExcel.writerSheet(0,sheetName).head(ChildrenExcel.class).build();
            WriteSheet build1 = EasyExcel.writerSheet(1,"未盘").head(ChildrenExcel.class).build();
            WriteSheet build2 = EasyExcel.writerSheet(2,"已盘").head(ChildrenExcel.class).build();
            WriteSheet build3 = EasyExcel.writerSheet(3,"盘盈").head(ChildrenExcel.class).build();
            WriteSheet build4 = EasyExcel.writerSheet(4,"盘亏").head(ChildrenExcel.class).build();
            // Sheet index 1 receives nocanlist and index 2 receives canlist, which is not the
            // order the lists were built in.
            writer.write(sumlist,build);
            writer.write(nocanlist,build1);
            writer.write(canlist,build2);
            writer.write(yinlist,build3);
            writer.write(kuilist,build4);
            // Only one finish call is needed, after all five sheets are written, to complete the
            // workbook.
            writer.finish();
            response.flushBuffer();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Sets 1-based text ids on the given list and returns that same list. It has no mapping
     * annotation, so Spring does not expose it as an endpoint.
     */
    public ArrayList<ChildrenExcel> get(ArrayList<ChildrenExcel> list){
        //添加序号
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setId(String.valueOf(i+1));
        }
        return list;
    }

}
