/*
 * Carries the lists sent with a ticket update and reports which of them hold data. getAllPram runs
 * the three private checks and returns a map with the keys pro, person and file. Each value is
 * true only when the matching list is non-null and has at least one entry.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.ticket;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TicketUpdateParms {

    List<DlpTaskTicketPerson> personList;
    List<DlpTaskProOnMaintenanceCenter> centerList;
    List<DlpFileAdd> fileAddList;


    private Boolean checkPram() {
        // CollUtil.isNotEmpty checks the list itself, so both null and empty give false.
        if (BeanUtil.isNotEmpty(this)) {
            //如果 有 生产指挥中心 则 为true
            return CollUtil.isNotEmpty(centerList);
        }else {
            return false;
        }

    }

    private Boolean checkPersonList() {
        // BeanUtil.isNotEmpty(this) is false when every field is null, and that case returns
        // false. Otherwise the answer rests on personList alone.
        if (BeanUtil.isNotEmpty(this)) {
            //如果 有 检修单位人员 则 为true
            return CollUtil.isNotEmpty(personList);
        }else {
            return false;
        }
    }

    private Boolean checkFileAddList() {
        if (BeanUtil.isNotEmpty(this)) {
            //如果 有 附件 返回true
            return CollUtil.isNotEmpty(fileAddList);
        }else {
            return false;
        }
    }


    public Map<String,Boolean> getAllPram() {
        // For example, a builder call that sets only personList with one entry gives {pro=false,
        // person=true, file=false}.
        Map<String,Boolean> endResult = new HashMap<>();
        //生产指挥中心 检修单位人员 附件
        endResult.put("pro",checkPram());
        endResult.put("person",checkPersonList());
        endResult.put("file",checkFileAddList());
        return endResult;
    }

}
