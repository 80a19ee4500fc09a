/*
 * Manages allocation requests and their links to file records and device records, keyed by the
 * request's orders code rather than its row id. Saving asks the main mapper for the largest
 * existing orders value, builds a new code from it with the SBDB- prefix, inserts the header, then
 * inserts one link row per file and per device under that code. Updating writes the header, then
 * rewrites link rows under the code the caller sent. Queries, bulk delete, detail and status
 * change pass straight to custom mapper statements.
 */
package com.dorretia.sdhxgk.data.newly.service.allocatioon.impl;

import cn.hutool.core.util.ArrayUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioon;
import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioonDeviceCenter;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.AllDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.AllocationInfoDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.QueryDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon.SaveDto;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.data.newly.mapper.allocatioon.DlpAllocatioonDeviceCenterMapper;
import com.dorretia.sdhxgk.data.newly.mapper.allocatioon.DlpAllocatioonMapper;
import com.dorretia.sdhxgk.data.newly.service.allocatioon.DlpAllocatioonService;
import com.dorretia.sdhxgk.data.newly.util.CodeUtils;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 设备调配申请表 服务实现类
 * </p>
 *
 */
@Service
public class DlpAllocatioonServiceImpl extends ServiceImpl<DlpAllocatioonMapper, DlpAllocatioon> implements DlpAllocatioonService {

    /**
     * Prefix handed to CodeUtils together with the current largest orders value when saveAll
     * builds a new request's code.
     */
    private static final String ORDER_PRE = "SBDB-";

    @Autowired
    DlpAllocatioonMapper dlpAllocatioonMapper;

    @Autowired
    DlpAllocatioonDeviceCenterMapper dlpAllocatioonDeviceCenterMapper;

    /**
     * Link table between orders codes and file ids, written by both saveAll and updateAll.
     */
    @Autowired
    DlpFileAndStausCenterMapper dlpFileAndStausCenterMapper;

