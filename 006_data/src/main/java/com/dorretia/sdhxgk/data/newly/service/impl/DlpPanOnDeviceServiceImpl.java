/*
 * Records inventory-check results on device rows, where deviceId is a row's primary key, id names
 * the inventoried device, and orders names the check order. panStatus "1" marks a found device and
 * "3" a surplus (盘盈 in the code's comments). changeYinKui mostly inserts new rows rather than
 * editing old ones, and when it makes a "3" row it also writes a "1" row for the same id. dels
 * removes those "1" rows when their "3" row is deleted.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.data.newly.domain.DlpPanOnDevice;
import com.dorretia.sdhxgk.data.newly.mapper.DlpPanOnDeviceMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpPanOnDeviceService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (DlpPanOnDevice)表服务实现类
 *
 */
@Service
public class DlpPanOnDeviceServiceImpl extends ServiceImpl<DlpPanOnDeviceMapper, DlpPanOnDevice> implements DlpPanOnDeviceService {

    @Autowired
    DlpPanOnDeviceMapper mapper;

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer changeStatus(String orders, String deviceId) {
        // Every row of the order with that deviceId gets panStatus "1". The update entity has only
        // panStatus set, so under MyBatis-Plus's default of skipping null fields no other column
        // changes.
        LambdaQueryWrapper<DlpPanOnDevice> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpPanOnDevice::getDeviceId,deviceId)
                .eq(DlpPanOnDevice::getOrders,orders);
        DlpPanOnDevice device = new DlpPanOnDevice();
        device.setPanStatus("1");
        int num = mapper.update(device, wrapper);
        return num;
    }

    /*改变状态  修改*/
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer changeYinKui(DlpPanOnDevice device) {
        // deviceId is the primary key of an existing row; it is read first because each insert
        // path below clears it on the entity.
        Integer deviceId = device.getDeviceId();
        /*状态*/
        String panStatus = device.getPanStatus();
        /*存储盘点人等信息*/
        SysUser user = AuthUtil.currentUser();
        // The current user is recorded as updater on every path, and as checker on each inserted
        // row.
        Long userId = user.getUserId();
        String nickName = user.getNickName();
        device.setUpdateMan(nickName);
        device.setUpdateManId(userId);
        /*将状态改为能盘点的直接修改*/
        /*如果状态 改为能盘点的  */
        if("1".equals(device.getPanStatus())){
            /*判断状态值是否被更改 */
            DlpPanOnDevice device1 = mapper.selectById(deviceId);
            /*如果 修改的时候 状态没有更改 就直接修改就可以了 */
            if("1".equals(device1.getPanStatus())){
                // The stored row is already "1", so the edit is applied in place by primary key; a
                // missing row makes device1 null and the status check above throws.
                return   mapper.updateById(device);
            }else {
                // Otherwise the stored row is kept and a fresh "1" row is inserted from the
                // incoming data; for example, editing a "2" row to "1" leaves the "2" row and adds
                // a "1" row.
                device.setDeviceId(null);
                device.setPanStatus("1");
                device.setPanCreattime(new Date());
                device.setPanMan(nickName);
                device.setPanManId(userId);
                device.setUpdateManId(userId);
                device.setUpdateMan(nickName);
                return   mapper.insert(device);
            }
        }else if(!StrUtil.isEmptyIfStr(deviceId)&&"3".equals(device.getPanStatus())){
            DlpPanOnDevice device1 = mapper.selectById(deviceId);
            /*如果原记录是正常的 */
            if("1".equals(device1.getPanStatus())){
                /*先删除 */
                mapper.deleteById(deviceId);
                /*1.先根据错误的id 新增正常资产 */
                LambdaQueryWrapper<DlpPanOnDevice> wrapper = new LambdaQueryWrapper<>();
                // Turning a "1" row into a surplus: the "1" row is deleted, then the "0" row of
                // the same device and order is copied into a new "1" row with the incoming status
                // and isChange. selectOne throws if several such rows exist, and a missing one
                // leaves deviceEnd null.
                wrapper.eq(DlpPanOnDevice::getOrders,device1.getOrders())
                        .eq(DlpPanOnDevice::getId, device1.getId())
                        .eq(DlpPanOnDevice::getPanStatus,"0");
                DlpPanOnDevice deviceEnd = mapper.selectOne(wrapper);
                deviceEnd.setDeviceId(null);
                deviceEnd.setPanCreattime(new Date());
                deviceEnd.setPanStatus("1");
                deviceEnd.setStatus(device.getStatus());
                deviceEnd.setPanMan(nickName);
                deviceEnd.setPanManId(userId);
                deviceEnd.setUpdateManId(userId);
                deviceEnd.setUpdateMan(nickName);
                deviceEnd.setIsChange(device.getIsChange());
                mapper.insert(deviceEnd);
                /* 将原有的盘盈删除掉  */
                LambdaQueryWrapper<DlpPanOnDevice> wrapper1 = new LambdaQueryWrapper<>();
                // Any earlier "3" rows for the incoming id and order are removed, so only the one
                // inserted next remains.
                wrapper1.eq(DlpPanOnDevice::getOrders,device.getOrders())
                        .eq(DlpPanOnDevice::getId, device.getId())
                        .eq(DlpPanOnDevice::getPanStatus,"3");
                mapper.delete(wrapper1);
                /*2.将新的错误id 新增盘盈 */
                device.setDeviceId(null);
                device.setPanStatus(panStatus);
                // The new surplus row gets isChange "0", while its "1" row took the caller's
                // isChange.
                device.setIsChange("0");
                device.setPanCreattime(new Date());
                device.setPanMan(nickName);
                device.setPanManId(userId);
                device.setUpdateManId(userId);
                device.setUpdateMan(nickName);
                int insert1 = mapper.insert(device);
                return  insert1;
            }else {
                /*1.将这条数据修改为状态为正常的*/
                device1.setDeviceId(null);
                device1.setPanStatus("1");
                device1.setIsChange("1");
                device1.setStatus(device.getStatus());
                mapper.insert(device1);
                device.setDeviceId(null);
                /*2.新增这条数据作为盘盈*/
            }
        }
        // Rows reaching here are inserted as new rows with the status they were sent with and the
        // current user as checker.
        device.setPanStatus(panStatus);
        device.setPanCreattime(new Date());
        device.setDeviceId(null);
        device.setPanMan(nickName);
        device.setPanManId(userId);
        device.setUpdateManId(userId);
        device.setUpdateMan(nickName);
        int insert = mapper.insert(device);
        return  insert;
    }


    /**
     * 通过ids实现批量删除数据
     * 如果删除盘盈资产  删除这个盘盈资产反馈的数据
     * @param ids 需要删除的数据主键集合
     * @return 影响了多少条数据
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer dels(List<Integer> ids) {
        /*如果有盘盈删除，根据id和状态去查询目前的状态*/
        ids.forEach(k->{
            /*通过id查询对象*/
            DlpPanOnDevice device = mapper.selectById(k);
            // A missing id makes device null and this line throws, rolling back the deletes
            // already made for earlier ids.
            String panStatus = device.getPanStatus();
            /*如果查询到的数据是盘盈的 */
            if("3".equals(panStatus)){
                /*通过订单号 和id 删除对应的正常数据 */
                LambdaQueryWrapper<DlpPanOnDevice> eq = new LambdaQueryWrapper<DlpPanOnDevice>()
                        .eq(DlpPanOnDevice::getPanStatus,"1")
                        .eq(DlpPanOnDevice::getId, device.getId())
                        .eq(DlpPanOnDevice::getOrders,device.getOrders());
                // Deleting a surplus row also deletes the "1" rows sharing its id and order, which
                // changeYinKui creates alongside it.
                mapper.delete(eq);
            }
        });
        // The rows named by ids are removed last by the mapper's dels, after their partner rows.
        Integer num = mapper.dels(ids);
        return  num;
    }
}
