/*
 * Exposes two groups of endpoints. One manages external-person records through
 * DlpBaseOtherPersonService (paged list, type list, batch add, batch edit, delete by id list). The
 * other manages DlpOtherPersonCenter records: listMan reads them through the mapper with a
 * hand-built query, and the add, delete, update and identity-check endpoints go through
 * DlpOtherPersonCenterService. The center-record writes turn the service's boolean result into
 * AjaxResult.success(flag) when true and AjaxResult.error() when false.
 */
package com.dorretia.sdhxgk.base.info.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseOtherPerson;
import com.dorretia.sdhxgk.base.info.domain.DlpOtherPersonCenter;
import com.dorretia.sdhxgk.base.info.mapper.DlpOtherPersonCenterMapper;
import com.dorretia.sdhxgk.base.info.service.DlpBaseOtherPersonService;
import com.dorretia.sdhxgk.base.info.service.DlpOtherPersonCenterService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 外部人员Controller
 */
@RestController
@RequestMapping("/dlpBaseOtherPerson")
public class DlpBaseOtherPersonController extends BaseController {

    /**
     * Serves the person-record endpoints.
     */
    @Autowired
    DlpBaseOtherPersonService dlpBaseOtherPersonService;
    /**
     * Used directly by listALlPerson to build its own query on center records.
     */
    @Autowired
    DlpOtherPersonCenterMapper dlpOtherPersonCenterMapper;
    /**
     * Handles batch writes and the identity check for center records.
     */
    @Autowired
    DlpOtherPersonCenterService dlpOtherPersonCenterService;

    /**
     * 查询外部人员列表
     */
    @PostMapping("/queryList")
    public TableDataInfo queryList(@RequestBody DlpBaseOtherPerson dlpBaseOtherPerson) {
        // Starts paging for the next query on this thread; it has to stay directly before the
        // service call.
        PageHelper.startPage(dlpBaseOtherPerson.getPageNum(), dlpBaseOtherPerson.getPageSize());
        return getDataTable(dlpBaseOtherPersonService.queryList(dlpBaseOtherPerson));
    }

    /**
     * When the parameters are omitted, the first page of 10 rows is returned; startPage is called
     * before queryTypeList so that its query is the one paged.
     */
    @GetMapping("/queryTypeList")
    public TableDataInfo queryTypeList(@RequestParam(defaultValue = "10") int pageSize,
                                       @RequestParam(defaultValue = "1") int pageNum)
    {
        PageHelper.startPage(pageNum,pageSize);
        List<Map<String,String>> list=dlpBaseOtherPersonService.queryTypeList();
        return getDataTable(list);
    }

    /**
     * 新增外部人员
     */
    @PostMapping("/add")
    public AjaxResult add(@RequestBody List<DlpBaseOtherPerson> dlpBaseOtherPerson) {
        // The whole request list is saved as one batch, and the service's result is returned as
        // the data.
        return AjaxResult.success(dlpBaseOtherPersonService.saveBatch(dlpBaseOtherPerson));
    }

    /**
     * 修改外部人员
     */
    @PostMapping("/edit")
    public AjaxResult edit(@RequestBody List<DlpBaseOtherPerson> dlpBaseOtherPeople) {
        return AjaxResult.success(dlpBaseOtherPersonService.update(dlpBaseOtherPeople));
    }

    /**
     * 删除外部人员
     */
    @GetMapping("/deleteById")
    public AjaxResult deleteById(String ids) {
        // Ids are comma-separated and trimmed, so "4, 9" deletes 4 and 9; an empty or non-numeric
        // piece throws NumberFormatException before anything is deleted.
        String[] split = ids.split(",");
        Long[] longs = Arrays.stream(split).map(s -> Long.parseLong(s.trim())).toArray(Long[]::new);
        return AjaxResult.success(dlpBaseOtherPersonService.deleteById(longs));
    }

    /**
     * For center "A,B" the query is center IN ('A','B') ordered by id descending, so the highest
     * ids come first and no paging is applied. The pieces are not trimmed, so "A, B" looks for "
     * B".
     */
    @GetMapping("listMan")
    public AjaxResult listALlPerson(String center){
        String[] split = center.split(",");
        LambdaQueryWrapper<DlpOtherPersonCenter> wrapper =new LambdaQueryWrapper<>();
        // Builds the IN condition from the raw split pieces.
        wrapper.in(DlpOtherPersonCenter::getCenter,split);
        wrapper.orderByDesc(DlpOtherPersonCenter::getId);
        List<DlpOtherPersonCenter> dlpOtherPersonCenters =dlpOtherPersonCenterMapper.selectList(wrapper);
        return AjaxResult.success(dlpOtherPersonCenters);
    }
    @PostMapping("addOtherMan")
    @Transactional(rollbackFor = RuntimeException.class)
    public AjaxResult addOtherMan( @RequestBody List<DlpOtherPersonCenter> list){
        boolean flag= dlpOtherPersonCenterService.saveBatch(list);
        // A false result gives AjaxResult.error() with no message or data.
        return flag?AjaxResult.success(flag):AjaxResult.error();
    }
    @PostMapping("delPerSon")
    @Transactional(rollbackFor = RuntimeException.class)
    public AjaxResult delPerson(@RequestBody List<Long> idx){
        // Deletes the given ids in one transactional call and maps the boolean result in the same
        // way as addOtherMan.
        boolean flag=dlpOtherPersonCenterService.removeBatchByIds(idx);
        return flag?AjaxResult.success(flag):AjaxResult.error();
    }
    @PostMapping("upPerSon")
    @Transactional(rollbackFor = RuntimeException.class)
    public AjaxResult upPerson(@RequestBody DlpOtherPersonCenter dlpOtherPersonCenter){

        // The record to change is chosen by the id in the request body.
        boolean flag=dlpOtherPersonCenterService.updateById(dlpOtherPersonCenter);
        return flag?AjaxResult.success(flag):AjaxResult.error();
    }
    @PostMapping("upPerSons")
    @Transactional(rollbackFor = RuntimeException.class)
    public AjaxResult upPersons(@RequestBody List<DlpOtherPersonCenter> list){

        // Each list element is updated by its own id inside one transaction.
        boolean flag=dlpOtherPersonCenterService.updateBatchById(list);
        return flag?AjaxResult.success(flag):AjaxResult.error();
    }
    /**
     * All four query parameters are required; a request without one of them is rejected before the
     * method runs.
     */
    @GetMapping(value = "checkSecurity",name = "验证身份" )
    public AjaxResult checkSecurity(HttpServletResponse response, HttpServletRequest request, @RequestParam(name = "idCar") String idCar,
                                    @RequestParam(name = "name") String name, @RequestParam(name = "type") String type,@RequestParam(name = "id") String id){
        // The service decides from the identity number, name, type and id whether a matching
        // external person exists.
        boolean flag=dlpOtherPersonCenterService.checkSecurity(idCar,name,type,id);
        // True returns success with the message that the person exists; false returns an error
        // asking the caller to confirm the person exists.
        return flag?AjaxResult.success("该外部人员存在",flag):AjaxResult.error("身份信息不存在,请确认外部人员存在");
    }
}
