/*
 * Creates, lists, edits and exports maintenance task records (DlpTaskProMains), using MyBatis-Plus
 * for single-table work and custom mapper queries for the rest. insert builds a task from a
 * submitted work order (DlpTaskPros). It derives a new code from the largest stored order code and
 * copies the order's fields. It copies the matching maintenance projects into center rows, links
 * files and tools to the new code, and finally clears one Redis key. The task's orders code is the
 * key shared by the task row and its file, tool and center rows, which queryById reads back and
 * updateByInfo replaces. queryAll and export filter by the current login; queryAll also narrows by
 * a device subtree and pages the result.
 */
package com.dorretia.sdhxgk.unpeeks.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.unpeeks.config.RedisConfig;
import com.dorretia.sdhxgk.unpeeks.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeeks.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskExpAndBaks;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProMains;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProMaintenances;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProOnMaintenanceCenters;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskPros;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain.ExcelDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain.InfoDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain.ListAllDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain.SaveDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain.UpdateDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain.UpdateOnInfoDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain.UpdateTaskDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.taskProMain.UseDto;
import com.dorretia.sdhxgk.unpeeks.domain.need.BusDeviceCopy;
import com.dorretia.sdhxgk.unpeeks.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpProMaintenanceMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskExpAndBakMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskProMainMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskProOnMaintenanceCenterMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskTicketMapper;
import com.dorretia.sdhxgk.unpeeks.service.DlpTaskProMainService;
import com.dorretia.sdhxgk.unpeeks.service.DlpTaskTicketService;
import com.dorretia.sdhxgk.unpeeks.util.CodeUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DlpTaskProMainServiceImpl extends ServiceImpl<DlpTaskProMainMapper, DlpTaskProMains> implements DlpTaskProMainService {


    @Autowired
    BusDeviceCopyMapper copyMapper;
    @Autowired
    DlpTaskTicketMapper dlpTaskTicketMapper;
    @Autowired
    DlpFileAndStausCenterMapper centerMapper;
    @Autowired
    DlpTaskTicketService dlpTaskTicketService;
    @Autowired
    DlpTaskProMainMapper dlpTaskProMainMapper;
    @Autowired
    DlpTaskExpAndBakMapper dlpTaskExpAndBakMapper;
    @Autowired
    DlpProMaintenanceMapper dlpProMaintenanceMapper;
    @Autowired
    DlpTaskProOnMaintenanceCenterMapper dlpTaskProOnMaintenanceCenterMapper;

    /**
     * Prefix passed with the result of getBigOrders to CodeUtils.createUniqueCode to build each
     * new task's orders code.
     */
    private static final String ORDER_PRE = "JXRW-";

    /**
     * Key passed to redisConfig.delCache at the end of each successful insert.
     */
    private static final String REDIS_LOCK_ORDERS = "JX:pro:redis:lock:";

    @Autowired
    RedisConfig redisConfig;

    @Override
    public Long getId(String orders) {
        Long id = dlpTaskProMainMapper.getId(orders);
        return id;
    }

    @Override
    public List<ListAllDto> queryAll(DlpTaskProMains dlpTaskPro, int pageSize, int pageNum) {
        // With flag unset, rows are limited to the current user's login; the login "admin" removes
        // that limit again, so it sees every row like a flagged caller.
        if (!dlpTaskPro.isFlag()) {//不是超级管理员
            String loginno = AuthUtil.currentUser().getLoginno();
            dlpTaskPro.setSecurity(loginno);
            if ("admin".equals(loginno)) {
                dlpTaskPro.setSecurity(null);
            }
        }

        List<ListAllDto> listAllDtos = new ArrayList<>();
        String deviceId = dlpTaskPro.getDeviceId();
        if (StrUtil.isNotEmpty(deviceId)) {
            // The value "HXGK" clears the device filter, so the query spans all devices; any other
            // value is treated as the root of a device subtree.
            if (dlpTaskPro.getDeviceId().equals("HXGK")) {
                //集团公司
                dlpTaskPro.setDeviceId(null);
                //安全分页机制
                PageHelper.startPage(pageNum, pageSize);
                // PageHelper.startPage applies only to the next query run on this thread, so it
                // must stay directly before the mapper call it pages.
                listAllDtos = dlpTaskProMainMapper.queryAll(dlpTaskPro);
            } else {
                //查下级
                BusDeviceCopy model = new BusDeviceCopy();
                List<BusDeviceCopy> busDeviceCopies = copyMapper.queryAll(model);
                // If the device table is empty, no query runs and an empty list is returned.
                if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                    List<String> orgIds = new ArrayList<>();
                    // Collects every descendant, then adds the chosen device itself; e.g. device A
                    // with child B and grandchild C gives [B, C, A] as the deviceIds filter.
                    getDeviceCodeRec(deviceId, busDeviceCopies, orgIds);
                    orgIds.add(deviceId);
                    dlpTaskPro.setDeviceIds(orgIds);
                    //安全分页机制
                    PageHelper.startPage(pageNum, pageSize);
                    listAllDtos = dlpTaskProMainMapper.queryAll(dlpTaskPro);
                }
            }
        } else {
            //安全分页机制
            PageHelper.startPage(pageNum, pageSize);
            listAllDtos = dlpTaskProMainMapper.queryAll(dlpTaskPro);
        }
        return listAllDtos;

    }

    @Override
    public Integer deleteByIds(List<Integer> idx) {
        Integer num = dlpTaskProMainMapper.dels(idx);
        return num;
    }

    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer updateByIds(UpdateDto updateDto) {
        Integer integer = dlpTaskProMainMapper.upById(updateDto);
        return integer;
    }

    /**
     * The inserts into the task, center, file-link and tool tables share one transaction, so a
     * runtime exception in any step rolls back all of them.
     */
    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public DlpTaskProMains insert(SaveDto saveDto) {
        //生成主表编号
        DlpTaskPros dlpTaskPros = saveDto.getTaskPro();
        String order = dlpTaskProMainMapper.getBigOrders();
        //生成检修任务编号
        String uniqueCode = CodeUtils.createUniqueCode(ORDER_PRE, order);
        DlpTaskProMains dlpTaskProMains = new DlpTaskProMains();
        // Must run before the setters below: it copies every same-named property from the work
        // order, and the later calls override the copied id, status, orders and times.
        setDlpTaskProMain(dlpTaskProMains, dlpTaskPros, uniqueCode);
        // Any id copied from the work order is cleared so the insert creates a new row.
        dlpTaskProMains.setId(null);
        dlpTaskProMains.setStatus("0");//代表这个任务刚刚生成
        // orders holds the new task code, while setDlpTaskProMain put the work order's own code in
        // taskId; all link rows below use this new code.
        dlpTaskProMains.setOrders(uniqueCode);
        dlpTaskProMains.setLastTime(saveDto.getLastTime());
        dlpTaskProMains.setNextTime(saveDto.getNextTime());
        dlpTaskProMains.setTrueStaterTime(saveDto.getTrueStaterTime());
        dlpTaskProMains.setTrueEndTime(saveDto.getTrueEndTime());

        //项目转换到进行中的项目
        transProJect(dlpTaskPros, uniqueCode);

//        补全字段
        UseDto useDto = saveDto.getUseDto();
        // The UseDto is optional; when present its fields overwrite the copied values, nulls
        // included.
        if (ObjectUtil.isNotEmpty(useDto)) {
            //填充补充字段
            setFeild(dlpTaskProMains, useDto);
        }
        //加载数据库
        dlpTaskProMainMapper.insert(dlpTaskProMains);
        // 处理文件
        if (ArrayUtil.isNotEmpty(saveDto.getFileAdds())) {
            // A null list skips this block; the size check below skips an empty one.
            List<DlpFileAdd> fileAdds = saveDto.getFileAdds();
            if (fileAdds.size() > 0) {
                fileAdds.forEach(k -> {
                    Long id = k.getId();
                    DlpFileAndStausCenter temp = new DlpFileAndStausCenter();
                    // Each file is linked by its id stored as text (idx) together with the new
                    // task code.
                    temp.setIdx(String.valueOf(id));
                    temp.setOrders(uniqueCode);
                    centerMapper.insert(temp);
                });

            }
        }
        //处理工具
        if (ArrayUtil.isNotEmpty(saveDto.getBakList())) {
            // Each tool entry becomes one row keyed by the new task code, keeping the entry's id
            // in idb; an empty list inserts nothing.
            saveDto.getBakList().forEach(k -> {
                String id = k.getId();
                DlpTaskExpAndBaks dlpTaskExpAndBaks = new DlpTaskExpAndBaks();
                dlpTaskExpAndBaks
                        .setIdb(id)
                        .setOrders(uniqueCode)
                        .setNums(k.getNums())
                        .setName(k.getName())
                        .setTypeName(k.getTypeName())
                        .setTypeCode(k.getTypeCode())
                        .setCode(k.getCode())
                        .setSpecification(k.getSpecification())
                        .setTypeName(k.getTypeName());
                dlpTaskExpAndBakMapper.insert(dlpTaskExpAndBaks);
            });

        }
        //删除redis中的缓存
        redisConfig.delCache(REDIS_LOCK_ORDERS);
        // The returned entity carries the generated database key set by the insert above.
        return dlpTaskProMains;
    }

    /**
     * proNum must be non-null; braces are stripped and the rest split on commas, so "{3,7}" yields
     * ["3","7"] as the id filter; spaces around items are kept.
     */
    @Override
    public void transProJect(DlpTaskPros dlpTaskPros, String orders) {
        //生成进行中的项目的工单
        String proNum = dlpTaskPros.getProNum();
        //分割字符串
        String[] split = proNum.replace("{", "").replace("}", "").split(",");
        List<String> collect = Arrays.stream(split).collect(Collectors.toList());
        DlpTaskProMaintenances dlpTaskProMaintenances = new DlpTaskProMaintenances();
        dlpTaskProMaintenances.setIdx(collect);
        //执行中项目
        List<DlpTaskProMaintenances> list = dlpProMaintenanceMapper.selectListOn(dlpTaskProMaintenances);
        // Each matching project is copied into a new center row: its id is cleared so a new key is
        // generated, the source project id is kept in centerId, and orders and ordersName tie the
        // row to this task.
        for (DlpTaskProMaintenances proMaintenance : list) {
            Long id = proMaintenance.getId();
            DlpTaskProOnMaintenanceCenters dlpTaskProOnMaintenanceCenters = new DlpTaskProOnMaintenanceCenters();
            BeanUtils.copyProperties(proMaintenance, dlpTaskProOnMaintenanceCenters);
            dlpTaskProOnMaintenanceCenters.setOrders(orders);
            dlpTaskProOnMaintenanceCenters.setOrdersName(dlpTaskPros.getOrderName());
            dlpTaskProOnMaintenanceCenters.setId(null);
            dlpTaskProOnMaintenanceCenters.setCenterId(id);
            dlpTaskProOnMaintenanceCenterMapper.insert(dlpTaskProOnMaintenanceCenters);
        }
    }

    /**
     * @param dlpTaskProMains 补充完毕之后的字段
     * @param dlpTaskPros     上传时候的字段
     */
    public void setDlpTaskProMain(DlpTaskProMains dlpTaskProMains, DlpTaskPros dlpTaskPros, String orders) {
        // Counts existing tasks whose taskId equals this work order's code, so the first task from
        // an order gets taskNum 1 and the third gets 3.
        LambdaQueryWrapper<DlpTaskProMains> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpTaskProMains::getTaskId, dlpTaskPros.getOrders());
        Long count = dlpTaskProMainMapper.selectCount(wrapper);
        String dlpTaskProOrders = dlpTaskPros.getOrders();
        String dlpTaskProOrderName = dlpTaskPros.getOrderName();
        //工单属性拷贝
        BeanUtils.copyProperties(dlpTaskPros, dlpTaskProMains);
        dlpTaskProMains.setTaskNum(count + 1L);
        dlpTaskProMains.setTaskId(dlpTaskProOrders);
        dlpTaskProMains.setTaskName(dlpTaskProOrderName);
        dlpTaskProMains.setCreatTime(new Date());
        //设置创建人 创建人id
        SysUser user = AuthUtil.currentUser();
        dlpTaskProMains.setCreateId(user.getUserId());
        dlpTaskProMains.setCreateName(user.getNickName());
    }

    /**
     * Copies seven UseDto fields onto the task; since insert calls this after setDlpTaskProMain,
     * these values win over any copied ones.
     */
    public void setFeild(DlpTaskProMains dlpTaskProMains, UseDto useDto) {
        String storeName = useDto.getStoreName();
        String useRemark = useDto.getUseRemark();
        Date applytime = useDto.getApplytime();
        String useTopic = useDto.getUseTopic();
        String storeCode = useDto.getStoreCode();
        String isChangeStatus = useDto.getIsChangeStatus();
        String usenumber = useDto.getUsenumber();
        //冗余字段
        dlpTaskProMains.setUsenumber(usenumber);
        dlpTaskProMains.setIsChangeStatus(isChangeStatus);
        dlpTaskProMains.setStoreCode(storeCode);
        dlpTaskProMains.setStoreName(storeName);
        dlpTaskProMains.setUseRemark(useRemark);
        //领料时间
        dlpTaskProMains.setApplytime(applytime);
        dlpTaskProMains.setUseTopic(useTopic);
    }

    @Override
    public InfoDto queryById(Long id) {
        InfoDto infoDto = new InfoDto();
        // The id must exist: a missing row makes the status read below fail with a
        // NullPointerException.
        DlpTaskProMains dlpTaskProMains = dlpTaskProMainMapper.selectById(id);
        String orders = dlpTaskProMains.getOrders();
        if (dlpTaskProMains.getStatus().equals("x")) {
        }
        // The device is looked up by the task's deviceId; everything else is found through the
        // task's orders code.
        BusDeviceCopy busDeviceCopy = copyMapper.selectById(dlpTaskProMains.getDeviceId());
        // 关联字段
        infoDto.setBusDeviceCopy(busDeviceCopy);
        //关联文件 工具
        List<DlpFileAdd> fileAddList = centerMapper.getfile(orders);
        List<DlpTaskExpAndBaks> dlpTaskExpAndBaksList = dlpTaskExpAndBakMapper.selectByOrders(orders);
        //项目与当前项目的中间表
        List<DlpTaskProOnMaintenanceCenters> centerList = dlpTaskProOnMaintenanceCenterMapper.selectByOrders(orders);
        infoDto.setTaskCenterList(centerList);
        infoDto.setBakList(dlpTaskExpAndBaksList);
        infoDto.setDlpTaskProMains(dlpTaskProMains);
        infoDto.setFileAdds(fileAddList);
        return infoDto;
    }

    /**
     * 业务 查询详情时修改
     */
    @Override
    public Integer updateByInfo(UpdateOnInfoDto updateOnInfoDto) {
        // Each list is handled independently: a null list leaves its links untouched, otherwise
        // all existing links for the code are deleted and rebuilt from the list.
        String orders = updateOnInfoDto.getOrders();
        updateOnInfoDto.getId();
        // Stays 0 if neither list is given; otherwise holds the delete count of the last block
        // that ran, not the number of rows inserted.
        Integer num = 0;
        if (ArrayUtil.isNotEmpty(updateOnInfoDto.getBakList())) {
            // The delete runs before the size check, so a list that passes the guard but is empty
            // removes every tool link without adding any.
            num = dlpTaskExpAndBakMapper.delByOrders(orders);
            if (updateOnInfoDto.getBakList().size() > 0) {
                updateOnInfoDto.getBakList().forEach(k -> {
                    DlpTaskExpAndBaks dlpTaskExpAndBaks = new DlpTaskExpAndBaks();
                    dlpTaskExpAndBaks
                            .setOrders(orders)
                            .setNums(k.getNums())
                            .setName(k.getName())
                            .setTypeName(k.getTypeName())
                            .setTypeCode(k.getTypeCode())
                            .setCode(k.getCode())
                            .setSpecification(k.getSpecification())
                            .setTypeName(k.getTypeName());
                    dlpTaskExpAndBakMapper.insert(dlpTaskExpAndBaks);
                });
            }
        }
        if (ArrayUtil.isNotEmpty(updateOnInfoDto.getFileAdds())) {
            num = centerMapper.delByOrders(orders);
            if (updateOnInfoDto.getFileAdds().size() > 0) {
                updateOnInfoDto.getFileAdds().forEach(k -> {
                    DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                    dlpFileAndStausCenter
                            .setOrders(orders)
                            .setIdx(k.getId().toString());
                    centerMapper.insert(dlpFileAndStausCenter);
                });
            }
        }
        return num;
    }

    /**
     * 导出检修任务
     */
    @Override
    public void export(HttpServletResponse response, DlpTaskProMains dlpTaskPro) {
        // Unlike queryAll, the current login is always applied, with no admin exception, no device
        // subtree and no paging, so every matching row is exported.
        dlpTaskPro.setSecurity(AuthUtil.currentUser().getLoginno());
        List<ListAllDto> listAllDtos = dlpTaskProMainMapper.queryAll(dlpTaskPro);
        List<ExcelDto> list = new ArrayList<>();
        for (int i = 0; i < listAllDtos.size(); i++) {
            ExcelDto excelDto = new ExcelDto();
            ListAllDto listAllDto = listAllDtos.get(i);
            BeanUtils.copyProperties(listAllDto, excelDto);
            // Row numbers start at 1 in list order.
            excelDto.setRow(i + 1);
            list.add(excelDto);
        }
        String fileName = "检修任务";
        String sheetName = fileName;
        try {
            response.setContentType("application/vnd.ms-excel");
            response.setCharacterEncoding("UTF-8");
            // The name is URL-encoded in UTF-8 so the non-ASCII file name survives in the
            // Content-disposition header.
            fileName = URLEncoder.encode(fileName, "UTF-8");
            response.setHeader("Content-disposition", "attachment;filename*=" + fileName + ".xlsx");
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();
            WriteSheet build = EasyExcel.writerSheet(0, sheetName).head(ExcelDto.class).build();
            writer.write(list, build);
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            // Failures are only printed; the caller gets no error, and a partly written response
            // may already have been sent.
            e.printStackTrace();
        }

    }

    /**
     * 返回成功就是更改成功了
     */
    @Override
    public Integer changeStatus(Long id, String status) {
        Integer nums = dlpTaskProMainMapper.changeStatus(id, status);
        return nums;
    }

    @Override
    public Integer updateByIdOne(UpdateTaskDto updateTaskDto) {
        return null;
    }


    // 递归收集 parentId 下所有下级设备的 id
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceCopies, List<String> orgIds) {
        // Depth-first: each device whose parentId equals the given id is added, then its own
        // children are collected; each level scans the whole list. parentId links must form a
        // tree, as a cycle recurses until the stack overflows.
        busDeviceCopies.forEach(obj -> {
            if (parentId.equals(obj.getParentId())) {
                orgIds.add(obj.getId());
                getDeviceCodeRec(obj.getId(), busDeviceCopies, orgIds);
            }
        });
        return orgIds;
    }
}
