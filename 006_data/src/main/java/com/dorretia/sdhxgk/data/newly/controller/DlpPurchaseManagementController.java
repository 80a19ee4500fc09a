/*
 * Handles procurement records through DlpPurchaseManagementService: paged query, lookup by id,
 * add, edit, status change, batch delete and an Excel summary export. add and edit carry
 * @InterceperSql with INSERT and UPDATE. The export runs the same filtered query without a page
 * and narrows the result to the ids sent in the body when any of them match. It then copies the
 * rows into ExcelDto with a 1-based row number and streams them as an .xlsx file in one EasyExcel
 * call.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import com.alibaba.excel.EasyExcel;
import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.data.newly.aop.InterceperSql;
import com.dorretia.sdhxgk.data.newly.aop.SqlType;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.service.commons.web.AjaxResult;
import com.dorretia.sdhxgk.data.newly.domain.DlpPurchaseManagement;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.ExcelDto;
import com.dorretia.sdhxgk.data.newly.service.DlpPurchaseManagementService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 采购表controller
 */
@RestController
@RequestMapping("/dlpPurchaseManagement")
public class DlpPurchaseManagementController {
    /**
     * 服务对象
     */
    @Autowired
    private DlpPurchaseManagementService dlpPurchaseManagementService;


    /**
     * 分页查询所有数据
     * @param dlpPurchaseManagement
     * @return
     */
    @GetMapping("/queryAll")
    public AjaxResult queryAll( @RequestParam(defaultValue = "1") Integer pageNum,
                                @RequestParam(defaultValue = "10") Integer pageSize, DlpPurchaseManagement dlpPurchaseManagement) {
        // Must run immediately before queryAll, since PageHelper applies the page only to the next
        // query on this thread. The defaults are page 1 and size 10.
        PageHelper.startPage(pageNum,pageSize);
        List<DlpPurchaseManagement> dlpPurchaseManagements = this.dlpPurchaseManagementService.queryAll(dlpPurchaseManagement);
        PageInfo<DlpPurchaseManagement> pageInfo = new PageInfo<>(dlpPurchaseManagements);
        return AjaxResult.success(pageInfo);
    }
    /**
     * 通过主键查询单条数据
     *
     * @param id 主键
     * @return 单条数据
     */
    @GetMapping("{id}")
    public AjaxResult queryById(@PathVariable("id") Long id) {
        return AjaxResult.success(this.dlpPurchaseManagementService.queryById(id));
    }

    /**
     * 新增一条数据
     *
     * @param dlpPurchaseManagement 实体对象
     * @return 新增结果
     */
    @PostMapping("/add")
    @InterceperSql(SqlType.INSERT)
    public AjaxResult add(@RequestBody DlpPurchaseManagement dlpPurchaseManagement) {
        return AjaxResult.success(this.dlpPurchaseManagementService.insert(dlpPurchaseManagement));
    }

    /**
     * 编辑数据
     *
     * @param dlpPurchaseManagement 实体对象
     * @return 编辑结果
     */
    @PostMapping("/edit")
    @InterceperSql(SqlType.UPDATE)
    public AjaxResult edit(@RequestBody DlpPurchaseManagement dlpPurchaseManagement) {
        return AjaxResult.success(this.dlpPurchaseManagementService.update(dlpPurchaseManagement));
    }

    /**
     * 状态变更
     * @param changeStatusDto
     * @return
     */
    @GetMapping("changeStatus")
    public AjaxResult changeStatus(ChangeStatusDto changeStatusDto){
        // ChangeStatusDto is bound from query parameters, and the service's count is returned
        // whatever its value.
        Integer integer = dlpPurchaseManagementService.changeStatus(changeStatusDto);
        return AjaxResult.success(integer);
    }

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 删除是否成功
     */
    @PostMapping("/deleteById")
    public AjaxResult deleteById(@RequestBody List<Long> id) {
        // The ids come as a JSON array. A count of zero deleted rows gives an error result.
        Integer integer = dlpPurchaseManagementService.deleteById(id);
        return integer>0?AjaxResult.success(integer):AjaxResult.error();
    }


    /**
     * 导出汇总数据 采购表
     * @param response
     * @param dlpPurchaseManagementstater
     */
    @PostMapping("/exportDoc")
    public void sendDoc(HttpServletResponse response ,@RequestBody DlpPurchaseManagement dlpPurchaseManagementstater){
        //查出数据
        List<DlpPurchaseManagement> dlpPurchaseManagements = dlpPurchaseManagementService.queryAll(dlpPurchaseManagementstater);

        //筛查赛选出数据
        List<DlpPurchaseManagement> temp = new ArrayList<>();
        // The same request body carries both the query filters and the ids that select which of
        // the matching rows to export.
        List<Long> ids = dlpPurchaseManagementstater.getIds();
        if(ids.size()>0){
            // The nested scan keeps query order and compares with Objects.equals, so Long ids
            // match by value, and an id sent twice adds its row twice. For example, if the query
            // returns ids 5, 7 and 9 and the body sends [9, 7], temp holds 7 then 9.
            for (int i = 0; i < dlpPurchaseManagements.size(); i++) {
                for (int i1 = 0; i1 < ids.size(); i1++) {
                    if(Objects.equals(dlpPurchaseManagements.get(i).getId(), ids.get(i1))){
                        temp.add(dlpPurchaseManagements.get(i));
                    }
                }
            }
            // If none of the ids match, temp stays empty and the full query result is exported
            // instead.
            if(temp.size()>0){
                dlpPurchaseManagements=temp;
            }
        }


        //拷贝属性
        ArrayList<ExcelDto> list = new ArrayList<>();
        for (DlpPurchaseManagement dlpPurchaseManagement : dlpPurchaseManagements) {
            ExcelDto e = new ExcelDto();
            // Copies every same-named, type-compatible property into the export DTO; any other
            // ExcelDto fields keep their defaults.
            BeanUtils.copyProperties(dlpPurchaseManagement,e);
            list.add(e);
        }
        String fileName = "设备采购汇总";
        String sheetName  = fileName;

        for (int i = 0; i < list.size(); i++) {
            // The row numbers follow the final list order and start at 1, so two exported rows get
            // 1 and 2.
            list.get(i).setRow(i+1);
        }

        try {
            //设置matype
            response.setContentType("application/vnd.ms-excel");
            //设置编码
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName,"UTF-8");
            //设置文件名称，类型
            response.setHeader("Content-disposition","attachment;filename*=utf-8''"+fileName+".xlsx");
            // The columns come from ExcelDto, and the whole list is written to one named sheet.
            // autoCloseStream closes the response stream once writing is done.
            EasyExcel.write(response.getOutputStream(),ExcelDto.class).autoCloseStream(Boolean.TRUE).sheet(sheetName).doWrite(list);
        } catch (Exception e) {
            // Failures are only printed, so the client gets no error status, only whatever was
            // already written.
            e.printStackTrace();
        }

    }

    @PostMapping("/template")
    public void template() {
    }

}
