/*
 * Serves maintenance-plan records over HTTP and hands paged queries, lookup, add, edit, process
 * and file changes, enabling, disabling and deletion to DlpTaskProService. Disabling first runs
 * getAllOrdersAndStop on the chosen ids and only then sets their status to "0". Export reads every
 * matching plan through DlpTaskProMapper without paging. It copies each plan into a
 * TaskInfoExcelDto with a 1-based row number and streams a single-sheet workbook to the response.
 */
package com.dorretia.sdhxgk.unpeek.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro;
import com.dorretia.sdhxgk.unpeek.domain.dto.common.UpdateFileAndProDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo.DlpTaskListDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo.TaskInfoExcelDto;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 描述 计划维护控制器
 */
@RestController
@RequestMapping("/dlpTaskPro")
public class DlpTaskProController {
    @Autowired
    private DlpTaskProService dlpTaskProService;
    @Autowired
    DlpTaskProMapper dlpTaskProMapper;


    /**
     * 描述 查询所有数据
     *
     * @param pageSize      分页大小
     * @param pageNum       页码
     * @param dlpTaskPro
     * @return 结果对象
     */
    @GetMapping("/queryAll")
    public AjaxResult queryAll(@RequestParam(defaultValue = "10") int pageSize, @RequestParam(defaultValue = "1") int pageNum, DlpTaskPro dlpTaskPro) {
        List<DlpTaskListDto> dlpTaskListDtos = dlpTaskProService.queryAll(dlpTaskPro, pageSize, pageNum);
        // PageInfo reads the totals from the list when the service returned a PageHelper page;
        // otherwise it describes only the rows given.
        PageInfo<DlpTaskListDto> pageInfo = new PageInfo<>(dlpTaskListDtos);
        return AjaxResult.success(pageInfo);
    }

    /**
     * 描述 根据id 进行查询
     *
     * @param id id 结果对象
     * @return
     */
    @GetMapping("/info")
    public AjaxResult queryById(Integer id) {

        return AjaxResult.success(dlpTaskProService.queryById(id));
    }

    /**
     * 描述 详情添加
     *
     * @param dlpTaskPro 入参对象
     * @return
     */
    @PostMapping("/add")
    public AjaxResult add(@RequestBody DlpTaskPro dlpTaskPro) {
        return AjaxResult.success(dlpTaskProService.insert(dlpTaskPro));
    }

    /**
     * 描述 编辑
     *
     * @param dlpTaskPro 入参对象
     * @return 结果对象
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody DlpTaskPro dlpTaskPro) {
        return AjaxResult.success(dlpTaskProService.update(dlpTaskPro));
    }

    /**
     * 修改工序
     *
     * @return
     */
    @PostMapping("changePro")
    public AjaxResult changePro(@RequestBody UpdateFileAndProDto updateFileAndProDto) {
        // Process changes are keyed by the record id, while changeFile below keys files by order
        // number; each returns the int from the service.
        int i = dlpTaskProService.updatePro(updateFileAndProDto.getProList(), updateFileAndProDto.getId());
        return AjaxResult.success(i);
    }

    @PostMapping("changeFile")
    public AjaxResult changeFile(@RequestBody UpdateFileAndProDto updateFileAndProDto) {
        int i = dlpTaskProService.updateFile(updateFileAndProDto.getFileList(), updateFileAndProDto.getOrders());
        return AjaxResult.success(i);
    }


    /**
     * 描述 根据id 修改  状态
     *
     * @param idx 列表结合
     * @return 结果对象
     */
    @PostMapping("/changes")
    public AjaxResult changeStatus(@RequestBody List<Integer> idx) {

        // "1" is the status set on the given ids through starterTask; close below uses "0".
        return AjaxResult.success(dlpTaskProService.starterTask(idx, "1"));
    }

    /**
     * 描述 停用
     *
     * @param idx 列表集合
     * @return 结果对象
     */
    @PostMapping("/close")
    public AjaxResult closeStatus(@RequestBody List<Integer> idx) {
        // The same id list goes to getAllOrdersAndStop first and to starterTask second; keep this
        // order when changing either call.
        dlpTaskProService.getAllOrdersAndStop(idx);
        return AjaxResult.success(dlpTaskProService.starterTask(idx, "0"));
    }

    /**
     * 描述 根据id 进行删除
     *
     * @param idx 列表集合
     * @return 结果对象
     */
    @PostMapping("/deleteByIds")
    public AjaxResult deleteById(@RequestBody List<Integer> idx) {
        return AjaxResult.success(dlpTaskProService.deleteById(idx));
    }


    /**
     * 描述 导出
     *
     * @param response 响应对象
     */
    @PostMapping("/export")
    public void export(HttpServletResponse response, @RequestBody DlpTaskPro dlpTaskPro) {
        // 全量查询所有
        List<DlpTaskListDto> all = dlpTaskProMapper.queryAll(dlpTaskPro);
        // Rows are built in the order the mapper returns them, so the row numbers follow that
        // order.
        List<TaskInfoExcelDto> list = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            TaskInfoExcelDto taskInfoExcelDto = new TaskInfoExcelDto();
            DlpTaskListDto dlpTaskListDto = all.get(i);
            BeanUtils.copyProperties(dlpTaskListDto, taskInfoExcelDto);
            // Row numbers start at 1: the first record gets 1 and the tenth gets 10.
            taskInfoExcelDto.setRow(i + 1);
            list.add(taskInfoExcelDto);
        }
        // 声明导出的文件名称
        String fileName = "保养计划";
        // Captured before fileName is URL-encoded, so the sheet keeps the readable name.
        String sheetName = fileName;
        try {
            //设置内容类型
            response.setContentType("application/vnd.ms-excel");
            //设置编码格式
            response.setCharacterEncoding("UTF-8");
            // Encoded so the non-ASCII name can be sent in the Content-disposition header.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename=" + fileName + ".xlsx");
            ServletOutputStream outputStream = response.getOutputStream();
            ExcelWriter writer = EasyExcel.write(outputStream).build();
            // Sheet index 0, with TaskInfoExcelDto's fields as the columns.
            WriteSheet build = EasyExcel.writerSheet(0, sheetName).head(TaskInfoExcelDto.class).build();
            writer.write(list, build);
            // finish completes the workbook in the output stream before the buffer is flushed.
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
