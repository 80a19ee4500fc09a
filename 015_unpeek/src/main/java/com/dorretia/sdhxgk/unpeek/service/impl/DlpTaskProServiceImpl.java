/*
 * Manages plan tickets. It lists them with paging, filtered by a device and all devices under it,
 * and builds a detail view from the plan row, its device, its project list, its linked form rows
 * and its remark rows. The generated orders string is the key that ties the plan row to the link
 * table (centerMapper) and the remark table. The update methods delete those child rows by orders
 * and then insert them again. updatePro writes the comma-joined project ids that queryById later
 * splits. getAllOrdersAndStop uses each plan's orders as the key for cancelling its scheduled
 * task.
 */
package com.dorretia.sdhxgk.unpeek.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.unpeek.config.DynamicScheduledTaskRegistrar;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo.DlpTaskInfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo.DlpTaskListDto;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;
import com.dorretia.sdhxgk.unpeek.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpProMaintenanceMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskExpAndBakMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProService;
import com.dorretia.sdhxgk.unpeek.util.CodeUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 防误计划单 Service
 */
@Service("dlpTaskProService")
public class DlpTaskProServiceImpl extends ServiceImpl<DlpTaskProMapper, DlpTaskPro> implements DlpTaskProService {

    /**
     * Passed to CodeUtils.createUniqueCode in insert together with the value from getBigOrders to
     * build each new plan's orders.
     */
    private static final String ID_PREFIX = "BYJH-";

    @Autowired
    BusDeviceCopyMapper copyMapper;

    @Autowired
    DlpTaskProMapper dlpTaskProMapper;

    /**
     * Used only in getAllOrdersAndStop, with a plan's orders string as the task key.
     */
    @Autowired
    DynamicScheduledTaskRegistrar registrar;

    @Autowired
    DlpFileAndStausCenterMapper centerMapper;

    @Autowired
    DlpTaskExpAndBakMapper dlpTaskExpAndBakMapper;

    @Autowired
    DlpProMaintenanceMapper dlpProMaintenanceMapper;


    /**
     * Three cases: an empty deviceId gives no device filter, "HXGK" clears the filter on the
     * passed object, and any other id filters by that device and its subtree. PageHelper.startPage
     * paginates the next query on the thread, so it must sit directly before each mapper call. If
     * no device rows load, no query runs and an empty unpaged list is returned.
     */
    @Override
    public List<DlpTaskListDto> queryAll (DlpTaskPro dlpTaskPro, int pageSize, int pageNum) {
        List<DlpTaskListDto> dlpTaskListDtos = new ArrayList<>();
        String deviceId = dlpTaskPro.getDeviceId();
        if (StrUtil.isNotEmpty(deviceId)) {
            if (dlpTaskPro.getDeviceId().equals("HXGK")) {
                // 顶级节点，不按设备过滤
                dlpTaskPro.setDeviceId(null);
                PageHelper.startPage(pageNum, pageSize);
                dlpTaskListDtos = dlpTaskProMapper.queryAll(dlpTaskPro);
            } else {
                BusDeviceCopy model = new BusDeviceCopy();
                // Device rows are loaded with an empty filter model so the parent links can be
                // walked in memory.
                List<BusDeviceCopy> busDeviceCopies = copyMapper.queryAll(model);
                if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                    List<String> orgIds = new ArrayList<>();
                    // 递归收集所有下级设备 id
                    getDeviceCodeRec(deviceId, busDeviceCopies, orgIds);
                    // The selected device is added after its descendants so its own plans also
                    // match. For example, A with child B and grandchild C gives [B, C, A].
                    orgIds.add(deviceId);
                    dlpTaskPro.setDeviceIds(orgIds);
                    PageHelper.startPage(pageNum, pageSize);
                    dlpTaskListDtos = dlpTaskProMapper.queryAll(dlpTaskPro);
                }
            }
        } else {
            PageHelper.startPage(pageNum, pageSize);
            dlpTaskListDtos = dlpTaskProMapper.queryAll(dlpTaskPro);
        }

