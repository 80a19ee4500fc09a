/*
 * Keeps retrofit tracking records together with two kinds of child rows keyed by the record's
 * order number: device status-change rows and file link rows. insertOne generates a prefixed order
 * number and writes the record and all its children in one transaction. selcetInfo reads them
 * back, resolving each device row to its device and each link row to its file. upById compares
 * stored children with the incoming lists, deletes rows missing from the request and inserts new
 * ones, for devices when status is 1 and for files when status is 2, and then updates the record
 * itself.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatus;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.data.newly.domain.DlpRetrofitTracking;
import com.dorretia.sdhxgk.data.newly.domain.DlpStatusChangeOnDeviceid;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.BusDeviceCopiesMore;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.DlpRetrofitTrackCenter;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.DlpRetrofitTrackingInfoDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.DlpRetrofitTrackingSaveDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpRetrofitTrack.DlpRetrofitTrackingUpdateDto;
import com.dorretia.sdhxgk.data.newly.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAddMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpRetrofitTrackingMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpStatusChangeOnDeviceidMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpRetrofitTrackingService;
import com.dorretia.sdhxgk.data.newly.util.CodeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (DlpRetrofitTracking)表服务实现类
 *
 */
@Service
public class DlpRetrofitTrackingServiceImpl extends ServiceImpl<DlpRetrofitTrackingMapper, DlpRetrofitTracking> implements DlpRetrofitTrackingService {

    /**
     * Used both as the prefix of generated order numbers and as the type value stored on each
     * device status-change row.
     */
    private static final String ID_START="BGDH-";

    @Autowired
    DlpRetrofitTrackingMapper mapper;
    @Autowired
    DlpStatusChangeOnDeviceidMapper statusChangeOnDeviceidMapper;
    /**
     * Link rows whose idx holds a file id as text and whose orders holds the owning record's
     * number.
     */
    @Autowired
    DlpFileAndStausCenterMapper centerMapper;
    @Autowired
    BusDeviceCopyMapper busDeviceCopyMapper;
    @Autowired
    DlpFileAddMapper fileAddMapper;

