/*
 * Stores handover records. queryList passes a view-object filter to the mapper, and insert and
 * update both return the record id. deleteById accepts a comma-separated id string. Insert stamps
 * the handover time itself, so any time the caller supplied is overwritten.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainHandover;
import com.dorretia.sdhxgk.asset.device.life.mapper.DlpMainHandoverMapper;
import com.dorretia.sdhxgk.asset.device.life.service.DlpMainHandoverService;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpMainHandoverVo;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DlpMainHandoverServiceImpl extends ServiceImpl<DlpMainHandoverMapper, DlpMainHandover> implements DlpMainHandoverService {

    @Autowired
    private DlpMainHandoverMapper dlpMainHandoverMapper;

    @Override
    public List<DlpMainHandover> queryList(DlpMainHandoverVo dlpMainHandoverVo) {
        return dlpMainHandoverMapper.queryList(dlpMainHandoverVo);
    }

    @Override
    public String insert(DlpMainHandover dlpMainHandover) {
        dlpMainHandover.setHandoverTime(new Date());// 保存前设置交接时间
        // The time is set on the caller's entity before the insert, so the stored row and the
        // caller's object both carry it.
        dlpMainHandoverMapper.insert(dlpMainHandover);
        // The id is read only after the insert, so any id the insert writes back into the entity
        // is the one returned.
        String handoverId = dlpMainHandover.getId();// 获取最后保存对象ID
        return handoverId;
    }

    @Override
    public String update(DlpMainHandover dlpMainHandover) {
        // This is just the caller's id, not a value from the database; if the caller set none,
        // null is returned.
        String handoverId = dlpMainHandover.getId();// 获取最后保存对象ID
        dlpMainHandoverMapper.updateById(dlpMainHandover);
        return handoverId;
    }

    @Override
    public boolean deleteById(String ids) {
        // Splits on commas without trimming: "a,b" gives [a, b], "a, b" keeps the leading space in
        // " b", and String.split drops trailing empty parts. A null string throws
        // NullPointerException.
        List<String> idList = Arrays.stream(ids.split(",")).collect(Collectors.toList());
        int num = dlpMainHandoverMapper.deleteBatchIds(idList);
        // deleteBatchIds returns the number of affected rows, so true means at least one id
        // matched; ids that match nothing are ignored.
        return num > 0;
    }
}
