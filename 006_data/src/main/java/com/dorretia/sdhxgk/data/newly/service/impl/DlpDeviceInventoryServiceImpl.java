/*
 * Manages inventory-check orders: insert creates an order header with a generated order number,
 * plus one device row per listed device filled from the matching BusDeviceCopy row and the current
 * user. update replaces an order's device rows when a new list is given and then rewrites the
 * header. getInfo splits an order's device rows into four lists by check status. Header and device
 * rows are linked only by the shared orders string, so the lookups and deletes on device rows
 * depend on that value. Reads, delete and status change pass straight to the mapper.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceInventory;
import com.dorretia.sdhxgk.data.newly.domain.DlpPanOnDevice;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DeviceInListDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpDeviceInventoryInfoDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpDeviceInventorySaveDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpDeviceInventoryUpdateDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceInventory.DlpPanOnDeviceInfoListDto;
import com.dorretia.sdhxgk.data.newly.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpDeviceInventoryMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpPanOnDeviceMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpDeviceInventoryService;
import com.dorretia.sdhxgk.data.newly.util.CodeUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (DlpDeviceInventory)表服务实现类
 *
 */

@Service("dlpDeviceInventoryService")
public class DlpDeviceInventoryServiceImpl implements DlpDeviceInventoryService {

    /**
     * 订单编号前缀
     */
    private  static  final String ORDER_KEY="PDRW-";
    @Autowired
    private DlpDeviceInventoryMapper dlpDeviceInventoryMapper;

    /*盘点设备*/
    @Autowired
    DlpPanOnDeviceMapper dlpPanOnDeviceMapper;

    /**
     * Source of the device details copied into each new check row in insert, looked up by the id
     * the client sends on each row.
     */
    @Autowired
    BusDeviceCopyMapper busDeviceCopyMapper;

    /**
     * 盘点清单查询
     *
     * @return
     */
    @Override
    public List<DeviceInListDto> queryAll(DlpDeviceInventory dlpDeviceInventory) {
        // Filtering is whatever the mapper's getAll query does with the entity passed as the
        // condition object.
        List<DeviceInListDto> deviceInListDtos = dlpDeviceInventoryMapper.getAll(dlpDeviceInventory);
        return deviceInListDtos;
    }

    @Override
    public DlpDeviceInventoryInfoDto queryById(Integer id) {
        // Returns what getOneById yields, which is null when no order has that id.
        DlpDeviceInventoryInfoDto end= dlpDeviceInventoryMapper.getOneById(id);
        return end;
    }