    @Override
    public List<DlpRetrofitTracking> queryAll(DlpRetrofitTracking dlpRetrofitTracking) {
        List<DlpRetrofitTracking> dlpRetrofitTrackings = mapper.queryAll(dlpRetrofitTracking);
        return dlpRetrofitTrackings;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer insertOne(DlpRetrofitTrackingSaveDto dto) {
       // The current user is read here for the department, and looked up again below for the
       // applicant's nickname.
       SysUser sysUser= AuthUtil.currentUser();
        String orders = mapper.selectBigOrders();
        // The generated number is the shared key written to the record, to every device row and to
        // every file link.
        String idStr = CodeUtils.createUniqueCode(ID_START, orders);
        DlpRetrofitTracking dlpRetrofitTracking = dto.getDlpRetrofitTracking();
        dlpRetrofitTracking.setApplicant(AuthUtil.currentUser().getNickName());
        dlpRetrofitTracking.setCreatTime(new Date());
        dlpRetrofitTracking.setOrders(idStr);
        dlpRetrofitTracking.setMaindeparment(sysUser.getAdminOrg());
        // The method returns only this single insert count; child rows are not counted.
        int insert = mapper.insert(dlpRetrofitTracking);
        for (DlpStatusChangeOnDeviceid temp : dto.getList()) {
            temp.setOrders(idStr);
            temp.setType(ID_START);
            // Any failure while inserting a device row is rethrown as a RuntimeException, which
            // matches rollbackFor, so the record and any earlier children are rolled back too.
            try {
                statusChangeOnDeviceidMapper.insert(temp);
            }catch (Exception e){
                throw new RuntimeException("未成功加入");
            }
        }
        // Each file id from the request becomes one link row; the file records themselves are not
        // written here.
        for (DlpFileAdd dlpFileAdd : dto.getFileList()) {
            Long id = dlpFileAdd.getId();
            DlpFileAndStausCenter dlpFileAndStausCenter=new DlpFileAndStausCenter();
            dlpFileAndStausCenter.setOrders(idStr);
            dlpFileAndStausCenter.setIdx(String.valueOf(id));
            centerMapper.insert(dlpFileAndStausCenter);
        }
        return insert;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer delById(List<Integer> idx) {
        // The count comes from the mapper's dels statement over the given ids.
        Integer dels = mapper.dels(idx);
        return dels;
    }

    @Override
    public DlpRetrofitTrackingInfoDto selcetInfo(Integer id) {
        DlpRetrofitTrackingInfoDto dlpPurchaseManagementDto = new DlpRetrofitTrackingInfoDto();
        // The record's order number drives both child lookups below, so id must name an existing
        // record.
        DlpRetrofitTracking dlpRetrofitTracking = mapper.selectById(id);
        dlpPurchaseManagementDto.setDlpRetrofitTracking(dlpRetrofitTracking);
        LambdaQueryWrapper<DlpStatusChangeOnDeviceid> wrapper=new LambdaQueryWrapper<>();
        wrapper.eq(DlpStatusChangeOnDeviceid::getOrders,dlpRetrofitTracking.getOrders());
        List<DlpStatusChangeOnDeviceid> list = statusChangeOnDeviceidMapper.selectList(wrapper);
        ArrayList<BusDeviceCopiesMore> busDeviceCopies = new ArrayList<>(list.size());
        // Each device row is resolved with its own query, and the output keeps the order of the
        // device rows.
        list.forEach(k->{
            String deviceId = k.getDeviceId();
            LambdaQueryWrapper<BusDeviceCopy>  wrapper1=new LambdaQueryWrapper<>();
            wrapper1.eq(BusDeviceCopy::getId,deviceId);
            BusDeviceCopiesMore busDeviceCopiesMore=new BusDeviceCopiesMore();
            busDeviceCopiesMore.setLocalTion(k.getLocalTion());
            BusDeviceCopy busDeviceCopy = busDeviceCopyMapper.selectOne(wrapper1);
            // If no device matches, the entry still carries the location from the status-change
            // row; otherwise matching properties are copied from the device onto it.
            if(ObjectUtil.isNotEmpty(busDeviceCopy)){
                BeanUtils.copyProperties(busDeviceCopy,busDeviceCopiesMore);
            }
            busDeviceCopies.add(busDeviceCopiesMore);
        });
        LambdaQueryWrapper<DlpFileAndStausCenter> centerLambdaQueryWrapper=new LambdaQueryWrapper<>();
        centerLambdaQueryWrapper.eq(DlpFileAndStausCenter::getOrders,dlpRetrofitTracking.getOrders());
        List<DlpFileAndStausCenter> list1 = centerMapper.selectList(centerLambdaQueryWrapper);
        ArrayList<DlpFileAdd> list2=new ArrayList<>(list1.size());
        list1.forEach(k->{
            String idx = k.getIdx();
            // idx is used as the primary key; selectById returns null for a missing file, and that
            // null is still added to the list.
            DlpFileAdd dlpFileAdd = fileAddMapper.selectById(idx);
            list2.add(dlpFileAdd);
        });
        dlpPurchaseManagementDto.setBusDeviceCopy(busDeviceCopies);
        dlpPurchaseManagementDto.setDlpFileAdds(list2);
        return dlpPurchaseManagementDto;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer upById(DlpRetrofitTrackingUpdateDto dto) {
        // Stays 0 for any status other than 1 or 2; in that case only the record update at the end
        // runs.
        Integer i = 0;
        // Read first because the end of the method clears orders on this same object.
        String orders = dto.getDlpRetrofitTracking().getOrders();
        if (dto.getStatus().intValue() == 1) {
            LambdaQueryWrapper<DlpStatusChangeOnDeviceid> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(DlpStatusChangeOnDeviceid::getOrders, orders);
            List<DlpStatusChangeOnDeviceid> delList = statusChangeOnDeviceidMapper.selectList(wrapper);
            List<DlpRetrofitTrackCenter> addList = dto.getList();
            // Working copies let matched rows be removed without disturbing the indexes of the
            // lists being scanned.
            List<DlpRetrofitTrackCenter> addListEnd = addList.stream().collect(Collectors.toList());
            List<DlpStatusChangeOnDeviceid> delEndList = delList.stream().collect(Collectors.toList());
            // A stored row and an incoming entry match when both deviceId and localTion are equal,
            // and a match drops out of both copies. Example: stored (A,x),(B,y) and incoming
            // (B,y),(C,z) leave (A,x) to delete and (C,z) to insert, while (B,y) stays untouched.
            for (int j = 0; j < delList.size(); j++) {
                //判断是否相同
                String id = delList.get(j).getDeviceId();
                String localTion = delList.get(j).getLocalTion();
                for (int k = 0; k < addList.size(); k++) {
                    if (id.equals(addList.get(k).getDeviceId()) && localTion.equals(addList.get(k).getLocalTion())) {
                        //如果相同,在两个list 内删除数据
                        delEndList.remove(delList.get(j));
                        addListEnd.remove(addList.get(k));
                    }
                }
            }
            int i1 = 0;
            int i2 = 0;
            if(ArrayUtil.isNotEmpty(delEndList)){
                for (DlpStatusChangeOnDeviceid temp: delEndList){
                    // Stored rows left unmatched are deleted by their own primary key.
                    i1 = statusChangeOnDeviceidMapper.deleteById(temp.getId());
                }
            }
            if (ArrayUtil.isNotEmpty(addListEnd)){
                for (DlpRetrofitTrackCenter center: addListEnd){
                    // Each new row first gets the record's order number and the fixed type, then
                    // any matching properties from the incoming entry are copied onto it.
                    DlpStatusChangeOnDeviceid temp = new DlpStatusChangeOnDeviceid();
                    temp.setOrders(orders);
                    temp.setType(ID_START);
                    if(ObjectUtil.isNotEmpty(center)){
                        BeanUtils.copyProperties(center,temp);
                    }
                    i2 = statusChangeOnDeviceidMapper.insert(temp);
                }
            }
            DlpRetrofitTracking temp = dto.getDlpRetrofitTracking();
            temp.setUpdateTime(new Date());
            temp.setLocation(dto.getDlpRetrofitTracking().getLocation());
            LambdaQueryWrapper<DlpChangeDevStatus> wrapper1=new LambdaQueryWrapper<>();
            wrapper1.eq(DlpChangeDevStatus::getDeviceId,temp);
            // This branch updates the record and returns, so the shared tail below, which nulls
            // orders, is not reached; the record's orders value is written as sent.
            int end = mapper.updateById(temp);
            return i1+i2+end;

        } else if (dto.getStatus().intValue() == 2) {

            // File branch: the stored link rows for the order are compared with the incoming file
            // list.
            LambdaQueryWrapper<DlpFileAndStausCenter> wrapper=new LambdaQueryWrapper<>();
            wrapper.eq(DlpFileAndStausCenter::getOrders,orders);
            List<DlpFileAndStausCenter> centerList = centerMapper.selectList(wrapper);
            // AtomicReference holders let the lambdas below record counts, because locals captured
            // by a lambda must be effectively final.
            AtomicReference<Integer> i1= new AtomicReference<>(0);
            AtomicReference<Integer> i2= new AtomicReference<>(0);
            List<DlpFileAdd> fileAdds = dto.getFileAdds();
            List<DlpFileAdd> addList = fileAdds.stream().collect(Collectors.toList());
            List<DlpFileAndStausCenter> delList = centerList.stream().collect(Collectors.toList());
            // A link matches an incoming file when its idx equals the file id converted to text;
            // id 42 matches idx "42". Matches are removed from both working copies.
            for (int j = 0; j < centerList.size(); j++) {
                String idx = centerList.get(j).getIdx();
                for (int k = 0; k < fileAdds.size(); k++) {
                    String s = String.valueOf(fileAdds.get(k).getId());
                    if(s.equals(idx)){
                        delList.remove(centerList.get(j));
                        addList.remove(fileAdds.get(k));
                    }
                }
            }
            if (ArrayUtil.isNotEmpty(delList)){
                // Each unmatched link is deleted together with the file record its idx points to.
                delList.forEach(l->{
                    Long id = l.getId();
                    i2.set(centerMapper.deleteById(id));
                    // idx holds the id of the linked file record
                    fileAddMapper.deleteById(l.getIdx());
                });
            }
            if (ArrayUtil.isNotEmpty(addList)){
                // Each unmatched incoming file gets a new link row under the same order number.
                addList.forEach(k->{
                    DlpFileAndStausCenter dlpFileAndStausCenter=new DlpFileAndStausCenter();
                    dlpFileAndStausCenter.setIdx(String.valueOf(k.getId()));
                    dlpFileAndStausCenter.setOrders(orders);
                    i1.set(centerMapper.insert(dlpFileAndStausCenter));
                });
            }
            i = i1.get() + i2.get();
        }
        DlpRetrofitTracking dlpRetrofitTracking = dto.getDlpRetrofitTracking();
        // orders is nulled so that updateById, which skips null fields by default, leaves the
        // stored order number unchanged; the update time is refreshed and the affected count is
        // added to the total.
        dlpRetrofitTracking.setOrders(null);
        dlpRetrofitTracking.setUpdateTime(new Date());
        i = i+ mapper.updateById(dlpRetrofitTracking);
        return i;
    }
}
