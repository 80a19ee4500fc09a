/*
 * Records device status changes as a main row tied to device link rows and attachment link rows,
 * all sharing one generated order number in the orders field. saveDto writes all three kinds of
 * rows. getOne and getIdInfo start from a main row and follow its order number back to the devices
 * and files. UpdateBy compares the stored links with the submitted ones and inserts or deletes
 * only the difference. getAll filters non-deleted main rows, queryAll runs getAll once per filter
 * set, and delById, delbyIds and updateStatus change main rows.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.data.newly.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.data.newly.domain.DlpChangeDevStatus;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.data.newly.domain.DlpStatusChangeOnDeviceid;
import com.dorretia.sdhxgk.data.newly.domain.dto.ChangeStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.DlpChangeDevStatusSaveDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.ExcelStatusDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.StatusOnDeviceDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.UpdateStatusDto;
import com.dorretia.sdhxgk.data.newly.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpChangeDevStatusMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAddMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpStatusChangeOnDeviceidMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpChangeDevStatusService;
import com.dorretia.sdhxgk.data.newly.util.CodeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 设备状态变更 服务实现类
 * </p>
 *
 */
@Service
public class DlpChangeDevStatusServiceImpl extends ServiceImpl<DlpChangeDevStatusMapper, DlpChangeDevStatus> implements DlpChangeDevStatusService {
    /**
     * Used twice: as the prefix of every generated order number, and as the type value stamped on
     * each device link row in saveDto and UpdateBy.
     */
    private static final String PRE_IDX = "BGDH-";

    /**
     * Besides the inherited CRUD methods, this mapper supplies the custom queries getNameIsBig,
     * getALlDevice, delByIds and updateStatus.
     */
    @Autowired
    DlpChangeDevStatusMapper mapper;

    @Autowired
    DlpStatusChangeOnDeviceidMapper dlpStatusChangeOnDeviceidMapper;

    @Autowired
    DlpFileAndStausCenterMapper centerMapper;

    @Autowired
    DlpFileAddMapper fileAddMapper;

    @Autowired
    BusDeviceCopyMapper busDeviceCopyMapper;



    /**
     * 获取列表
     *
     * @param dlpChangeDevStatus
     * @return
     */
    @Override
    public List<DlpChangeDevStatus> getAll(DlpChangeDevStatus dlpChangeDevStatus) {
        LambdaQueryWrapper<DlpChangeDevStatus> wapper = new LambdaQueryWrapper<>();
        // Each like/eq clause is added only when its filter value is non-empty. The creation-time
        // range is applied only when both start and end are set, so giving just one of them
        // filters nothing by time. Soft-deleted rows (delStatus 1) are always excluded, and the
        // newest id comes first.
        wapper.like(StrUtil.isNotEmpty(dlpChangeDevStatus.getOrders()), DlpChangeDevStatus::getOrders, dlpChangeDevStatus.getOrders())
                .like(StrUtil.isNotEmpty(dlpChangeDevStatus.getChangeTopic()), DlpChangeDevStatus::getChangeTopic, dlpChangeDevStatus.getChangeTopic())
                .like(StrUtil.isNotEmpty(dlpChangeDevStatus.getDeviceName()), DlpChangeDevStatus::getDeviceName, dlpChangeDevStatus.getDeviceName())
                .like(StrUtil.isNotEmpty(dlpChangeDevStatus.getOprationPerson()),DlpChangeDevStatus::getOprationPerson, dlpChangeDevStatus.getOprationPerson())
                .between(ObjectUtil.isNotEmpty(dlpChangeDevStatus.getStartTime()) && ObjectUtil.isNotEmpty(dlpChangeDevStatus.getEndTime()), DlpChangeDevStatus::getCreateTime, dlpChangeDevStatus.getStartTime(), dlpChangeDevStatus.getEndTime())
                .eq(StrUtil.isNotEmpty(dlpChangeDevStatus.getChangeStatus()), DlpChangeDevStatus::getChangeStatus, dlpChangeDevStatus.getChangeStatus())
                .eq(StrUtil.isNotEmpty(dlpChangeDevStatus.getDescription()),DlpChangeDevStatus::getDescription, dlpChangeDevStatus.getDescription())
                .eq(StrUtil.isNotEmpty(dlpChangeDevStatus.getWorkStatus()),DlpChangeDevStatus::getWorkStatus, dlpChangeDevStatus.getWorkStatus())
                .eq(StrUtil.isNotEmpty(dlpChangeDevStatus.getMaindeparment()),DlpChangeDevStatus::getMaindeparment, dlpChangeDevStatus.getMaindeparment())

                .eq(DlpChangeDevStatus::getDelStatus,0)
                .orderByDesc(DlpChangeDevStatus::getId);

        List<DlpChangeDevStatus> dlpChangeDevStatuses = mapper.selectList(wapper);
        return dlpChangeDevStatuses;
    }