        return dlpTaskListDtos;
    }

    /**
     * Walks depth-first and appends each row whose parentId equals parentId before recursing into
     * that row. The list passed in is filled in place and also returned. For example, with rows
     * B(parent A) and C(parent B), starting from A yields [B, C].
     */
    @Override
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
    public Integer getId (String orders) {
        Integer id = dlpTaskProMapper.getId(orders);
        return id;
    }


    /**
     * The id must exist. selectById returns null for a missing row, and dlpTaskPro.getDeviceId()
     * then throws a NullPointerException.
     */
    @Override
    public DlpTaskInfoDto queryById (Integer id) {
        DlpTaskInfoDto dlpTaskInfoDto = new DlpTaskInfoDto();
        DlpTaskPro dlpTaskPro = dlpTaskProMapper.selectById(id);
        dlpTaskInfoDto.setDlpTaskPro(dlpTaskPro);

        String deviceId = dlpTaskPro.getDeviceId();
        LambdaQueryWrapper<BusDeviceCopy> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(BusDeviceCopy::getId, deviceId);
        // The device is fetched by primary key, and the wrapper built above is not passed to this
        // call.
        BusDeviceCopy busDeviceCopy = copyMapper.selectById(deviceId);
        dlpTaskInfoDto.setBusDeviceCopy(busDeviceCopy);

        // 获取防误项目
        DlpProMaintenance dlpProMaintenance = new DlpProMaintenance();
        // 将id 进行包装
        // 拼接出来的字符串：{111, 222, xxx}
        String proNum = dlpTaskPro.getProNum();
        // proNum is stored comma-joined by updatePro; braces are stripped in case the value comes
        // wrapped, and a null proNum leaves the project list empty. Spaces after commas are kept in
        // each id.
        List<DlpProMaintenance> list = new ArrayList<>();
        if (proNum != null) {
            // For example, "12,34" becomes ["12","34"], and an empty proNum becomes a single empty
            // id [""].
            String[] split = proNum.replace("{", "").replace("}", "").split(",");
            List<String> collect = Arrays.stream(split).collect(Collectors.toList());
            dlpProMaintenance.setIdx(collect);

            list = dlpProMaintenanceMapper.selectListOn(dlpProMaintenance);
        }

        // 获得关联表单信息列表
        List<DlpFileAdd> getfile = centerMapper.getfile(dlpTaskPro.getOrders());

        // 获取备注列表
        List<DlpTaskExpAndBak> allOrder = dlpTaskExpAndBakMapper.getAllOrder(dlpTaskPro.getOrders());

        dlpTaskInfoDto.setProList(list);
        dlpTaskInfoDto.setFileAdds(getfile);
        dlpTaskInfoDto.setBakList(allOrder);

        return dlpTaskInfoDto;
    }

    @Transactional( rollbackFor = SQLException.class)
    @Override
    public DlpTaskPro insert (DlpTaskPro dlpTaskPro) {
        // 生成orders
        String orders = dlpTaskProMapper.getBigOrders();
        // The new orders is derived from the value returned by getBigOrders plus the BYJH- prefix.
        // The form links below are keyed by this string, not by the numeric id.
        String l = CodeUtils.createUniqueCode(ID_PREFIX, orders);
        dlpTaskPro.setOrders(l);
        dlpTaskPro.setCreatTime(new Date());
        // "0" is the starting status. starterTask later rewrites it through changeStaus.
        dlpTaskPro.setStatus("0");
        SysUser user = AuthUtil.currentUser();
        dlpTaskPro.setCreateId(user.getLoginno());
        dlpTaskPro.setCreateName(user.getNickName());
        // The plan row is written before its link rows, so the links refer to an orders value that
        // is already stored.
        dlpTaskProMapper.insert(dlpTaskPro);

        // 处理关联表单的数据, 放入单据关联中间表中.
        if (ArrayUtil.isNotEmpty(dlpTaskPro.getFileAdds()) && dlpTaskPro.getFileAdds().size() > 0) {
            List<DlpFileAdd> fileAdds = dlpTaskPro.getFileAdds();
            fileAdds.forEach(k -> {
                Long id = k.getId();
                DlpFileAndStausCenter temp = new DlpFileAndStausCenter();
                // Each file id is stored as text. A null id becomes the string "null" through
                // String.valueOf.
                temp.setIdx(String.valueOf(id));
                temp.setOrders(l);
                centerMapper.insert(temp);
            });

        }

        return dlpTaskPro;
    }

    /**
     * The file links and the remarks are replaced only when their lists are non-empty, so sending
     * none leaves the existing child rows unchanged. The orders value comes from the incoming
     * object, so the caller must send it for the replacement to hit the right rows. The method
     * returns the count from updateById on the main row only.
     */
    @Transactional( rollbackFor = RuntimeException.class)
    @Override
    public Integer update (DlpTaskPro dlpTaskPro) {
        int i = dlpTaskProMapper.updateById(dlpTaskPro);
        String orders = dlpTaskPro.getOrders();
        // 第一步更新File中间表
        if (ArrayUtil.isNotEmpty(dlpTaskPro.getFileAdds())) {
            // 删除mapper的内容
            LambdaQueryWrapper<DlpFileAndStausCenter> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(DlpFileAndStausCenter::getOrders, dlpTaskPro.getOrders());
            // All links for this orders are deleted before reinsertion, so repeated saves do not
            // pile up duplicates.
            centerMapper.delete(wrapper);
            // 再添加进去
            if (dlpTaskPro.getFileAdds().size() > 0) {
                dlpTaskPro.getFileAdds().forEach(k -> {
                    Long id = k.getId();
                    DlpFileAndStausCenter temp = new DlpFileAndStausCenter();
                    temp.setIdx(String.valueOf(id));
                    temp.setOrders(orders);
                    centerMapper.insert(temp);
                });
            }
        }

        if (ArrayUtil.isNotEmpty(dlpTaskPro.getDlpTaskExpAndBakList())) {
            LambdaQueryWrapper<DlpTaskExpAndBak> bakWrapper = new LambdaQueryWrapper<>();
            bakWrapper.eq(DlpTaskExpAndBak::getOrders, orders);
            // The remarks follow the same delete-then-insert pattern as the file links, keyed by
            // orders.
            dlpTaskExpAndBakMapper.delete(bakWrapper);
            if (dlpTaskPro.getDlpTaskExpAndBakList().size() > 0) {
                // 将list保存到数据库中去.
                dlpTaskPro.getDlpTaskExpAndBakList().forEach(k -> {
                    // orders is set on every remark so it attaches to this plan even if the caller
                    // left it blank.
                    k.setOrders(orders);
                    dlpTaskExpAndBakMapper.insert(k);
                });
            }
        }

        return i;
    }

    @Transactional( rollbackFor = SQLException.class)
    @Override
    public Integer deleteById (List<Integer> idx) {
        // 在主票中删除
        Integer num = dlpTaskProMapper.delBatch(idx);
        return num;
    }

    @Transactional( rollbackFor = SQLException.class)
    @Override
    public Integer starterTask (List<Integer> idx, String status) {
        // The status string is written unchanged to every listed id, and the mapper's count is
        // returned.
        return dlpTaskProMapper.changeStaus(idx, status);
    }

    @Transactional( rollbackFor = RuntimeException.class)
    @Override
    public int updatePro (List<DlpProMaintenance> list, Long id) {
        // Builds the text that queryById splits. For example, ids 5, 7 and 9 become "5,7,9", and
        // an empty list stores "".
        StringBuffer stringBuffer = new StringBuffer();
        // 以逗号拼接项目 id
        for (int i = 0; i < list.size(); i++) {
            stringBuffer.append(list.get(i).getId());
            if (i < list.size() - 1) {
                stringBuffer.append(",");
            }
        }
        // A fresh object carries only id and proNum. Under MyBatis-Plus's default null-skipping
        // update, only proNum changes.
        DlpTaskPro dlpTaskPro = new DlpTaskPro();
        dlpTaskPro.setId(id);
        dlpTaskPro.setProNum(stringBuffer.toString());
        int i = dlpTaskProMapper.updateById(dlpTaskPro);
        return i;
    }

    @Override
    public int updateFile (List<DlpFileAdd> fileList, String orders) {
        int delete = 0;
        if (ArrayUtil.isNotEmpty(fileList)) {
            LambdaQueryWrapper<DlpFileAndStausCenter> wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(DlpFileAndStausCenter::getOrders, orders);
            delete = centerMapper.delete(wrapper);
            fileList.forEach(k -> {
                Long id = k.getId();
                DlpFileAndStausCenter temp = new DlpFileAndStausCenter();
                temp.setIdx(String.valueOf(id));
                temp.setOrders(orders);
                centerMapper.insert(temp);
            });
            delete += fileList.size();
        }
        return delete;
    }

    @Override
    public void getAllOrdersAndStop (List<Integer> idx) {
        // Each id is loaded to find its orders, which is the registrar key. An unknown id yields
        // null and throws a NullPointerException. The plan rows themselves are not changed.
        idx.forEach(k -> {
            DlpTaskPro dlpTaskPro = dlpTaskProMapper.selectById(k);
            String dlpTaskProOrders = dlpTaskPro.getOrders();
            registrar.removeCronTask(dlpTaskProOrders);
        });
    }

}