    @Override
    public List<AllDto> getAll(QueryDto queryDto) {
        // Filtering and the shape of each AllDto come entirely from the mapper's queryAll
        // statement; nothing is post-processed here.
        List<AllDto> all = dlpAllocatioonMapper.queryAll(queryDto);
        return all;
    }

    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer dels(List<Long> idx) {
        // Returns the mapper's affected-row count as is.
        Integer nums = dlpAllocatioonMapper.dels(idx);
        return nums;
    }

    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public DlpAllocatioon saveAll(SaveDto sava) {

        //1.获取最大的orders
        String s = dlpAllocatioonMapper.selectBigOrders();

        //2.创建uniqueCode
        String uniqueCode = CodeUtils.createUniqueCode(ORDER_PRE, s);

        //3.保存主数据
        DlpAllocatioon dlpAllocatioon = sava.getDlpAllocatioon();
        // Creator id and name come from the current user and overwrite whatever the caller's
        // payload carried in those fields.
        SysUser user = AuthUtil.currentUser();
        dlpAllocatioon.setCreateId(user.getUserId());
        dlpAllocatioon.setCreateName(user.getNickName());

        // Setting orders on the entity as well as passing it to insertOne lets the returned object
        // carry the generated code back to the caller.
        dlpAllocatioon.setOrders(uniqueCode);
        dlpAllocatioonMapper.insertOne(dlpAllocatioon, uniqueCode);

        //4.保存文档数据
        List<DlpFileAdd> fileAdds = sava.getFileAdds();

        //5.保存设备数据
        List<BusDeviceCopy> busDeviceCopyList = sava.getBusDeviceCopyList();

        // A null list skips the file links. Each file id is stored as a string in idx; a null id
        // makes id.toString() throw a NullPointerException, and the transaction then rolls back
        // the header and every link inserted so far.
        if (ArrayUtil.isNotEmpty(fileAdds)) {
            fileAdds.forEach(k -> {
                //(1)文档数据
                Long id = k.getId();

                DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                dlpFileAndStausCenter.setOrders(uniqueCode);
                dlpFileAndStausCenter.setIdx(id.toString());
                dlpFileAndStausCenterMapper.insert(dlpFileAndStausCenter);
            });
        }

        // Devices are linked by their id as received; links always reference uniqueCode, never the
        // header's row id.
        if (ArrayUtil.isNotEmpty(busDeviceCopyList)) {
            busDeviceCopyList.forEach(k -> {
                //(2)设备数据
                DlpAllocatioonDeviceCenter dlpAllocatioonDeviceCenter = new DlpAllocatioonDeviceCenter();
                dlpAllocatioonDeviceCenter.setDeviceId(k.getId());
                dlpAllocatioonDeviceCenter.setOrders(uniqueCode);
                dlpAllocatioonDeviceCenterMapper.insert(dlpAllocatioonDeviceCenter);
            });
        }
        return dlpAllocatioon;
    }

    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer updateAll(SaveDto saveDto) {
        //1.保存主数据
        DlpAllocatioon dlpAllocatioon = saveDto.getDlpAllocatioon();

        //2.保存文档数据
        List<DlpFileAdd> fileAdds = saveDto.getFileAdds();

        //3.保存设备数据
        List<BusDeviceCopy> busDeviceCopyList = saveDto.getBusDeviceCopyList();

        //4.更新数据
        String orders = dlpAllocatioon.getOrders();
        // The caller's code is kept in a local and cleared on the entity, so under MyBatis-Plus's
        // default skipping of null fields updateById leaves the stored code unchanged while the
        // local still drives the link rewrite; the update time is set here regardless of the
        // payload.
        dlpAllocatioon.setOrders(null);
        dlpAllocatioon.setUpdateTime(new Date());
        // The count covers only the header row; the link steps below run whatever it is, so a
        // request id matching no row still has links rewritten under the sent code.
        int i = dlpAllocatioonMapper.updateById(dlpAllocatioon);

        // Links are replaced whenever a list is sent, so an empty list removes them all; a null
        // list leaves the existing file links as they were.
        if (ArrayUtil.isNotEmpty(fileAdds)) {
            // Delete and re-insert share one transaction, so a failure during the inserts restores
            // the previous file links.
            dlpFileAndStausCenterMapper.deleteByOrders(orders);
            fileAdds.forEach(k -> {
                //(1)文档数据
                Long id = k.getId();

                DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                dlpFileAndStausCenter.setOrders(orders);
                dlpFileAndStausCenter.setIdx(id.toString());
                dlpFileAndStausCenterMapper.insert(dlpFileAndStausCenter);
            });
        }

        // Same rule for devices: old links are deleted whenever a list is sent.
        if (ArrayUtil.isNotEmpty(busDeviceCopyList)) {
            dlpAllocatioonDeviceCenterMapper.deleteByOrders(orders);
            busDeviceCopyList.forEach(k -> {
                //(2)设备数据
                String id = k.getId();
                DlpAllocatioonDeviceCenter dlpAllocatioonDeviceCenter = new DlpAllocatioonDeviceCenter();
                dlpAllocatioonDeviceCenter.setDeviceId(id);
                dlpAllocatioonDeviceCenter.setOrders(orders);
                dlpAllocatioonDeviceCenterMapper.insert(dlpAllocatioonDeviceCenter);
            });
        }
        return i;
    }


    @Override
    public AllocationInfoDto getInfo(Long id) {
        // The detail DTO is assembled entirely by the mapper's getInfo statement for this id.
        AllocationInfoDto allocationInfoDto = dlpAllocatioonMapper.getInfo(id);
        return allocationInfoDto;
    }

    @Override
    public Integer changeStatus(ChangeStatusDto changeStatusDto) {
        // Unlike save, update and delete, this carries no @Transactional, so it relies on the
        // single mapper call; its count is returned unchanged.
        Integer nums = dlpAllocatioonMapper.changeStatus(changeStatusDto);
        return nums;
    }
}
