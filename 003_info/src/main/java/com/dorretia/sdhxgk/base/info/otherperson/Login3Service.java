/*
 * Checks whether an outside person may act on a DlpMainOrder. check loads the order by ordersUid,
 * then checkEnd searches DlpOtherPersonCenter for rows with the same id card and name whose center
 * is one of the order's comma-separated other unit types. check returns true when at least one row
 * is found and false otherwise. getType reports LOGIN_THREE for this BaseAdapter implementation.
 */
package com.dorretia.sdhxgk.base.info.otherperson;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dorretia.sdhxgk.base.info.cofigration.BaseAdapter;
import com.dorretia.sdhxgk.base.info.constants.LoginTypeEnum;
import com.dorretia.sdhxgk.base.info.domain.DlpOtherPersonCenter;
import com.dorretia.sdhxgk.base.info.domain.other.DlpMainOrder;
import com.dorretia.sdhxgk.base.info.mapper.DlpOtherPersonCenterMapper;
import com.dorretia.sdhxgk.base.info.mapper.other.DlpMainOrderMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class Login3Service implements BaseAdapter {

    @Autowired
    DlpMainOrderMapper dlpMainOrderMapper;
    @Autowired
    DlpOtherPersonCenterMapper dlpOtherPersonCenterMapper;
    @Override
    public boolean check(String idCar, String name, String ordersUid) {
        //先按工单Id查询工单
        boolean flag = false;
        LambdaQueryWrapper<DlpMainOrder> eq = new LambdaQueryWrapper<DlpMainOrder>()
                .eq(DlpMainOrder::getId, ordersUid);
        // A missing order or unit list fails the check; several matching rows make selectOne
        // throw.
        DlpMainOrder dlpMainOrder = dlpMainOrderMapper.selectOne(eq);
        // Only a null unit list is rejected here, so any non-null value reaches checkEnd.
        if (dlpMainOrder == null || dlpMainOrder.getOtherUnitType() == null) {
            return flag;
        }
        //将机构Id 与 center匹配
        List<DlpOtherPersonCenter> dlpOtherPersonCenters = checkEnd(idCar,name,dlpMainOrder);
        if(dlpOtherPersonCenters.size()!=0){
            flag=true;
            return flag;
        }
        return flag;
    }
    /**
     * otherUnitType is split on commas into the IN list, so '2,5' yields center IN ('2','5'), and
     * idCar and name must match exactly.
     */
    private List<DlpOtherPersonCenter> checkEnd(String idCar, String name, DlpMainOrder dlpMainOrder ){
        LambdaQueryWrapper<DlpOtherPersonCenter> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpOtherPersonCenter::getIdCar,idCar)
                .eq(DlpOtherPersonCenter::getName,name)
                .in(DlpOtherPersonCenter::getCenter,dlpMainOrder.getOtherUnitType().split(","));
        List<DlpOtherPersonCenter> dlpOtherPersonCenters = dlpOtherPersonCenterMapper.selectList(wrapper);
        return dlpOtherPersonCenters;
    }
    @Override
    public LoginTypeEnum getType() {
        return LoginTypeEnum.LOGIN_THREE;
    }

}