    /**
     * 根据产品ID找到所有状态变更的信息
     *
     * @param deviceId
     * @return
     */
    @Override
    public List<StatusOnDeviceDto> getAllByDeviceId(String deviceId) {
        List<StatusOnDeviceDto> aLlDevice = mapper.getALlDevice(deviceId);
        return aLlDevice;
    }

    /**
     * 保存与附件和设备id
     *
     * @param dto
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public DlpChangeDevStatus saveDto(DlpChangeDevStatusSaveDto dto) {
        //用于生成唯一序列号
        String nameIsBig = mapper.getNameIsBig();
        //获取主表，并且设置主表业务id
        DlpChangeDevStatus dlpChangeDevStatus = dto.getDlpChangeDevStatus();
        // The creation time, user id, operator name and department are taken from the server clock
        // and the logged-in user, replacing whatever the caller put in the submitted record.
        dlpChangeDevStatus.setCreateTime(new Date());
        //需要设置的是操作人
        SysUser user = AuthUtil.currentUser();
        String nickName = user.getNickName();
        long userid = user.getUserId();
        dlpChangeDevStatus.setUserId(userid);

        dlpChangeDevStatus.setOprationPerson(nickName);
        dlpChangeDevStatus.setMaindeparment(user.getAdminOrg());

        // The value from getNameIsBig is passed with the prefix to CodeUtils to build the order
        // number. That same number is later written to every device link, every attachment link
        // and the main row, which is the only key that joins them.
        String id = CodeUtils.createUniqueCode(PRE_IDX, nameIsBig);
        dlpChangeDevStatus.setOrders(id);
        //设置变更状态设备表
        List<DlpStatusChangeOnDeviceid> list = dto.getList();
        // Each submitted device row is inserted as given, plus the order number and type. An empty
        // list inserts no links, but a null list fails in the loop before anything is written.
        for (DlpStatusChangeOnDeviceid temp : list) {
            temp.setOrders(id);
            temp.setType(PRE_IDX);
            dlpStatusChangeOnDeviceidMapper.insert(temp);
        }
        //设置附件中间表
        List<DlpFileAdd> fileList = dto.getFileList();
        // Only the id of each submitted file is used, stored as a string in idx, so the file
        // records are expected to exist already.
        for (DlpFileAdd dlpFileAdd : fileList) {
            Long id1 = dlpFileAdd.getId();
            DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
            dlpFileAndStausCenter.setOrders(id);
            dlpFileAndStausCenter.setIdx(String.valueOf(id1));
            centerMapper.insert(dlpFileAndStausCenter);
        }
        // The main row is inserted last. Because the method is transactional, a runtime failure
        // here also rolls back the link rows inserted above.
        mapper.insert(dlpChangeDevStatus);
        return dlpChangeDevStatus;
    }

    /**
     * 假删除
     *
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int delById(Long id) {
        //修改为假删除
        DlpChangeDevStatus dlpChangeDevStatus = new DlpChangeDevStatus();
        // Soft delete: only id and delStatus are set, so under MyBatis-Plus's default
        // null-skipping update, no other column is touched.
        dlpChangeDevStatus.setId(id);
        dlpChangeDevStatus.setDelStatus(1L);
        // Returns the number of rows updated, which is 0 when no row has this id.
        int i = mapper.updateById(dlpChangeDevStatus);
        return i;
    }

    /**
     * 跟随检索条件导出数据
     *
     * @param list
     * @return
     */
    @Override
    public List<ExcelStatusDto> queryAll(List<DlpChangeDevStatus> list) {
        //单个站之内取值
        List<DlpChangeDevStatus> all = new ArrayList<>();

        // Each element is treated as a separate set of getAll filters, and the results are
        // appended in order without removing duplicates. A row matched by two filter sets is
        // exported twice.
        for (DlpChangeDevStatus dlpChangeDevStatus : list) {
            List<DlpChangeDevStatus> end = this.getAll(dlpChangeDevStatus);
            end.forEach(item->all.add(item));
        }
        List<ExcelStatusDto> excelList = new ArrayList<>();
        all.forEach(item->{
            ExcelStatusDto excelStatusDto = new ExcelStatusDto();
            // Only properties with the same name and compatible type are copied; export fields
            // with no counterpart keep their defaults.
            BeanUtils.copyProperties(item,excelStatusDto);
            excelList.add(excelStatusDto);
        });
        return excelList;
    }

