/*
 * HTTP endpoints under "dlpTaskTicket" for work tickets: paged listing, detail lookup, deletion,
 * two kinds of creation, status and parameter updates, per-person workload changes, and Excel
 * export. Nearly every endpoint forwards its input to DlpTaskTicketService and wraps the result
 * with AjaxResult.success whatever that result is. Export is the exception: it queries
 * DlpTaskTicketMapper directly with a ListVo scoped to the logged-in user's login number, then
 * streams every matching row as an .xlsx file.
 */
package com.dorretia.sdhxgk.unpeek.controller;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicket;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.InfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.ListDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.ListVo;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.SaveFastDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.SaveNormalDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.TicketExcelDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.TicketUpdateParms;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.TicketUpdateRunDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.UpdateNormalDto;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskTicketMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskTicketService;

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
@RequestMapping("dlpTaskTicket")
public class DlpTaskTicketController {
    @Autowired
    DlpTaskTicketService dlpTaskTicketService;
    @Autowired
    DlpTaskTicketMapper dlpTaskTicketMapper;

    @GetMapping(value = "list", name = "展示全部信息")
    public AjaxResult getALl(@RequestParam(defaultValue = "10") int pageSize,
                             @RequestParam(defaultValue = "1") int pageNum,
                             ListVo listVo) {
        // pageSize is passed before pageNum, which is the reverse of the usual PageHelper order;
        // the service's parameter order must match this call.
        List<ListDto> list = dlpTaskTicketService.getAll(pageSize, pageNum, listVo);
        // The PageInfo totals come from whatever paging metadata the service's list carries. A
        // plain list would report only its own size.
        PageInfo<ListDto> pageInfo = new PageInfo<>(list);
        return AjaxResult.success(pageInfo);
    }

    @GetMapping(value = "/info", name = "具体信息")
    public AjaxResult geyInfo(Long id) {
        InfoDto infoDto = dlpTaskTicketService.getInfo(id);
        return AjaxResult.success(infoDto);
    }

    @PostMapping(value = "/dels", name = "删除")
    public AjaxResult getALl(@RequestBody List<Long> idx) {
        // Unlike the rule controller, success is returned even when zero rows are deleted; the
        // caller has to inspect the count.
        int num = dlpTaskTicketService.dels(idx);
        return AjaxResult.success(num);
    }

    @PostMapping(value = "insertFast", name = "写入快速工单的新增")
    public AjaxResult saveFast(@RequestBody SaveFastDto saveFastDto) {
        // The created ticket entity is returned, not a row count, so the client receives the
        // stored values.
        DlpTaskTicket nums = dlpTaskTicketService.saveFast(saveFastDto);
        return AjaxResult.success(nums);
    }

    @PostMapping(value = "insertNormal", name = "写入下发工单的新增")
    public AjaxResult save(@RequestBody SaveNormalDto saveNormalDto) {
        int nums = dlpTaskTicketService.saveNormal(saveNormalDto);
        return AjaxResult.success(nums);
    }

    @PostMapping(value = "edit", name = "更新其他值")
    public AjaxResult edit() {
        return AjaxResult.success();
    }

    @GetMapping(value = "update", name = "执行保养计划")
    public AjaxResult update(String orders, String status, String topic) {
        int nums = dlpTaskTicketService.updateNormal(orders, status, topic);
        return AjaxResult.success(nums);
    }


    @PostMapping(value = "updateParam", name = "执行保养计划变动其他属性")
    public AjaxResult updateParam(@RequestBody TicketUpdateRunDto ticketUpdateRunDto) {
        int nums = dlpTaskTicketService.updateParam(ticketUpdateRunDto);
        return AjaxResult.success(nums);
    }

    @PostMapping("otherPersonUpdate")
    public AjaxResult updatePro(@RequestBody TicketUpdateParms ticketUpdateParms) {
        int nums = dlpTaskTicketService.updatePro(ticketUpdateParms);
        return AjaxResult.success(nums);

    }

    @PostMapping("delOtherPersonUpdate")
    public AjaxResult delPro(@RequestBody TicketUpdateParms ticketUpdateParms) {
        int nums = dlpTaskTicketService.delPro(ticketUpdateParms);
        return AjaxResult.success(nums);

    }

    /**
     * Still mapped and callable despite the deprecation marker. It adds workload for people after
     * a pause, through insertPerson.
     */
    @Deprecated
    @PostMapping(value = "addPerson", name = "暂停后的新增人员工作量")
    public AjaxResult inserPerson(@RequestBody UpdateNormalDto updateNormalDto) {
        int nums = dlpTaskTicketService.insertPerson(updateNormalDto);
        return AjaxResult.success(nums);
    }

    @PostMapping(value = "delPerson", name = "删除指定人员的工作量记录")
    public AjaxResult delPerson(@RequestBody List<Long> idx) {
        // The ids identify workload records, not tickets; the count of removed records is
        // returned.
        int nums = dlpTaskTicketService.delPerson(idx);
        return AjaxResult.success(nums);
    }

    @PostMapping(value = "export", name = "导出")
    public void export(HttpServletResponse response, @RequestBody ListVo listVo) {

        // Export is scoped to the current user by writing their login number into the filter's
        // security field before the query.
        String loginno = AuthUtil.currentUser().getLoginno();
        listVo.setSecurity(loginno);
        // The mapper is called directly with no PageHelper call in between, so every matching row
        // is exported, not one page.
        List<ListDto> all = dlpTaskTicketMapper.getAll(listVo);
        List<TicketExcelDto> endList = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            TicketExcelDto ticketExcelDto = new TicketExcelDto();
            BeanUtils.copyProperties(all.get(i), ticketExcelDto);
            // rows holds the zero-based position, so the first exported ticket gets 0.
            ticketExcelDto.setRows(i);
            endList.add(ticketExcelDto);
        }
        String fileName = "工单导出文件";
        String sheetName = fileName;
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            fileName = URLEncoder.encode(fileName, "UTF-8");
            // The RFC 5987 filename* form is used with the encoded name; the extension written is
            // .xlsx.
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(0, sheetName).head(TicketExcelDto.class).build();
            writer.write(endList, build);
            // Unlike the rule export, failures here are rethrown as RuntimeException, so they
            // propagate out of the request handler.
            writer.finish();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}
