/*
 * Manages maintenance tasks: paged and exported listings, creation from a maintenance plan, detail
 * lookup, and edits to each task's linked records. insert() is the main write path. It numbers the
 * task within its plan and generates a task order code, then copies the plan's maintenance items
 * into task work-condition rows. After that it writes the task row, attachment links and
 * spare-part rows, all keyed by that order code. queryById and updateByInfo later read or replace
 * those linked rows by the same code. queryAll can widen a device filter to a device and all its
 * descendants through getDeviceCodeRec.
 */
package com.dorretia.sdhxgk.unpeek.service.impl;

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
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.unpeek.config.RedisConfig;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.ExcelDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.InfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.ListAllDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.SaveDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.UpdateDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.UpdateOnInfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.UpdateTaskDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain.UseDto;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;
import com.dorretia.sdhxgk.unpeek.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpProMaintenanceMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskExpAndBakMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProMainMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProOnMaintenanceCenterMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskTicketMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProMainService;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskTicketService;
import com.dorretia.sdhxgk.unpeek.util.CodeUtils;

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

/**
 * <p>
 * 保养任务主表 服务实现类
 * </p>
 *
 */
@Service
public class DlpTaskProMainServiceImpl extends ServiceImpl<DlpTaskProMainMapper, DlpTaskProMain> implements DlpTaskProMainService {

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
     * Prefix passed to CodeUtils.createUniqueCode when insert() builds a task order code.
     */
    private static final String ORDER_PRE = "BYRW-";

    @Autowired
    RedisConfig redisConfig;

    /**
     * Key passed to redisConfig.delCache at the end of insert().
     */
    private static final String REDIS_LOCK_ORDERS = "pro:redis:lock:";


    @Override
    public Long getId(String orders) {
        // Looks up the task id for an order code by delegating to the mapper's getId query.
        Long id =  dlpTaskProMainMapper.getId(orders);
        return id;
    }

    /**
     * 分页查询所有保养任务
     *
     * @param dlpTaskPro
     * @param pageSize
     * @param pageNum
     * @return
     */
    @Override
    public List<ListAllDto> queryAll(DlpTaskProMain dlpTaskPro, int pageSize, int pageNum) {

        // When flag is false, the listing is narrowed by the caller's login number, which the
        // mapper query receives through the security field.
        if (!dlpTaskPro.isFlag()) {
            String loginno = AuthUtil.currentUser().getLoginno();
            dlpTaskPro.setSecurity(loginno);
        }
        List<ListAllDto> listAllDtos = new ArrayList<>();

        //如果等备类型编码存在
        //根据等备类型编码code，和等备复本表，得出所有子集等备ID
        String deviceId = dlpTaskPro.getDeviceId();
        if (StrUtil.isNotEmpty(deviceId)) {
            // "HXGK" means no device filter: deviceId is cleared so the mapper query ignores
            // devices.
            if (dlpTaskPro.getDeviceId().equals("HXGK")) {
                dlpTaskPro.setDeviceId(null);
                // PageHelper pages only the next query run on this thread, so startPage must come
                // directly before the mapper call.
                PageHelper.startPage(pageNum,pageSize);
                listAllDtos = dlpTaskProMainMapper.queryAll(dlpTaskPro);
            }else {
                BusDeviceCopy model = new BusDeviceCopy();
                // An empty BusDeviceCopy model is passed so every device copy row is loaded; the
                // tree walk below runs in memory.
                List<BusDeviceCopy> busDeviceCopies = copyMapper.queryAll(model);
                // With no device copies loaded, no query runs and an empty list is returned.
                if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                    List<String> orgIds = new ArrayList<>();
                    getDeviceCodeRec(deviceId, busDeviceCopies, orgIds);
                    // The chosen device is added after its descendants. For example, with B under
                    // A and C under B, deviceId A gives [B, C, A].
                    orgIds.add(deviceId);
                    dlpTaskPro.setDeviceIds(orgIds);
                    PageHelper.startPage(pageNum, pageSize);
                    listAllDtos = dlpTaskProMainMapper.queryAll(dlpTaskPro);
                }
            }

        } else {
            PageHelper.startPage(pageNum, pageSize);
            listAllDtos = dlpTaskProMainMapper.queryAll(dlpTaskPro);
        }