    /**
     * 获取单个信息，转化工具，以及附属目录
     *
     * @param id
     * @return
     */
    @Override
    public Object getOne(Long id, String deviceIdOnPath) {
        //如果有设备id，按设备查询
        HashMap<String, Object> hashMap = new HashMap<>();
        // Two modes. With a device id, the result is every non-deleted record carrying that device
        // id plus that single device. Without one, the result is the record with the given id plus
        // its linked devices. The "BusDeviceCopy" key holds one object in the first mode and a
        // list in the second.
        if (StringUtil.isNotEmpty(deviceIdOnPath)) {
            LambdaQueryWrapper<DlpChangeDevStatus> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(DlpChangeDevStatus::getDeviceId, deviceIdOnPath)
                    .eq(DlpChangeDevStatus::getDelStatus,"0");
            List<DlpChangeDevStatus> dlpChangeDevStatus = mapper.selectList(wrapper);

            BusDeviceCopy busDeviceCopy = busDeviceCopyMapper.selectById(deviceIdOnPath);
            hashMap.put("BusDeviceCopy", busDeviceCopy);
            hashMap.put("DlpChangeDevStatus", dlpChangeDevStatus);
            return hashMap;
        } else {
            // Expects id to match an existing row, since its order number is read straight away to
            // find the device links.
            DlpChangeDevStatus dlpChangeDevStatus = mapper.selectById(id);
            String orders = dlpChangeDevStatus.getOrders();
            LambdaQueryWrapper<DlpStatusChangeOnDeviceid> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(DlpStatusChangeOnDeviceid::getOrders, orders);
            List<DlpStatusChangeOnDeviceid> list = dlpStatusChangeOnDeviceidMapper.selectList(wrapper);
            ArrayList<BusDeviceCopy> busDeviceCopies = new ArrayList<>();
            // Devices are fetched one by one in link-row order. A link whose device id has no
            // match adds a null entry.
            for (DlpStatusChangeOnDeviceid dto : list) {
                String deviceId = dto.getDeviceId();
                BusDeviceCopy busDeviceCopy = busDeviceCopyMapper.selectById(deviceId);
                busDeviceCopies.add(busDeviceCopy);
            }
            hashMap.put("BusDeviceCopy", busDeviceCopies);
            hashMap.put("DlpChangeDevStatus", dlpChangeDevStatus);
            return hashMap;
        }
    }
    /**
     * 修改主表
     * 以及相关附件中间表
     * 以及设备子表
     *
     * @param dto
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer UpdateBy(UpdateStatusDto dto) {
        // dto.getStatus() picks the branch: 0 updates only the main row, 1 syncs device links, 2
        // syncs attachment links. Any other value loads data but changes nothing and returns 0.
        int i=0;
        //如果仅仅是只修改主表里面的内容
        if(dto.getStatus()==0){
            DlpChangeDevStatus temp = dto.getDlpChangeDevStatus();
            temp.setUpdateTime(new Date());
            i = mapper.updateById(temp);
            return i;
        }
        // The order number is reloaded from the stored row rather than trusted from the request,
        // so new links attach to the existing order.
        DlpChangeDevStatus dlpChangeDevStatus = mapper.selectById(dto.getDlpChangeDevStatus().getId());
        String orders = dlpChangeDevStatus.getOrders();
        //查询附件中间表
        LambdaQueryWrapper<DlpFileAndStausCenter> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpFileAndStausCenter::getOrders, dlpChangeDevStatus.getOrders());
        List<DlpFileAndStausCenter> centerList = centerMapper.selectList(wrapper);
        //除开附件是只修改设备表的状态
        if (dto.getStatus()==1) {
            LambdaQueryWrapper<DlpStatusChangeOnDeviceid> first = new LambdaQueryWrapper<>();
            first.eq(DlpStatusChangeOnDeviceid::getOrders,orders);
            List<DlpStatusChangeOnDeviceid> delList = dlpStatusChangeOnDeviceidMapper.selectList(first);
            List<DlpStatusChangeOnDeviceid> addList = dto.getDlpStatusChangeOnDeviceid();
            List<DlpStatusChangeOnDeviceid> addListEnd=addList.stream().collect(Collectors.toList());
            List<DlpStatusChangeOnDeviceid> delListEnd =delList.stream().collect(Collectors.toList());
            List<String>idStringChange = new ArrayList<>();

            // Any device id present in both the stored links and the submitted list is removed
            // from both copies. Whatever stored rows remain are deleted, and whatever submitted
            // rows remain are inserted. Example: stored A,B and submitted B,C delete A, insert C
            // and leave B untouched.
            for (int j = 0; j < delList.size(); j++) {
                String id = delList.get(j).getDeviceId();

                for (int k = 0; k < addList.size(); k++) {
                    if (id.equals(addList.get(k).getDeviceId())) {
                        delListEnd.remove(delList.get(j));
                        addListEnd.remove(addList.get(k));
                    }
                }
            }

            //下开始处理,新加只
            int i1=0,i2=0;
            if (ArrayUtil.isNotEmpty(delListEnd)) {
                for (DlpStatusChangeOnDeviceid temp : delListEnd) {
                    // Each iteration overwrites i1, so it holds the last delete's count, not a
                    // total; i2 below works the same way.
                    i1 = dlpStatusChangeOnDeviceidMapper.deleteById(temp.getId());
                }
            }
            if (ArrayUtil.isNotEmpty(addListEnd)) {
                for (DlpStatusChangeOnDeviceid temp : addListEnd) {
                    //新建立数据
                    temp.setOrders(orders);
                    temp.setType(PRE_IDX);
                    i2 = dlpStatusChangeOnDeviceidMapper.insert(temp);
                }
            }
            DlpChangeDevStatus temp = dto.getDlpChangeDevStatus();
            temp.setUpdateTime(new Date());
            LambdaQueryWrapper<DlpChangeDevStatus> wrapper1 = new LambdaQueryWrapper<>();
            wrapper1.eq(DlpChangeDevStatus::getDeviceId, temp);
            // The main row is updated by the id in the submitted record, with the new update time.
            int end = mapper.updateById(temp);
            i=i1+i2+end;
        }
        if (dto.getStatus()==2) {
            // Holders are used because the counters are assigned inside lambdas, which cannot
            // reassign local variables.
            AtomicReference<Integer> i1 = new AtomicReference<>(0);
            AtomicReference<Integer> i2 = new AtomicReference<>(0);

            //删除中间表，修改主表，对比相同点，添加相对应的文件信息,文件表要不要删除也应该设定一个标识吧
            List<DlpFileAdd> fileAdds = dto.getFileAdds();
            List<DlpFileAdd> addList = fileAdds.stream().collect(Collectors.toList());
            List<DlpFileAndStausCenter> delList = centerList.stream().collect(Collectors.toList());

            // The same diff as above, matching a link's idx against the file id turned into a
            // string. Example: stored links 5,6 and submitted files 6,7 remove link 5 and add a
            // link for 7.
            for (int j = 0; j < centerList.size(); j++) {
                String idx = centerList.get(j).getIdx();
                for (int k = 0; k < fileAdds.size(); k++) {
                    String s = String.valueOf(fileAdds.get(k).getId());
                    if (s.equals(idx)) {
                        delList.remove(centerList.get(j));
                        addList.remove(fileAdds.get(k));
                    }
                }
            }
            if (ArrayUtil.isNotEmpty(delList)) {
                delList.forEach(center -> {
                    Long id1 = center.getId();


                    // Dropping an attachment deletes both its link row and the file record whose
                    // id is idx.
                    i2.set(centerMapper.deleteById(id1));
                    fileAddMapper.deleteById(center.getIdx());

                });
            }

            if (ArrayUtil.isNotEmpty(addList)) {
                addList.forEach(fileAdd -> {
                    //上传套信息
                    DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                    // New links reuse the stored order number. The file records themselves are not
                    // inserted here.
                    dlpFileAndStausCenter.setIdx(String.valueOf(fileAdd.getId()));
                    dlpFileAndStausCenter.setOrders(orders);
                    i1.set(centerMapper.insert(dlpFileAndStausCenter));
                });
            }
            // The result is the last insert's count plus the last delete's count, so it is at most
            // 2, whatever the number of files changed.
            i=i1.get()+i2.get();
        }
        return i;
    }

    /**
     * 获取文档信息和名称信息
     *
     * @param id
     * @return
     */
    @Override
    public Object getIdInfo(Long id) {
        // Builds a map with the record under "DlpChangeDevStatus", its files under "dlpFileAdds"
        // and its devices under "busDeviceCopy". All are found through the record's order number,
        // so id must refer to an existing row.
        HashMap<String, Object> hashMap = new HashMap<>();

        DlpChangeDevStatus dlpChangeDevStatus = mapper.selectById(id);
        String orders = dlpChangeDevStatus.getOrders();
        //查询中间表
        LambdaQueryWrapper<DlpFileAndStausCenter> centerLambdaQueryWrapper = new LambdaQueryWrapper<>();
        centerLambdaQueryWrapper.eq(DlpFileAndStausCenter::getOrders, orders);
        List<DlpFileAndStausCenter> temp = centerMapper.selectList(centerLambdaQueryWrapper);

        ArrayList<DlpFileAdd> dlpFileAdds = new ArrayList<>();
        // Each link's idx is used directly as a file id; a link with no matching file adds a null
        // entry.
        temp.forEach(center -> {
            String idxx = center.getIdx();
            DlpFileAdd dlpFileAdd = fileAddMapper.selectById(idxx);
            dlpFileAdds.add(dlpFileAdd);
        });
        //根据修改编号找到被修改设备的设备编号
        LambdaQueryWrapper<DlpStatusChangeOnDeviceid> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpStatusChangeOnDeviceid::getOrders, orders);
        List<DlpStatusChangeOnDeviceid> list = dlpStatusChangeOnDeviceidMapper.selectList(wrapper);
        ArrayList<BusDeviceCopy> busDeviceCopies = new ArrayList<>();
        for (DlpStatusChangeOnDeviceid dto : list) {
            String deviceId = dto.getDeviceId();
            BusDeviceCopy busDeviceCopy = busDeviceCopyMapper.selectById(deviceId);
            busDeviceCopies.add(busDeviceCopy);
        }
        hashMap.put("busDeviceCopy", busDeviceCopies);
        hashMap.put("DlpChangeDevStatus", dlpChangeDevStatus);
        hashMap.put("dlpFileAdds", dlpFileAdds);
        return hashMap;
    }



    /**
     * 批量删除
     *
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer delbyIds(List<Long> id) {

        //批量
        int i = mapper.delByIds(id);
        return i;
    }

    /**
     * 闭环数据
     * @param changeStatusDto
     * @return
     */
    @Override
    public Integer updateStatus(ChangeStatusDto changeStatusDto) {
        // Passes the dto straight to the mapper's custom updateStatus and returns its affected-row
        // count, with no checks of its own.
        Integer num = mapper.updateStatus(changeStatusDto);

        return num;
    }
}
