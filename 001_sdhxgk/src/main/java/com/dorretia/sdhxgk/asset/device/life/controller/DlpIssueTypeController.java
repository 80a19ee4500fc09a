/*
 * Serves REST endpoints for fault types: paged query, create, delete, update (also used to enable
 * or disable), a tree query, Excel export, Excel import and template download. Queries use the
 * posted object as the filter. The paged one calls PageHelper.startPage right before queryAll so
 * paging binds to that query. The tree endpoint passes the unpaged result and the requested
 * parentId to IssueTypeTree and returns the tree serialised as a JSON string. Created and imported
 * types get one snowflake id string used both as id and as issue code.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.asset.device.life.domain.IssueType;
import com.dorretia.sdhxgk.asset.device.life.dto.excel.IssueTypeExcelDto;
import com.dorretia.sdhxgk.asset.device.life.service.IssueTypeService;
import com.dorretia.sdhxgk.asset.device.life.util.IssueTypeTree;
import com.dorretia.sdhxgk.asset.device.life.vo.IssueTypeVo;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.net.URLEncoder;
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
 * (IssueType)表控制层
 *
 */
@Api(tags = "故障类型")
@RestController
@RequestMapping("IssueType")
public class DlpIssueTypeController {
    /**
     * 服务对象
     */
    @Resource
    private IssueTypeService issueTypeService;
    /**
     * Builds the nested fault-type structure for queryIssueTypeTree from a flat list.
     */
    @Resource
    IssueTypeTree issueTypeTree;
    /**
     * 分页查询
     */
    @PostMapping("/queryIssueType")
    @ApiOperation("分页查询故障类型")
    public DataGrid<IssueType> queryIssueType(@RequestBody IssueTypeVo issueTypeVo) {
        // Paging applies to the next query on this thread, so no other query may run before
        // queryAll.
        PageHelper.startPage(issueTypeVo.getPage(), issueTypeVo.getRows());
        IssueType issueType =new IssueType();
        // Copies matching VO properties onto the entity used as the query example.
        BeanUtil.copyProperties(issueTypeVo, issueType);
        return PageHelperUtil.getDataGrid(issueTypeService.queryAll(issueType));
    }

    /**
     * 新增故障类型
     */
    @PostMapping("/addIssueType")
    @ApiOperation("新增故障类型")
    public RespObject addIssueType(@RequestBody IssueType issueType) {
        // The same snowflake string becomes both id and issue code, so the two match for types
        // created here.
        String snowflakeNextIdStr = IdUtil.getSnowflakeNextIdStr();
        issueType.setId(snowflakeNextIdStr);
        issueType.setIssueCode(snowflakeNextIdStr);
        boolean saveSuc = issueTypeService.save(issueType);
        return RespObject.of(saveSuc);
    }

    /**
     * 删除故障类型
     */
    @PostMapping("/deleteById")
    @ApiOperation("删除故障类型")
    public RespObject deleteById(@RequestBody IssueType issueType) {
        // The entity is passed whole; the service decides which of its fields pick the rows.
        return RespObject.of(issueTypeService.deleteByIds(issueType));
    }

    /**
     * 修改故障类型、启用、停用
     */
    @PostMapping("/updateIssueType")
    @ApiOperation("修改故障类型、启用、停用")
    public RespObject updateRepairOrder(@RequestBody IssueType issueType) {
        // One endpoint covers edits and enable/disable: whatever fields the body carries are
        // applied through updateById.
        return RespObject.of(issueTypeService.updateById(issueType));
    }
    /**
     * 查询故障树
     */
    @PostMapping("/queryIssueTypeTree")
    @ApiOperation("查询故障树")
    public RespObject queryIssueTypeTree(@RequestBody IssueType issueType) {
        // Not paged, because the tree needs the whole filtered list to link parents and children.
        List<IssueType> issueTypes = issueTypeService.queryAll(issueType);
        // The request's parentId is the root from which the tree is built.
        List<IssueType> issueTree = issueTypeTree.buildTree(issueTypes,issueType.getParentId());
        // The tree is serialised here, so RespObject carries it as a JSON string.
        String tree =JSONUtil.toJsonStr(issueTree);
        return RespObject.of(tree);
    }

    /**
     * 导出
     */
    @PostMapping(value = "export", name = "导出")
    @ApiOperation("导出")
    public void export(HttpServletResponse response, @RequestBody IssueType issueType) {
        String fileName = "故障类型导出";
        String sheetName = fileName;
        // Export is unpaged, so all matching types are written.
        List<IssueType> list = issueTypeService.queryAll(issueType);
        List<IssueTypeExcelDto> collect = IntStream.range(0, list.size()).mapToObj(k -> {
            IssueTypeExcelDto issueTypeExcelDto = new IssueTypeExcelDto();
            BeanUtils.copyProperties(list.get(k), issueTypeExcelDto);
            // Row numbers start at 1 in query order.
            issueTypeExcelDto.setSize(k + 1);
            return issueTypeExcelDto;
        }).collect(Collectors.toList());
        try {
            // 设置响应
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName, "UTF-8");// 防止中文乱码
            // filename* with utf-8'' marks the percent-encoded name as UTF-8 for the browser.
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(sheetName).head(IssueTypeExcelDto.class).build();
            writer.write(collect, build);
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            // Errors are only printed, and the request returns normally.
            e.printStackTrace();
        }
    }

    /**
     * 导入文件。并写入数据库
     */
    @SneakyThrows
    @ApiOperation("导入")
    @PostMapping(value = "import", name = "导入")
    public AjaxResult importFile(MultipartFile file) {
        // Reads the whole first sheet synchronously into IssueTypeExcelDto objects.
        List<IssueTypeExcelDto> list = EasyExcel.read(file.getInputStream()).head(IssueTypeExcelDto.class).sheet().doReadSync();
        list.stream().forEach(k -> {
            IssueType issueType = new IssueType();
            BeanUtils.copyProperties(k, issueType);
            String snowflakeNextIdStr = IdUtil.getSnowflakeNextIdStr();
            issueType.setId(snowflakeNextIdStr);
            issueType.setIssueCode(snowflakeNextIdStr);
            // The current user is looked up inside the loop, once per row, and stamped as creator.
            SysUser user = AuthUtil.currentUser();
            issueType.setCreateUser(user.getUserId().toString());
            issueType.setCreateUserName(user.getNickName());
            // Save results are ignored; the reply reports success unless an exception escapes.
            issueTypeService.save(issueType);
        });
        return  AjaxResult.success("成功");
    }

    /**
     * 导出模板
     */
    @ApiOperation("模板")
    @PostMapping(value = "template", name = "模板")
    public void importFile(HttpServletResponse response) {
        // The template comes from the classpath, and both streams close automatically after
        // finish.
        try (InputStream inputStream = new ClassPathResource("/template/故障类型模板.xlsx").getInputStream();
             ServletOutputStream outputStream = response.getOutputStream();) {
            ExcelWriter excelWriter = null;
            // 设置下载文件信息
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("utf-8");

            String fileName = URLEncoder.encode("故障类型模板", "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            // No rows are written, so finish sends the template workbook as the download.
            excelWriter = EasyExcel.write(outputStream)
                    .withTemplate(inputStream)
                    .build();
            excelWriter.finish();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
