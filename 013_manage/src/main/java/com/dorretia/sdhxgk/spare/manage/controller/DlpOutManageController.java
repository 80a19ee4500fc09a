/*
 * Serves outbound (出库) records under /dlpOutManage: paged and detail queries, lookup by id, add,
 * edit, delete and Excel export. Each endpoint hands its input straight to DlpOutManageService and
 * wraps the result in an AjaxResult or, through BaseController.getDataTable, a TableDataInfo.
 * Paged endpoints call PageHelper.startPage just before the service query, because PageHelper
 * keeps the paging on the current thread and applies it to the next query run.
 */
package com.dorretia.sdhxgk.spare.manage.controller;

import com.alibaba.excel.EasyExcel;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.power.annotation.Permission;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOutManage;
import com.dorretia.sdhxgk.spare.manage.excel.DlpOutManageExcel;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpOutManageService;

import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 出库Controller
 */
@RestController
@RequestMapping("/dlpOutManage")
public class DlpOutManageController extends BaseController {


    /**
     * The single service that every endpoint in this controller delegates to.
     */
    @Autowired
    private DlpOutManageService dlpOutManageService;

    /**
     * 分页查询出库列表
     *
     * @param dlpOutManage 查询实体
     * @return {@link TableDataInfo}
     */
    @PostMapping("/queryList")
    @Permission
    public TableDataInfo queryList(@RequestBody DlpOutManage dlpOutManage) {
        // The paging is held per thread and consumed by the first query the service runs next. For
        // example pageNum 2 and pageSize 10 returns rows 11 to 20.
        PageHelper.startPage(dlpOutManage.getPageNum(),dlpOutManage.getPageSize());
        return getDataTable(dlpOutManageService.queryList(dlpOutManage));
    }

    /**
     * 查询出库备件列表
     *
     * @param spareIds 备件id
     * @return 出库信息
     */
    @GetMapping("/querySpareDetail")
    public TableDataInfo queryList(@RequestParam("spareIds") @NotNull String spareIds) {
        // Shares the queryList name with the paged method but uses a different path and HTTP
        // method. No paging is started, and spareIds is passed to the service as one unparsed
        // string.
        return getDataTable(dlpOutManageService.querySpareDetail(spareIds));
    }

    /**
     * 根据id查询出库信息
     *
     * @param putId id
     * @return AjaxResult
     */
    @GetMapping("/queryInfo")
    public AjaxResult queryInfo(@RequestParam("putId") String putId) {
        // The putId value is handed to the service unchanged.
        return AjaxResult.success(dlpOutManageService.queryInfo(putId));
    }

    /**
     * 新增出库
     *
     * @param dlpOutManage 新增参数实体
     * @return AjaxResult
     */
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpOutManage dlpOutManage) {
        // The insert return value becomes the response data without being checked, so the reply
        // reports success unless the service throws.
        return AjaxResult.success("新增出库信息成功!", dlpOutManageService.insert(dlpOutManage));
    }

    /**
     * 编辑出库
     *
     * @param dlpOutManage 编辑参数实体
     * @return AjaxResult
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpOutManage dlpOutManage) {
        return AjaxResult.success(dlpOutManageService.update(dlpOutManage));
    }

    /**
     * 根据put_id 删除出库信息
     *
     * @param ids 参数id
     * @return AjaxResult
     */
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        // Without @RequestParam, ids is bound by parameter name and is null when absent. It
        // reaches the service unparsed.
        return AjaxResult.success(dlpOutManageService.deleteById(ids));
    }

    /**
     * 导出
     *
     * @param dlpOutManage 查询条件实体
     */
    @PostMapping("/export")
    public void exports(@RequestBody DlpOutManage dlpOutManage, HttpServletResponse response){
        List<DlpOutManageExcel> list =dlpOutManageService.queryExcelList(dlpOutManage);
        // Serial numbers are 1-based and follow list order, so three rows are numbered 1, 2 and 3.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSerialNumber(i+1);
        }
        String fileName = "出库管理列表";
        String sheetName = fileName;
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // URLEncoder writes spaces as '+', and they are replaced with %20 so the filename*
            // value decodes correctly in browsers.
            fileName = URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+", "%20");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            // autoCloseStream(false) leaves the servlet output stream open for the container to
            // close.
            EasyExcel.write(response.getOutputStream(), DlpOutManageExcel.class).autoCloseStream(Boolean.FALSE).sheet(sheetName).doWrite(list);
        } catch (Exception e) {
            // Failures are only printed and the method returns normally, so the client gets no
            // error status.
            e.printStackTrace();
        }

    }
}