        return listAllDtos;
    }

    @Override
    public Integer deleteByIds(List<Integer> idx) {
        // Deletes the tasks with the given ids in one mapper call and returns the affected row
        // count.
        Integer num = dlpTaskProMainMapper.dels(idx);
        return num;
    }

    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer updateByIds(UpdateDto updateDto) {
        // Updates the task through the mapper's upById statement, using the ids and fields carried
        // by the DTO.
        Integer integer = dlpTaskProMainMapper.upById(updateDto);
        return integer;
    }


    /**
     * 1.新增
     * 2.其他表，连带除保养任务的主表中生成订单Orders
     *
     * @param saveDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = {RuntimeException.class})
    public Integer insert(SaveDto saveDto) {
        DlpTaskPro dlpTaskPro = saveDto.getTaskPro();
        //1、取大订单
        String order = dlpTaskProMainMapper.getBigOrders();
        //2、根据保养计划订单编号生成保养任务单
        String uniqueCode = CodeUtils.createUniqueCode(ORDER_PRE, order);
        DlpTaskProMain dlpTaskProMain = new DlpTaskProMain();
        // Reads the plan's existing task count before copying fields, so taskNum comes out one
        // past that count.
        setDlpTaskProMain(dlpTaskProMain, dlpTaskPro, uniqueCode);
        // BeanUtils copies the plan's id as well, so it is cleared here to let the insert assign a
        // new key.
        dlpTaskProMain.setId(null);
        dlpTaskProMain.setStatus("0");
        //保养任务开启
        dlpTaskProMain.setOrders(uniqueCode);
        dlpTaskProMain.setLastTime(saveDto.getLastTime());
        dlpTaskProMain.setNextTime(saveDto.getNextTime());
        dlpTaskProMain.setTrueStaterTime(saveDto.getTrueStaterTime());
        dlpTaskProMain.setTrueEndTime(saveDto.getTrueEndTime());

        //保养计划
        transProJect(dlpTaskPro, uniqueCode);
        //领料部分
        UseDto useDto = saveDto.getUseDto();
        if (ObjectUtil.isNotEmpty(useDto)) {
            setFeild(dlpTaskProMain, useDto);
        }
        int insert = dlpTaskProMainMapper.insert(dlpTaskProMain);

        //方案，附件插入--------------------
        if (ArrayUtil.isNotEmpty(saveDto.getFileAdds())) {
            List<DlpFileAdd> fileAdds = saveDto.getFileAdds();
            if (fileAdds.size() > 0) {
                // Each attachment is linked to the task by storing its id as text against the new
                // order code.
                fileAdds.forEach(k -> {
                    Long id = k.getId();
                    DlpFileAndStausCenter temp = new DlpFileAndStausCenter();
                    temp.setIdx(String.valueOf(id));
                    temp.setOrders(uniqueCode);
                    centerMapper.insert(temp);
                });
            }
        }
        //易损件、备件清单--------------
        if (ArrayUtil.isNotEmpty(saveDto.getBakList())) {
            // No size check is needed here, because forEach on an empty list inserts nothing.
            saveDto.getBakList().forEach(k -> {
                String id = k.getId();
                DlpTaskExpAndBak dlpTaskExpAndBak = new DlpTaskExpAndBak();
                dlpTaskExpAndBak
                        .setIdb(id)
                        .setOrders(uniqueCode)
                        .setNums(k.getNums())
                        .setName(k.getName())
                        .setTypeName(k.getTypeName())
                        .setTypeCode(k.getTypeCode())
                        .setCode(k.getCode())
                        .setSpecification(k.getSpecification())
                        .setTypeName(k.getTypeName());
                dlpTaskExpAndBakMapper.insert(dlpTaskExpAndBak);
            });
        }
        // Runs only after every insert above has completed without throwing.
        redisConfig.delCache(REDIS_LOCK_ORDERS);
        return insert;

    }

    /**
     * 按保养计划编号查出保养项目，并写入任务工况表
     *
     * @param dlpTaskPro
     * @param orders
     */
    @Override
    public void transProJect(DlpTaskPro dlpTaskPro, String orders) {
        String proNum = dlpTaskPro.getProNum();
        // proNum holds plan item ids like "{3,7}". Removing the braces and splitting on commas
        // gives ["3","7"]. Entries are not trimmed, and proNum must be non-null.
        String[] split = proNum.replace("{", "").replace("}", "").split(",");
        List<String> collect = Arrays.stream(split).collect(Collectors.toList());
        DlpProMaintenance dlpProMaintenance = new DlpProMaintenance();
        dlpProMaintenance.setIdx(collect);
        List<DlpProMaintenance> list = dlpProMaintenanceMapper.selectListOn(dlpProMaintenance);
        // Each matching maintenance item becomes its own work-condition row for the task. centerId
        // keeps the source item's id, and the id is nulled so a new key is assigned.
        for (DlpProMaintenance proMaintenance : list) {
            Long id = proMaintenance.getId();
            DlpTaskProOnMaintenanceCenter dlpTaskProOnMaintenanceCenter = new DlpTaskProOnMaintenanceCenter();
            BeanUtils.copyProperties(proMaintenance, dlpTaskProOnMaintenanceCenter);
            dlpTaskProOnMaintenanceCenter.setOrders(orders);
            dlpTaskProOnMaintenanceCenter.setOrdersName(dlpTaskPro.getOrderName());
            dlpTaskProOnMaintenanceCenter.setId(null);
            dlpTaskProOnMaintenanceCenter.setCenterId(id);
            dlpTaskProOnMaintenanceCenterMapper.insert(dlpTaskProOnMaintenanceCenter);
        }

    }

    /**
     * Copies plan fields into the task, then overrides the task-specific ones. taskId is the
     * plan's order code and taskName is the plan's order name. taskNum is the plan's existing task
     * count plus one, so two existing tasks give taskNum 3.
     */
    public void setDlpTaskProMain(DlpTaskProMain dlpTaskProMain, DlpTaskPro dlpTaskPro, String orders) {
        LambdaQueryWrapper<DlpTaskProMain> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpTaskProMain::getTaskId, dlpTaskPro.getOrders());
        // Counts tasks whose taskId equals this plan's order code.
        Long count = dlpTaskProMainMapper.selectCount(wrapper);
        String dlpTaskProOrders = dlpTaskPro.getOrders();
        String dlpTaskProOrderName = dlpTaskPro.getOrderName();
        // The plan's orders and orderName were read first so they can be set as taskId and
        // taskName after this copy.
        BeanUtils.copyProperties(dlpTaskPro, dlpTaskProMain);
        dlpTaskProMain.setTaskNum(count + 1L);
        dlpTaskProMain.setTaskId(dlpTaskProOrders);
        dlpTaskProMain.setTaskName(dlpTaskProOrderName);
        dlpTaskProMain.setCreatTime(new Date());
    }


    /**
     * 设置领料部分字段
     *
     * @param dlpTaskProMain
     * @param useDto
     */
    public void setFeild(DlpTaskProMain dlpTaskProMain, UseDto useDto) {
        String storeName = useDto.getStoreName();
        String useRemark = useDto.getUseRemark();
        Date applytime = useDto.getApplytime();
        String useTopic = useDto.getUseTopic();
        String storeCode = useDto.getStoreCode();
        String isChangeStatus = useDto.getIsChangeStatus();
        String usenumber = useDto.getUsenumber();
        // Copies the seven material-requisition fields one by one, including null values, so a
        // null in the DTO overwrites the task's value.
        dlpTaskProMain.setUsenumber(usenumber);
        dlpTaskProMain.setIsChangeStatus(isChangeStatus);
        dlpTaskProMain.setStoreCode(storeCode);
        dlpTaskProMain.setStoreName(storeName);
        dlpTaskProMain.setUseRemark(useRemark);
        dlpTaskProMain.setApplytime(applytime);
        dlpTaskProMain.setUseTopic(useTopic);

    }

    /**
     * 根据ID查询其他表对应项目
     *
     * @param id
     * @return
     */

    @Override
    public InfoDto queryById(Long id) {

        InfoDto infoDto = new InfoDto();
        // The id must exist: getOrders is called on the result with no null check.
        DlpTaskProMain dlpTaskProMain = dlpTaskProMainMapper.selectById(id);
        String orders = dlpTaskProMain.getOrders();
        if (dlpTaskProMain.getStatus().equals("x")) {
        }
        // The device copy, attachments, spare parts and work-condition rows are all gathered onto
        // one InfoDto. Every lookup except the device copy is keyed by the task's order code.
        infoDto.setBusDeviceCopy(copyMapper.selectById(dlpTaskProMain.getDeviceId()));
        //附件
        List<DlpFileAdd> fileAddList = centerMapper.getfile(orders);
        //备件 易损件
        List<DlpTaskExpAndBak> dlpTaskExpAndBaksList = dlpTaskExpAndBakMapper.selectByOrders(orders);
        //保养工况
        List<DlpTaskProOnMaintenanceCenter> centerList = dlpTaskProOnMaintenanceCenterMapper.selectByOrders(orders);
        infoDto.setTaskCenterList(centerList);
        infoDto.setBakList(dlpTaskExpAndBaksList);
        infoDto.setDlpTaskProMain(dlpTaskProMain);
        infoDto.setFileAdds(fileAddList);
        return infoDto;
    }

    @Override
    public Integer updateByInfo(UpdateOnInfoDto updateOnInfoDto) {
        String orders = updateOnInfoDto.getOrders();
        updateOnInfoDto.getId();
        // The count from the last delete that ran is returned, so when both lists are sent the
        // attachment delete count replaces the spare-part one.
        Integer num = 0;
        //先删除易损件、备件，然后在添加
        if (ArrayUtil.isNotEmpty(updateOnInfoDto.getBakList())){
            num = dlpTaskExpAndBakMapper.delByOrders(orders);
            if (updateOnInfoDto.getBakList().size() > 0) {
                updateOnInfoDto.getBakList().forEach(k -> {
                    DlpTaskExpAndBak dlpTaskExpAndBak = new DlpTaskExpAndBak();
                    dlpTaskExpAndBak
                            .setIdb(k.getId())
                            .setOrders(orders)
                            .setNums(k.getNums())
                            .setName(k.getName())
                            .setTypeName(k.getTypeName())
                            .setTypeCode(k.getTypeCode())
                            .setCode(k.getCode())
                            .setSpecification(k.getSpecification())
                            .setTypeName(k.getTypeName());
                    dlpTaskExpAndBakMapper.insert(dlpTaskExpAndBak);
                });
            }
        }
        //配套资料也要
        if (ArrayUtil.isNotEmpty(updateOnInfoDto.getFileAdds())) {
            //先删除配套资料，然后再添加
            num = centerMapper.delByOrders(orders);
            if (updateOnInfoDto.getFileAdds().size() > 0) {
                updateOnInfoDto.getFileAdds().forEach(k -> {
                    DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                    // Each attachment is relinked by its id as text, and getId must be non-null
                    // because toString is called on it.
                    dlpFileAndStausCenter.setOrders(orders).setIdx(k.getId().toString());
                    centerMapper.insert(dlpFileAndStausCenter);
                });
            }

        }

        return num;
    }

    /**
     * 导出保养任务
     *
     * @param response
     * @param dlpTaskPro
     */

    @Override
    public void export(HttpServletResponse response, DlpTaskProMain dlpTaskPro) {
        // Unlike queryAll, export always filters by the current user's login number, whatever the
        // flag is.
        dlpTaskPro.setSecurity(AuthUtil.currentUser().getLoginno());
        // No PageHelper call comes before this query, so every matching task is exported.
        List<ListAllDto> listAllDtos = dlpTaskProMainMapper.queryAll(dlpTaskPro);
        List<ExcelDto> list = new ArrayList<>();
        for (int i = 0; i < listAllDtos.size(); i++) {
            ExcelDto excelDto = new ExcelDto();
            ListAllDto listAllDto = listAllDtos.get(i);
            BeanUtils.copyProperties(listAllDto, excelDto);
            // Rows are numbered from 1 in list order.
            excelDto.setRow(i + 1);
            list.add(excelDto);
        }
        String fileName = "保养任务";
        String sheetName = fileName;
        try {
            //将响应类型设置为excel类型
            response.setContentType("application/vnd.ms-excel");
            //设置响应编码
            response.setCharacterEncoding("UTF-8");
            //将响应封装成工作簿输出
            //解决文件名中有中文乱码问题
            fileName = URLEncoder.encode(fileName, "UTF-8");
            // filename*=utf-8'' carries the percent-encoded UTF-8 name, so the Chinese file name
            // reaches the browser intact.
            response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");
            ExcelWriter writer = EasyExcel.write(response.getOutputStream()).build();

            WriteSheet build = EasyExcel.writerSheet(0, sheetName).head(ExcelDto.class).build();
            writer.write(list, build);
            // finish() completes the workbook on the response stream, and flushBuffer sends it.
            writer.finish();
            response.flushBuffer();
        } catch (Exception e) {
            // Any failure is only printed, so the method still returns normally with whatever was
            // already written.
            e.printStackTrace();
        }

    }

    /**
     * 修改保养任务状态
     *
     * @param id
     * @param status
     * @return
     */
    @Override
    public Integer changeStatus(Long id, String status) {
        // Sets the status of one task by id and returns the mapper's affected count.
        Integer nums = dlpTaskProMainMapper.changeStatus(id, status);
        return nums;
    }

    /**
     * 暂未实现，固定返回null
     *
     * @param updateTaskDto
     * @return
     */
    @Override
    public Integer updateByIdOne(UpdateTaskDto updateTaskDto) {

        return null;
    }

    /**
     * 递归收集所有子节点等备ID
     *
     * @param parentId        父节点ID
     * @param busDeviceCopies 等备复本集合
     * @param orgIds          等备ID集合
     * @return
     */
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceCopies, List<String> orgIds) {
        // Depth-first walk. Each device whose parentId matches is added, then its own children are
        // added before the next sibling. The original parentId must be non-null, while devices
        // with a null parentId never match.
        busDeviceCopies.forEach(obj -> {
            if (parentId.equals(obj.getParentId())) {
                orgIds.add(obj.getId());
                getDeviceCodeRec(obj.getId(), busDeviceCopies, orgIds);
            }
        });
        return orgIds;
    }

}