    /**
     * 登记并下达盘点指令
     *
     * @param dlpDeviceInventory
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public DlpDeviceInventory insert(DlpDeviceInventorySaveDto dlpDeviceInventory){
        // AtomicInteger lets the forEach lambda below add to a running row count, since a plain
        // local int can't be changed inside a lambda.
        AtomicInteger insert= new AtomicInteger();
        /*生成订单号*/
        String bigName = dlpDeviceInventoryMapper.selectByOrdersAfter();
        // The order number is built from the prefix and the value selectByOrdersAfter returns;
        // this read and the inserts run in one transaction, which rolls back on any
        // RuntimeException.
        String orders = CodeUtils.createUniqueCode(ORDER_KEY, bigName);
        DlpDeviceInventory dlpDeviceInventory1 = dlpDeviceInventory.getDlpDeviceInventory();
        SysUser user = AuthUtil.currentUser();
        // A new order starts with delStatus 0 and orderStatus "0", and its department is the
        // current user's admin org.
        dlpDeviceInventory1.setDelStatus(0);
        dlpDeviceInventory1.setOrders(orders);
        dlpDeviceInventory1.setOrderStatus("0");
        dlpDeviceInventory1.setCreatTime(new Date());
        dlpDeviceInventory1.setMaindeparment(user.getAdminOrg());
        insert.addAndGet(dlpDeviceInventoryMapper.insert(dlpDeviceInventory1));
        // getList must not be null; an empty list creates an order with no device rows.
        List<DlpPanOnDevice> list = dlpDeviceInventory.getList();
        list.forEach(k->{
            k.setPanCreattime(new Date());
            k.setPanMan(user.getNickName());
            k.setPanManId(user.getUserId());
            k.setUpdateManId(user.getUserId());
            k.setUpdateMan(user.getNickName());
            LambdaQueryWrapper<BusDeviceCopy> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(BusDeviceCopy::getId,k.getId());
            BusDeviceCopy busDeviceCopy = busDeviceCopyMapper.selectOne(wrapper);
            k.setOrders(orders);
            k.setType(ORDER_KEY);
            // copyProperties runs after the setters above, so any same-named readable property of
            // BusDeviceCopy, nulls included, replaces what was set. If selectOne found no row, the
            // null source makes Spring throw IllegalArgumentException, and the whole insert rolls
            // back.
            BeanUtils.copyProperties(busDeviceCopy, k);
            // deviceId is the row's primary key (selectById uses it in DlpPanOnDeviceServiceImpl),
            // so it is cleared after the copy and the insert carries no key value; isOnline "0" is
            // set last so the copy can't change it.
            k.setDeviceId(null);
            k.setIsOnline("0");
            insert.addAndGet(dlpPanOnDeviceMapper.insert(k));
        });
        return dlpDeviceInventory1;
    }

    /**
     * 修改盘点数据
     *
     * @param dlpDeviceInventory
     * @return 影响行数
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer update(DlpDeviceInventoryUpdateDto dlpDeviceInventory) {
        // getList must not be null. A non-empty list replaces every device row of this order,
        // delete first and insert after, in one transaction; an empty list leaves the device rows
        // as they are.
        DlpDeviceInventory dlpDeviceInventory1 = dlpDeviceInventory.getDlpDeviceInventory();
        /* 获得订单编号*/
        String orders = dlpDeviceInventory1.getOrders();
        /*修改设备 先删除设备在新增*/
        if (dlpDeviceInventory.getList().size()>0){
                //先删除所有盘点设备
                LambdaQueryWrapper<DlpPanOnDevice> wrapper = new LambdaQueryWrapper<>();
                // The delete matches on the order number from the incoming header, so the caller
                // must send it. The new rows get the same number and are inserted as sent, with no
                // user or time fields filled.
                wrapper.eq(DlpPanOnDevice::getOrders, orders);
                dlpPanOnDeviceMapper.delete(wrapper);
                for (DlpPanOnDevice device : dlpDeviceInventory.getList()) {
                    device.setOrders(orders);
                    dlpPanOnDeviceMapper.insert(device);
                }
        }
        // orders is cleared before updateById, so under MyBatis-Plus's default of skipping null
        // fields the stored order number is not overwritten. orderRanges is then filled with a
        // text stamp of the edit time from Date.toString.
        dlpDeviceInventory1.setOrders(null);
        //记录对应的修改时间

        dlpDeviceInventory1.setOrderRanges("修改时间是"+new Date());
        // 修改订单
        int i = dlpDeviceInventoryMapper.updateById(dlpDeviceInventory1);
        return i;
    }

    /**
     * 通过主键删除数据
     *
     * @param ids 主键
     * @return 影响行数
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer deleteById(List<Integer> ids) {
        // Deletion is left entirely to the mapper's dels query over the given ids; no device rows
        // are touched here.
        int update=dlpDeviceInventoryMapper.dels(ids);
        return update;

    }

    /**
     * 获取盘点信息
     *
     * @param dlpPanOnDevice 查询条件
     */
    @Override
    public DlpPanOnDeviceInfoListDto getInfo(DlpPanOnDevice dlpPanOnDevice) {
        DlpPanOnDeviceInfoListDto dlpPanOnDeviceInfoListDto = new DlpPanOnDeviceInfoListDto();
        List<DlpPanOnDevice> nocan = dlpPanOnDeviceMapper.getNoCan(dlpPanOnDevice);
        // getNoCan runs before any status is set, and the three getCan calls then reuse the same
        // filter object with panStatus 1, 3 (盘盈, as DlpPanOnDeviceServiceImpl writes it) and 2,
        // so the caller's object is left holding "2" afterwards.
        dlpPanOnDevice.setPanStatus("1");
        List<DlpPanOnDevice> can = dlpPanOnDeviceMapper.getCan(dlpPanOnDevice);
        dlpPanOnDevice.setPanStatus("3");
        List<DlpPanOnDevice> yin = dlpPanOnDeviceMapper.getCan(dlpPanOnDevice);
        dlpPanOnDevice.setPanStatus("2");
        List<DlpPanOnDevice> kui = dlpPanOnDeviceMapper.getCan(dlpPanOnDevice);
        dlpPanOnDeviceInfoListDto.setCan(can).setNoCan(nocan).setYin(yin).setKui(kui);
        return dlpPanOnDeviceInfoListDto;
    }

    /**
     * 修改盘点主办负责人状态
     * */
    @Override
    public Integer updateStatus(ChangeStatusDto changeStatusDto) {
        // Not transactional; the mapper's updateStatus applies the whole change and its row count
        // is returned.
        Integer nums = dlpDeviceInventoryMapper.updateStatus(changeStatusDto);
        return nums;
    }
}
