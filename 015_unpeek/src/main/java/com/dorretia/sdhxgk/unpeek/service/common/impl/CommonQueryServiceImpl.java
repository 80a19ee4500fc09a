/*
 * Routes an order string to the matching lookup service according to its first four characters.
 * Each case first turns the order string into a key with one service's getId, then loads the full
 * record with that key from the same service. Callers receive an untyped Object, so they must know
 * from the prefix which of the three result types comes back.
 */
package com.dorretia.sdhxgk.unpeek.service.common.impl;

import cn.hutool.core.util.StrUtil;

import com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo.DlpTaskInfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.InfoDto;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProMainService;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProService;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskTicketService;
import com.dorretia.sdhxgk.unpeek.service.common.CommonQueryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommonQueryServiceImpl implements CommonQueryService {

    @Autowired
    DlpTaskProService dlpTaskProService;

    @Autowired
    DlpTaskProMainService dlpTaskProMainService;

    @Autowired
    DlpTaskTicketService dlpTaskTicketService;

    // 通过工单号码获取 对应的 对象信息
    @Override
    public Object getOrders(String orders) {
        // Only the four-character prefix decides the branch. An input shorter than four characters
        // cannot match any case and so ends in the exception below.
        String sub = StrUtil.sub(orders, 0,4);
        // nullToEmpty keeps a null prefix out of the switch, because switching on a null String
        // throws NullPointerException.
        switch (StrUtil.nullToEmpty(sub)) {
            case "BYJH":
                // 保养计划
                Integer ID =dlpTaskProService.getId(orders);
                DlpTaskInfoDto dlpTaskInfoDto = dlpTaskProService.queryById(ID);
                return dlpTaskInfoDto;
            case "BYRW":
                // 保养任务
                Long Id =dlpTaskProMainService.getId(orders);
                InfoDto infoDto = dlpTaskProMainService.queryById(Id);
                return infoDto;
            case "BYGD":
                Long ids = dlpTaskTicketService.getId(orders);
                // Written with its full name because a different InfoDto type is already imported
                // for the BYRW case.
                com.dorretia.sdhxgk.unpeek.domain.dto.ticket.InfoDto info = dlpTaskTicketService.getInfo(ids);
                return info;
            // Any unknown prefix is rejected here with an unchecked exception rather than
            // returning null.
            default:
                throw new RuntimeException("传递参数错误");
        }
    }

    // local 测试
    public static void main(String[] args) {
        // Running this prints the prefix that getOrders would switch on, which is "BYJH" for this
        // sample.
        String msg = "BYJH-12321321";
        String sub = StrUtil.sub(msg, 0, 4);
        System.out.println(sub);

    }
}
