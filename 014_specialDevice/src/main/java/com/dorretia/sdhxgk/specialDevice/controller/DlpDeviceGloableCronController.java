/*
 * Exposes the global warning-rule records over HTTP: a paged list, create, edit, and a single-rule
 * read that seeds a default rule when the table is empty. Each endpoint delegates to
 * DlpDeviceGloableCronService and wraps the result in AjaxResult.
 */
package com.dorretia.sdhxgk.specialDevice.controller;

import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.specialDevice.domain.DlpDeviceGloableCron;
import com.dorretia.sdhxgk.specialDevice.service.DlpDeviceGloableCronService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dlpDeviceGloableCron")
public class DlpDeviceGloableCronController {

    @Autowired
    DlpDeviceGloableCronService dlpDeviceGloableCronService;


    @GetMapping("getAll")
    public AjaxResult getALl(@RequestParam(defaultValue = "10")int pageSize,
                             @RequestParam(defaultValue = "1")int pageNum){
        // PageHelper pages only the next query on this thread, so nothing may query between this
        // call and getAll.
        PageHelper.startPage(pageNum,pageSize);
        List<DlpDeviceGloableCron> list = dlpDeviceGloableCronService.getAll();
        // The list is returned as it is, not wrapped in PageInfo as the device lists are.
        return AjaxResult.success(list);
    }

    @PostMapping("addCron")
    public  AjaxResult add(@RequestBody DlpDeviceGloableCron dlpDeviceGloableCron){
        // The count the service returns is sent back as the response data.
        Integer nums = dlpDeviceGloableCronService.saveCron(dlpDeviceGloableCron);
        return AjaxResult.success(nums);
    }
    @PostMapping(value = "edit",name = "修改cron 表达式")
    public AjaxResult edit(@RequestBody DlpDeviceGloableCron dlpDeviceGloableCron) {
        Integer nums = dlpDeviceGloableCronService.edit(dlpDeviceGloableCron);
        return AjaxResult.success(nums);
    }

    @GetMapping(value = "getInfo",name = "根据id拿取具体信息")
    public  AjaxResult info(){
        // Unpaged read; only the first row is ever returned.
        List<DlpDeviceGloableCron> all = dlpDeviceGloableCronService.getAll();
        // On the first call against an empty table, a rule with warnType, warnDay and warnNum all
        // set to "10" and the remark 默认规则 is saved, then the table is read again so that saved row
        // is returned.
        if(all.size() == 0){
            DlpDeviceGloableCron dlpDeviceGloableCron =new DlpDeviceGloableCron();
            dlpDeviceGloableCron.setWarnType("10");
            dlpDeviceGloableCron.setWarnDay("10");
            dlpDeviceGloableCron.setWarnNum("10");
            dlpDeviceGloableCron.setRemark("默认规则");
            dlpDeviceGloableCronService.saveCron(dlpDeviceGloableCron);
            all =  dlpDeviceGloableCronService.getAll();
        }

        return AjaxResult.success(all.get(0));
    }

}
