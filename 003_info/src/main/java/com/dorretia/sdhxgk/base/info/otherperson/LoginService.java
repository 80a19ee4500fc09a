/*
 * Checks an outside person against a DlpTaskTicket. check fetches the ticket by ordersUid and
 * turns its comma-separated other group ids into a list. It then queries DlpOtherPersonCenter for
 * rows with the same id card and name whose center is in that list. At least one row returns true,
 * while a missing ticket or no match returns false. getType reports LOGIN_ONE.
 */
package com.dorretia.sdhxgk.base.info.otherperson;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dorretia.sdhxgk.base.info.cofigration.BaseAdapter;
import com.dorretia.sdhxgk.base.info.constants.LoginTypeEnum;
import com.dorretia.sdhxgk.base.info.domain.DlpOtherPersonCenter;
import com.dorretia.sdhxgk.base.info.domain.other.DlpTaskTicket;
import com.dorretia.sdhxgk.base.info.mapper.DlpOtherPersonCenterMapper;
import com.dorretia.sdhxgk.base.info.mapper.other.DlpTaskTicketMapper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 这里进行校验
 */
@Service
public class LoginService implements BaseAdapter {
    @Autowired
    DlpTaskTicketMapper dlpTaskTicketMapper;
    @Autowired
    DlpOtherPersonCenterMapper dlpOtherPersonCenterMapper;

    @Override
    public boolean check(String idCar, String name, String ordersUid) {
        //先按工单Id查询工单
        boolean flag = false;
        LambdaQueryWrapper<DlpTaskTicket> eq = new LambdaQueryWrapper<DlpTaskTicket>()
                .eq(DlpTaskTicket::getId, ordersUid);
        // A missing ticket yields null and the check fails.
        DlpTaskTicket dlpTaskTicket = dlpTaskTicketMapper.selectOne(eq);
        if (dlpTaskTicket == null) {
            return flag;
        }
        //将机构Id 与 center匹配
        List<String> collect = Arrays.stream(dlpTaskTicket.getOtherGroupId().split(",")).collect(Collectors.toList());
        // The collected ids become the IN values, e.g. ['4','9'] from '4,9', and idCar and name
        // must match exactly.
        LambdaQueryWrapper<DlpOtherPersonCenter> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpOtherPersonCenter::getIdCar,idCar)
                .eq(DlpOtherPersonCenter::getName,name)
                .in(DlpOtherPersonCenter::getCenter,collect);
        // selectList returns an empty list rather than null when nothing matches, so the size test
        // is enough.
        List<DlpOtherPersonCenter> dlpOtherPersonCenters = dlpOtherPersonCenterMapper.selectList(wrapper);
        if(dlpOtherPersonCenters.size()!=0){
            flag=true;
            return flag;
        }
        return flag;
    }

    @Override
    public LoginTypeEnum getType() {
        return LoginTypeEnum.LOGIN_ONE;
    }
}
