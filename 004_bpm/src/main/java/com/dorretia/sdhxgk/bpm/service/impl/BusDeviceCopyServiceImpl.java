/*
 * Counts the devices under five fixed workshop roots from a single in-memory load of all
 * device-group rows. Each root's descendants are found by following parentId links recursively
 * through that list, so the tree is resolved without further queries, and only the size of each
 * result is returned.
 */
package com.dorretia.sdhxgk.bpm.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.bpm.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.bpm.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.bpm.service.BusDeviceCopyService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusDeviceCopyServiceImpl extends ServiceImpl<BusDeviceCopyMapper, BusDeviceCopy> implements BusDeviceCopyService {
    @Autowired
    BusDeviceCopyMapper busDeviceCopyMapper;
    @Override
    public Map<String, Object> getDistributionOnDevice() {
        List<BusDeviceCopy> list = busDeviceCopyMapper.getALlDevice();
        // Each root gets a fresh list so the counts stay separate; for example, JCFC with two
        // children and one grandchild yields 3.
        List<String> JCFC = getDeviceCodeRec("JCFC", list, new ArrayList<>());
        List<String> BMCJ = getDeviceCodeRec("BMCJ", list, new ArrayList<>());
        List<String> DLCJ = getDeviceCodeRec("DLCJ", list, new ArrayList<>());
        List<String> HCCJ = getDeviceCodeRec("HCCJ", list, new ArrayList<>());
        List<String> JJCJ = getDeviceCodeRec("JJCJ", list, new ArrayList<>());
        HashMap<String, Object> endHashMap = new HashMap<>();
        endHashMap.put("JCFC", JCFC.size());
        endHashMap.put("BMCJ", BMCJ.size());
        endHashMap.put("DLCJ", DLCJ.size());
        endHashMap.put("HCCJ", HCCJ.size());
        endHashMap.put("JJCJ", JJCJ.size());
        return endHashMap;
    }

    /**
     * Depth-first walk: every row whose parentId equals the given id is appended to orgIds and
     * then searched for its own children, so orgIds ends up holding all descendants, not just
     * direct children. Each call scans the whole list.
     */
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceCopies, List<String> orgIds) {
        busDeviceCopies.forEach(obj -> {
            if (parentId.equals(obj.getParentId())) {
                orgIds.add(obj.getId());
                getDeviceCodeRec(obj.getId(), busDeviceCopies, orgIds);
            }
        });
        return orgIds;
    }

    @Override
    public int getALlDevice() {
        int nums = busDeviceCopyMapper.getALlDeviceNums();
        return nums;
    }
}
