/*
 * Serves the spare ledger (备件台账) under /dlpSpareLedger: list and detail queries, a paged list of
 * items not yet put in store, store and review-status updates, add and edit, attaching to and
 * detaching from a department, deletes, and Excel template, export and import. Every endpoint
 * delegates to DlpSpareLedgerService. Only queryUnPutList pages its result, through PageHelperUtil
 * with page numbers given as strings. Excel traffic goes through EasyExcel. Export writes
 * annotated row objects, import reads the first sheet into DlpSpareLedgerImportExcel rows, and the
 * template endpoint copies a workbook from the classpath.
 */
package com.dorretia.sdhxgk.spare.manage.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.fastjson.JSONObject;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareLedger;
import com.dorretia.sdhxgk.spare.manage.domain.vo.DeviceAssoSpareVo;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerExcel;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareLedgerImportExcel;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareLedgerService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 备件台账维护.
 */
@RestController
@RequestMapping("/dlpSpareLedger")
public class DlpSpareLedgerController extends BaseController {

    /**
     * The single service that every endpoint in this controller delegates to.
     */
    @Autowired
    private DlpSpareLedgerService dlpSpareLedgerService;

    /**
     * 查询全部信息.
     *
     * @param dlpSpareLedger 查询实体
     * @return 所有信息
     */
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpSpareLedger dlpSpareLedger) {
        // No paging is started here, so the service returns every matching row.
        List<DlpSpareLedger> list = dlpSpareLedgerService.queryList(dlpSpareLedger);
        return getDataTable(list);
    }

    /**
     * 分页查询出库备件明细
     *
     * @param applyId 申请id
     * @param buyId 采购id
     * @param name spare name
     * @param code spare code
     * @return TableDataInfo
     */
    @GetMapping("/queryUnPutList")
    public TableDataInfo queryPutList(@RequestParam(required = false,value = "applyId") String applyId,
                                      @RequestParam(required = false,value = "buyId") String buyId,
                                      @RequestParam(required = false,value = "buyNumbers") String buyNumbers,
                                      @RequestParam(required = false,value = "useNumbers") String useNumbers,
                                      @RequestParam(required = false,value = "name") String name,
                                      @RequestParam(required = false,value = "code") String code,
                                      @RequestParam(required = false,value = "pageNum",defaultValue = "1") String pageNum,
                                      @RequestParam(required = false,value = "pageSize",defaultValue = "10") String pageSize) {
        // Omitted paging arguments default to "1" and "10". The call must come right before the
        // service query, because the paging applies to the next query run on this thread.
        PageHelperUtil.startPage(pageNum,pageSize);
        // All six filters are optional and arrive as null when missing. They are all Strings, so
        // swapping two arguments still compiles; the order must match the service signature.
        List<Map<String,Object>> list = dlpSpareLedgerService.queryPutList(applyId,buyId,buyNumbers,useNumbers,name,code);
        return getDataTable(list);
    }

    /**
     * 根据id查询信息.
     *
     * @param spareId 备件id
     * @return 信息
     */
    @GetMapping("/queryInfo")
    public AjaxResult queryInfo(@RequestParam("spareId") String spareId) {
        // The service's JSONObject is returned as the response data unchanged.
        JSONObject result = dlpSpareLedgerService.queryInfo(spareId);
        return AjaxResult.success(result);
    }

    /**
     * 根据id查询信息.
     *
     * @param spareId 备件id
     * @return 信息
     */
    @GetMapping("/getSpareStoreInfo")
    public AjaxResult getSpareStoreInfo(@RequestParam("spareId") String spareId) {
        // Same shape as queryInfo, but it reads the store information for the spare.
        JSONObject result = dlpSpareLedgerService.getSpareStoreInfo(spareId);
        return AjaxResult.success(result);
    }

    /**
     * 更新库存状态.
     *
     * @param foreignId 关联主键id
     * @return 更新结果
     */
    @GetMapping("/updateStore")
    public AjaxResult updateStore(@RequestParam("foreignId") String foreignId) {
        // foreignId is a required parameter, so a request without it is rejected before the
        // service is called.
        return AjaxResult.success(dlpSpareLedgerService.updateStore(foreignId));
    }

    /**
     * 修改状态.
     */
    @GetMapping("/updateReviewStatus")
    public AjaxResult updateReviewStatus(@RequestParam("foreignId") String foreignId,
                                         @RequestParam("type") String type,
                                         @RequestParam("reviewStatus") String reviewStatus){
        // All three parameters are required Strings passed in the order foreignId, type,
        // reviewStatus. A swap would compile, so keep this order in line with the service.
        return AjaxResult.success(dlpSpareLedgerService.updateReviewStatus(foreignId,type,reviewStatus));
    }

    /**
     * 新增.
     *
     * @param dlpSpareLedger 新增参数实体
     * @return 操作结果
     */
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpSpareLedger dlpSpareLedger) {
        // The insert return value is placed in the response data without being checked.
        return AjaxResult.success("新增备件台账成功!", dlpSpareLedgerService.insert(dlpSpareLedger));
    }

    /**
     * 编辑.
     *
     * @param dlpSpareLedger 编辑实体
     * @return 编辑结果
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpSpareLedger dlpSpareLedger) {
        boolean result = dlpSpareLedgerService.update(dlpSpareLedger);
        // The service's boolean chooses between the success and the error message.
        return result ? AjaxResult.success("修改备件台账成功!") : AjaxResult.error("修改备件台账失败!");
    }

    /**
     * 根据id挂载到部门.
     *
     * @param deviceAssoSpareVo 参数实体
     * @return 操作结果
     */
    @PostMapping("/editOrgIdById")
    public AjaxResult editOrgIdById(@RequestBody DeviceAssoSpareVo deviceAssoSpareVo) {
        // The whole DeviceAssoSpareVo body goes to the service, which decides which ids are
        // attached to which department.
        return AjaxResult.success(dlpSpareLedgerService.editOrgIdById(deviceAssoSpareVo));
    }

    /**
     * 根据id卸载部门.
     *
     * @param deviceAssoSpareVo 参数实体
     * @return 操作结果
     */
    @PostMapping("/deleteOrgIdById")
    public AjaxResult deleteOrgIdById(@RequestBody DeviceAssoSpareVo deviceAssoSpareVo) {
        return AjaxResult.success(dlpSpareLedgerService.deleteOrgIdById(deviceAssoSpareVo));
    }

    /**
     * 根据id 删除信息.
     *
     * @param ids 参数id
     * @return AjaxResult
     */
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        // ids is bound by name without @RequestParam, so it is null when absent.
        return AjaxResult.success(dlpSpareLedgerService.deleteById(ids));
    }

    /**
     * 根据id及分类 删除业务信息.
     *
     * @param ids 参数id
     * @param type 分类
     * @return AjaxResult
     */
    @GetMapping("/deleteBusinessById")
    public AjaxResult deleteBusinessById(String ids,String type) {
        // Both parameters are optional and bound by name, and both are passed to the service
        // unparsed.
        return AjaxResult.success(dlpSpareLedgerService.deleteBusinessById(ids,type));
    }

    /**
     * 备件列表导出模板.
     */
    @PostMapping("/template")
    public void exportTemplate(HttpServletResponse response) {
        // The classpath path, including the Chinese file name, must match the bundled resource
        // exactly, or getInputStream fails.
        ClassPathResource classPathResource = new ClassPathResource("/template/备件台账列表模板.xlsx");
        // Try-with-resources closes both streams after the workbook is finished.
        try (InputStream inputStream = classPathResource.getInputStream();
             ServletOutputStream outputStream = response.getOutputStream()) {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // Only the plain filename= form is set; the fixed name has no spaces, so URLEncoder
            // adds no '+'.
            String fileName = URLEncoder.encode("备件台账列表模板", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            ExcelWriter excelWriter = null;
            // With a template and no data written, building and then finishing the writer sends
            // the template workbook out as it is.
            ExcelWriterBuilder excelWriterBuilder = EasyExcel.write(outputStream).withTemplate(inputStream);
            excelWriter = excelWriterBuilder.build();
            excelWriter.finish();
        } catch (Exception e) {
            // Unlike export, a failure here is rethrown unchecked, so it reaches the framework's
            // error handling.
            throw new RuntimeException(e);
        }
    }

    /**
     * 导出.
     *
     * @param dlpSpareLedger 导出实体
     */
    @PostMapping("/export")
    public void exports(@RequestBody DlpSpareLedger dlpSpareLedger, HttpServletResponse response){
        List<DlpSpareLedgerExcel> list =dlpSpareLedgerService.queryExcelList(dlpSpareLedger);
        // Serial numbers are 1-based in query order, for example 1, 2, 3 for three rows.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSerialNumber(i + 1);
        }
        String fileName = "备件台账列表";
        String sheetName = fileName;
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");
            // The '+' characters from URLEncoder become %20 so that filename* decodes spaces
            // correctly.
            fileName = URLEncoder.encode(fileName, "UTF-8").replaceAll("\\+", "%20");
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            // The servlet stream is left open for the container to close.
            EasyExcel.write(response.getOutputStream(), DlpSpareLedgerExcel.class).autoCloseStream(Boolean.FALSE).sheet(sheetName).doWrite(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 导入.
     *
     * @param file excel文件
     * @return 信息
     * @throws IOException e
     */
    @PostMapping("/import")
    public AjaxResult importExcel(@RequestParam("file") MultipartFile file) throws IOException {
        try {
            InputStream inputStream = file.getInputStream();
            // 解析Excel文件
            List<DlpSpareLedgerImportExcel> list =
                    EasyExcel.read(inputStream).head(DlpSpareLedgerImportExcel.class).sheet(0).headRowNumber(1).doReadSync();
            // The full parsed list goes to the service in one call, and validation and saving
            // happen there.
            dlpSpareLedgerService.importExcels(list);
            return AjaxResult.success("上传成功");
        } catch (IOException e) {
            // Read errors come back unchecked, although the method also declares IOException.
            throw  new RuntimeException(e);
        }
    }
}
