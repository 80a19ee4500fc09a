/*
 * Checks whether an outside person may act on a DlpTaskTickets record. check loads the ticket by
 * ordersUid, then checkEnd looks for DlpOtherPersonCenter rows whose id card and name match and
 * whose center is one of the ticket's comma-separated other group ids. Any match makes check
 * return true. getType returns LOGIN_TWO, which identifies this BaseAdapter implementation.
 */
package com.dorretia.sdhxgk.base.info.otherperson;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dorretia.sdhxgk.base.info.cofigration.BaseAdapter;
import com.dorretia.sdhxgk.base.info.constants.LoginTypeEnum;
import com.dorretia.sdhxgk.base.info.domain.DlpOtherPersonCenter;
import com.dorretia.sdhxgk.base.info.domain.other.DlpTaskTickets;
import com.dorretia.sdhxgk.base.info.mapper.DlpOtherPersonCenterMapper;
import com.dorretia.sdhxgk.base.info.mapper.other.DlpTaskTicketsMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Login2Service implements BaseAdapter {

    @Autowired
    DlpTaskTicketsMapper dlpTaskTicketMapper;
    @Autowired
    DlpOtherPersonCenterMapper dlpOtherPersonCenterMapper;
    /**
     * Returns false when the ticket is missing or its group ids are null or empty, and true only
     * when checkEnd finds at least one row.
     */
    @Override
    public boolean check(String idCar, String name, String ordersUid) {
        //先按工单Id查询工单
        boolean flag = false;
        LambdaQueryWrapper<DlpTaskTickets> eq = new LambdaQueryWrapper<DlpTaskTickets>()
                .eq(DlpTaskTickets::getId, ordersUid);
        // selectOne gives null when no ticket has this id; such a ticket, or one with no other
        // groups, fails the check. More than one match makes selectOne throw.
        DlpTaskTickets dlpTaskTicket = dlpTaskTicketMapper.selectOne(eq);
        if (dlpTaskTicket == null || dlpTaskTicket.getOtherGroupId() == null || dlpTaskTicket.getOtherGroupId().isEmpty()) {
            return flag;
        }
        //将机构Id 与 center匹配
       List<DlpOtherPersonCenter> dlpOtherPersonCenters = checkEnd(idCar,name,dlpTaskTicket);
        if(dlpOtherPersonCenters.size()!=0){
            flag=true;
            return flag;
        }
        return flag;
    }
    /**
     * Splits the group ids on commas for the IN clause, so '3,7' gives center IN ('3','7')
     * together with exact equality on idCar and name.
     */
    private List<DlpOtherPersonCenter> checkEnd(String idCar, String name, DlpTaskTickets dlpTaskTicket ){
        LambdaQueryWrapper<DlpOtherPersonCenter> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpOtherPersonCenter::getIdCar,idCar)
                .eq(DlpOtherPersonCenter::getName,name)
                .in(DlpOtherPersonCenter::getCenter, dlpTaskTicket.getOtherGroupId().split(","));
        List<DlpOtherPersonCenter> dlpOtherPersonCenters = dlpOtherPersonCenterMapper.selectList(wrapper);
        return dlpOtherPersonCenters;
    }
    @Override
    public LoginTypeEnum getType() {
        return LoginTypeEnum.LOGIN_TWO;
    }
}
