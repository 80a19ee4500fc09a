/*
 * Manages purchase records that are tied to attached files through a shared order number. insert
 * generates that number, stamps the current user, computes the total price and writes one link row
 * per attached file before writing the record itself, all in one transaction. queryById reverses
 * this: it reads the record, then its linked files through the order number, then the device whose
 * id is stored in the record's device name field. update passes file changes to the file upload
 * service, then updates the record while leaving its order number unchanged.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.data.newly.domain.DlpPurchaseManagement;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAddMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpPurchaseManagementMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpPurchaseManagementService;
import com.dorretia.sdhxgk.data.newly.service.FileUploadService;
import com.dorretia.sdhxgk.data.newly.util.CodeUtils;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (DlpPurchaseManagement)表服务实现类
 *
 */
@Service("dlpPurchaseManagementService")
public class DlpPurchaseManagementServiceImpl implements DlpPurchaseManagementService {
    /**
     * Prefix passed to CodeUtils when new purchase order numbers are generated.
     */
    private static final String  ORDER_KEY="SBCG-";
    @Autowired
    private DlpPurchaseManagementMapper dlpPurchaseManagementMapper;
    /**
     * Link table that pairs an order number with file ids; insert writes to it and queryById reads
     * from it.
     */
    @Autowired
    DlpFileAndStausCenterMapper centerMapper ;
    @Autowired
    BusDeviceCopyMapper busDeviceCopyMapper;
    @Autowired
    DlpFileAddMapper dlpFileAddMapper;
    /**
     * Only update uses this, to reconcile the files attached to an order.
     */
    @Autowired
    FileUploadService  fileUploadService;
    /**
     * 通过实体作为筛选条件查询
     *
     * @param dlpPurchaseManagement 实例对象
     * @return 对象列表
     */
    @Override
    public List<DlpPurchaseManagement> queryAll(DlpPurchaseManagement dlpPurchaseManagement) {
        List<DlpPurchaseManagement> dlpPurchaseManagements = this.dlpPurchaseManagementMapper.queryAll(dlpPurchaseManagement);
        return dlpPurchaseManagements;
    }

    @Override
    public DlpPurchaseManagement queryById(Long id) {
        // Precondition: id must name an existing row, because its order number is the key for the
        // file lookup that follows.
        DlpPurchaseManagement dlpPurchaseManagement = dlpPurchaseManagementMapper.selectById(id);
        String orders = dlpPurchaseManagement.getOrders();
        List<DlpFileAdd> getfile = centerMapper.getfile(orders);
        LambdaQueryWrapper<BusDeviceCopy> wrapper=new LambdaQueryWrapper<>();
        // The device is matched by its id against the record's deviceName value, so that field
        // holds a device id; selectOne expects at most one match.
        wrapper.eq(BusDeviceCopy::getId,dlpPurchaseManagement.getDeviceName());
        dlpPurchaseManagement.setBusDeviceCopy(busDeviceCopyMapper.selectOne(wrapper));
        dlpPurchaseManagement.setDlpFileAdds(getfile);
        return dlpPurchaseManagement;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public DlpPurchaseManagement insert(DlpPurchaseManagement dlpPurchaseManagement) {
        // The new order number is derived from the prefix and the value getBigOrders returns; it
        // becomes the key that links file rows to this record.
        String orders = dlpPurchaseManagementMapper.getBigOrders();
        String l=CodeUtils.createUniqueCode(ORDER_KEY,orders);
        SysUser sysUser = AuthUtil.currentUser();
        dlpPurchaseManagement.setOrders(l);
        BigDecimal price = dlpPurchaseManagement.getPrice();
        String num = dlpPurchaseManagement.getNum();
        // num is stored as a string; new BigDecimal throws NumberFormatException on non-numeric
        // text, which is a RuntimeException, so the transaction rolls back. For price 12.50 and
        // num "3", the count price set below is 37.50.
        BigDecimal bigDecimal = new BigDecimal(num);
        // Operator id and nickname come from the current user returned by AuthUtil.
        dlpPurchaseManagement.setOprationMan(sysUser.getUserId());
        dlpPurchaseManagement.setOprationManName(sysUser.getNickName());
        dlpPurchaseManagement.setCountPrice(price.multiply(bigDecimal));
        dlpPurchaseManagement.setCreateTime(LocalDateTime.now());
        // Each attached file id is stored as text in idx next to the new order number; queryById
        // later finds the files this way.
        if(ArrayUtil.isNotEmpty(dlpPurchaseManagement.getDlpFileAdds())&&dlpPurchaseManagement.getDlpFileAdds().size()>0){
            List<DlpFileAdd> fileAdds = dlpPurchaseManagement.getDlpFileAdds();
            fileAdds.forEach(k->{
                Long id = k.getId();
                DlpFileAndStausCenter temp=new DlpFileAndStausCenter();
                temp.setIdx(String.valueOf(id));
                temp.setOrders(l);
                centerMapper.insert(temp);
            });
        }
        // The record row is written after the link rows; both are in the same transaction, so a
        // runtime failure in either undoes both.
        dlpPurchaseManagementMapper.insert(dlpPurchaseManagement);
        return dlpPurchaseManagement;
    }
    @Transactional(rollbackFor = RuntimeException.class)
    public void updateFileId(List<DlpFileAdd> fileAdds,String fileId){
        for (DlpFileAdd dlpFileAdd : fileAdds) {
            dlpFileAdd.setFileId(fileId);
            dlpFileAddMapper.updateById(dlpFileAdd);
        }
    }
    /**
     * 修改数据
     *
     * @param dlpPurchaseManagement 实例对象
     * @return 影响行数
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int update(DlpPurchaseManagement dlpPurchaseManagement) {
        // File changes are handled before the order number is cleared below, because changeFile
        // receives that number.
        if(ObjectUtil.isNotEmpty(dlpPurchaseManagement.getDlpFileAdds())){
            fileUploadService.changeFile(dlpPurchaseManagement.getOrders(), dlpPurchaseManagement.getDlpFileAdds());
        }
        dlpPurchaseManagement.setUpdateTime(LocalDateTime.now());
        // Nulling orders stops updateById from overwriting the stored order number, since
        // MyBatis-Plus skips null fields under its default update strategy; the caller's object
        // comes back without the number.
        dlpPurchaseManagement.setOrders(null);
        int i = this.dlpPurchaseManagementMapper.updateById(dlpPurchaseManagement);
        return i;
    }

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer deleteById(List<Long> id) {
        // Goes through the mapper's updateByIds statement rather than a delete call, and returns
        // the affected row count from that statement.
        Integer integer = dlpPurchaseManagementMapper.updateByIds(id);
        return integer;
    }

    @Override
    public Integer changeStatus(ChangeStatusDto changeStatusDto) {

        // Runs without a transaction annotation; the count comes straight from the mapper's
        // changeStatus statement.
        Integer nums=dlpPurchaseManagementMapper.changeStatus(changeStatusDto);

        return nums;
    }
}
