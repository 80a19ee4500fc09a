/*
 * Serves tickets: it pages ticket lists filtered by user and by a device subtree, builds one
 * ticket's detail view with its files, people, maintenance-center rows and backup rows, and writes
 * tickets and those child rows. Child tables are linked to their ticket by the ticket's orders
 * code. The two save methods first generate that code from the largest existing name, insert the
 * main row, then stamp the code onto each child before inserting it. The update methods either
 * replace child rows by orders code or, in updatePro and delPro, act only on the sections whose
 * flag is true. Each write method runs inside a Spring transaction.
 */
package com.dorretia.sdhxgk.unpeek.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.unpeek.config.excption.NoChangeException;
import com.dorretia.sdhxgk.unpeek.config.excption.ValiteExption;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProMain;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskProOnMaintenanceCenter;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicket;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.InfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.ListDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.ListVo;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.SaveFastDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.SaveNormalDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.TicketUpdateParms;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.TicketUpdateRunDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.ticket.UpdateNormalDto;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;
import com.dorretia.sdhxgk.unpeek.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskExpAndBakMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskProOnMaintenanceCenterMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskTicketMapper;
import com.dorretia.sdhxgk.unpeek.mapper.DlpTaskTicketPersonMapper;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskProOnMaintenanceCenterService;
import com.dorretia.sdhxgk.unpeek.service.DlpTaskTicketService;
import com.dorretia.sdhxgk.unpeek.util.CodeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean is registered only when the property check.version equals v1 or is not set at all.
 */
@Service
@ConditionalOnProperty(
        name = "check.version",
        havingValue = "v1",
        matchIfMissing = true
)
public class DlpTaskTicketServiceImpl extends ServiceImpl<DlpTaskTicketMapper,DlpTaskTicket> implements DlpTaskTicketService {


   @Autowired
    BusDeviceCopyMapper copyMapper;

    @Autowired
    DlpTaskExpAndBakMapper bakMapper;
    @Autowired
    DlpTaskTicketPersonMapper personMapper;
    @Autowired
    DlpTaskTicketMapper dlpTaskTicketMapper;
    @Autowired
    DlpTaskProOnMaintenanceCenterMapper centerMapper;
    @Autowired
    DlpFileAndStausCenterMapper fileAndStausCenterMapper;
    /**
     * Used for the MyBatis-Plus batch save-or-update and remove-by-id calls in updatePro and
     * delPro, while centerMapper serves the plain queries and inserts.
     */
    @Autowired
    DlpTaskProOnMaintenanceCenterService centerService;

    /**
     * Returns one page of tickets. Unless listVo's flag is set, the query is narrowed to the
     * current user's login number. A device id of HXGK drops the device filter entirely. Any other
     * device id is widened to that device plus all its descendants, so picking a parent device
     * also lists tickets on its children. When the device table is empty, the single device id
     * stays on listVo as given.
     */
    @Override
    public List<ListDto> getAll(int pageSize, int pageNum, ListVo listVo) {
        List<ListDto> list =new ArrayList<>();
        if(!listVo.isFlag())
        {
            String loginno = AuthUtil.currentUser().getLoginno();
            listVo.setSecurity(loginno);
        }
        String deviceId = listVo.getDeviceId();
        if (StrUtil.isNotEmpty(deviceId))
        {
            if (listVo.getDeviceId().equals("HXGK")) {
                listVo.setDeviceId(null);
                PageHelper.startPage(pageNum, pageSize);
                list = dlpTaskTicketMapper.getAll(listVo);
                return list;
            }
            BusDeviceCopy model = new BusDeviceCopy();
            List<BusDeviceCopy> busDeviceCopies =copyMapper.queryAll(model);
            if( CollectionUtil.isNotEmpty(busDeviceCopies)) {
                List<String> orgIds = new ArrayList<>();
                // Example: devices A and C with parent X and B with parent A give orgIds [A, B, C]
                // for X, and the next line appends X itself.
                getDeviceCodeRec(deviceId,busDeviceCopies, orgIds);
                orgIds.add(deviceId);
                listVo.setDeviceIds(orgIds);
                // PageHelper pages only the next query on this thread, so startPage must sit right
                // before the mapper call; the device lookup above runs earlier and is therefore
                // not paged.
                PageHelper.startPage(pageNum, pageSize);
                list = dlpTaskTicketMapper.getAll(listVo);
                return list;
            }
        }
        PageHelper.startPage(pageNum, pageSize);
        list=dlpTaskTicketMapper.getAll(listVo);

        return list;
    }

    /**
     * Walks the flat device list depth first. It appends the id of each child of parentId, then
     * recurses into that child, so every descendant ends up in orgIds in visit order. The list is
     * filled in place and also returned, and each level rescans the whole device list.
     */
    public List<String> getDeviceCodeRec(String parentId,
                                         List<BusDeviceCopy> busDeviceCopies, List<String> orgIds) {
        busDeviceCopies.forEach(obj -> {
            if (parentId.equals(obj.getParentId())) {
                orgIds.add(obj.getId());
                getDeviceCodeRec(obj.getId(), busDeviceCopies, orgIds);
            }
        });
        return orgIds;
    }

    @Override
    public Long getId(String orders) {
        Long id = dlpTaskTicketMapper.getId(orders);
        return id;
    }

    /**
     * Builds the detail view for one ticket: loads the main row by id, then uses its orders code
     * to load the linked files, maintenance-center rows, people and backup rows.
     */
    @Override
    public InfoDto getInfo(Long id) {
        InfoDto infoDto = new InfoDto();
        DlpTaskTicket dlpTaskTicket = dlpTaskTicketMapper.selectById(id);
        infoDto.setDlpTaskTicket(dlpTaskTicket);
        String orders = dlpTaskTicket.getOrders();
        List<DlpFileAdd> getFile =fileAndStausCenterMapper.getfile(orders);
        HashMap<String, List<DlpFileAdd>> fileListALl = new HashMap<>();
        List<DlpFileAdd> file = new ArrayList<>();
        List<DlpFileAdd> img = new ArrayList<>();
        getFile.forEach(k->{
            String fileType = k.getFileType();
            // File type 0 goes to the file list; any other value, null included, goes to the img
            // list. The unsplit list is kept as well in fileAddList.
            if ("0".equals(fileType)) {
                file.add(k);
            }else
            {
                img.add(k);
            }
        });
        fileListALl.put("img",img);
        fileListALl.put("file",file);
        infoDto.setFileAddList(getFile);
        infoDto.setFileList(fileListALl);
        LambdaQueryWrapper<DlpTaskProOnMaintenanceCenter> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpTaskProOnMaintenanceCenter::getOrders,orders);
        infoDto.setCenterList(centerMapper.selectList(wrapper));
        List<DlpTaskTicketPerson> personList= personMapper.selectByOrders(orders);
        String collect = personList.stream().filter(k -> {
            if ("0".equals(k.getPersonType())) {
               return Boolean.parseBoolean(k.getPersonName());
            }else {
                return Boolean.parseBoolean(null);
            }
        }).collect(Collectors.toList()).toString();
        infoDto.setPersonList(personList);

        infoDto.setBakList(bakMapper.selectByOrders(orders));
        return infoDto;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int dels(List<Long> idx) {
        int nums= dlpTaskTicketMapper.dels(idx);
        return nums;
    }

    /**
     * Creates a ticket directly from a ticket DTO. The new orders code is a BYGD- code generated
     * from the largest existing name. The usage code is the matching LYDH- code built from the
     * same seed, and the orders value sent by the caller is kept in taskOrders. Each child list is
     * then stamped with the new code and inserted, and the inserted main row is returned.
     */
    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public DlpTaskTicket saveFast(SaveFastDto saveFastDto) {
        String s = dlpTaskTicketMapper.selectBigName();
        String uniqueCode = CodeUtils.createUniqueCode("BYGD-",s);
        DlpTaskTicket dlpTaskTicket = new DlpTaskTicket();
        BeanUtils.copyProperties(saveFastDto.getDlpTaskTicket(),dlpTaskTicket);;
        dlpTaskTicket.setOrdersType("1");
        dlpTaskTicket.setTaskId(uniqueCode);
        // Takes the caller's orders value from the DTO, which is unaffected when the entity's
        // orders is replaced with uniqueCode just after.
        dlpTaskTicket.setTaskOrders(saveFastDto.getDlpTaskTicket().getOrders());;
        // Uses the same seed s as the BYGD- code, and the replace turns any BYGD- in the result
        // into LYDH-.
        String linOrder = CodeUtils.createUniqueCode("LYDH-",s).replace("BYGD-","LYDH-");

        dlpTaskTicket.setOrders(uniqueCode);
        dlpTaskTicket.setCreatTime(new Date());
        dlpTaskTicket.setUseOrders(linOrder);
        // When resolving the current user throws, the ticket is attributed to the fixed creator id
        // 300010.
        try {
            dlpTaskTicket.setCreatId(AuthUtil.currentUser().getLoginno());
        }catch (Exception e){
            dlpTaskTicket.setCreatId("300010");
        }
        /**
         * 记录主表信息
         */
        dlpTaskTicketMapper.insert(dlpTaskTicket);
        // For a List, hutool's ArrayUtil.isNotEmpty only rules out null, since the value is not an
        // array; the size check is what skips an empty list.
        if (ArrayUtil.isNotEmpty(saveFastDto.getFileAddList()) && saveFastDto.getFileAddList().size() > 0) {
            saveFastDto.getFileAddList().forEach(k -> {
                DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                // Each file link row stores the file id as text in idx and the file's type, so
                // every file entry needs a non-null id.
                dlpFileAndStausCenter.setIdx(k.getId().toString());
                dlpFileAndStausCenter.setOrders(uniqueCode);
                dlpFileAndStausCenter.setType(k.getFileType());
                fileAndStausCenterMapper.insert(dlpFileAndStausCenter);
            });
        }
        if (ArrayUtil.isNotEmpty(saveFastDto.getBakList())){
            // The DTO's own objects are modified in place, so after the call they carry the new
            // orders code.
            List<DlpTaskExpAndBak> collect = saveFastDto.getBakList().stream().map(k -> {
                k.setOrders(uniqueCode);
                return k;
            }).collect(Collectors.toList());
            if (collect.size() > 0) {
                bakMapper.insertBatch(collect);
            }
        }
        if (ArrayUtil.isNotEmpty(saveFastDto.getPersonList())){
            List<DlpTaskTicketPerson> collect1 = saveFastDto.getPersonList().stream().map(k -> {
                k.setOrders(uniqueCode);
                return k;
            }).filter(Objects::nonNull).collect(Collectors.toList());
            if (collect1.size() > 0) {
                personMapper.insertBatch(collect1);
            }
        }
        if (ArrayUtil.isNotEmpty(saveFastDto.getCenterList())){

            List<DlpTaskProOnMaintenanceCenter> collect2 = saveFastDto.getCenterList().stream().map(k -> {
                k.setOrders(uniqueCode);
                // The id the caller sent for each center row is copied into centerId before the
                // batch insert.
                k.setCenterId(k.getId());
                return k;
            }).filter(Objects::nonNull).collect(Collectors.toList());
            if(collect2.size()>0){
                centerMapper.insertBatch(collect2);
            }
        }

        return dlpTaskTicket;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int saveNormal(SaveNormalDto saveNormalDto) {
        String uniqueCode = CodeUtils.createUniqueCode("BYGD-",dlpTaskTicketMapper.selectBigName());
        DlpTaskTicket dlpTaskTicket = new DlpTaskTicket();
        //按需复制
        setTaskTicet(dlpTaskTicket,saveNormalDto,uniqueCode);
        int insert = dlpTaskTicketMapper.insert(dlpTaskTicket);
        if (ArrayUtil.isNotEmpty(saveNormalDto.getFileAddList()) && saveNormalDto.getFileAddList().size() > 0) {
            saveNormalDto.getFileAddList().forEach(k -> {
                DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                dlpFileAndStausCenter.setIdx(k.getId().toString());
                dlpFileAndStausCenter.setOrders(uniqueCode);
                // Type is set only when present, so a file without a type leaves the link row's
                // type null.
                if (ObjectUtil.isNotEmpty(k.getFileType())) {
                    dlpFileAndStausCenter.setType(k.getFileType());
                }
                fileAndStausCenterMapper.insert(dlpFileAndStausCenter);
            });
        }
        if (ArrayUtil.isNotEmpty(saveNormalDto.getPersonList()) && saveNormalDto.getPersonList().size() > 0) {
            personMapper.insertBatch(saveNormalDto.getPersonList().stream().map(k -> {

                k.setOrders(uniqueCode);
                return k;
            }).collect(Collectors.toList()));
        }
        if (ArrayUtil.isNotEmpty(saveNormalDto.getCenterList()) && saveNormalDto.getCenterList().size() > 0) {
            centerMapper.insertBatch(saveNormalDto.getCenterList().stream().map(k -> {
                k.setOrders(uniqueCode);
                k.setCenterId(k.getId());
                return k;
            }).collect(Collectors.toList()));
        }
        if (ArrayUtil.isNotEmpty(saveNormalDto.getBakList()) && saveNormalDto.getBakList().size() > 0) {
            bakMapper.insertBatch(saveNormalDto.getBakList().stream().map(k -> {
                k.setOrders(uniqueCode);
                return k;
            }).collect(Collectors.toList()));
        }
        return insert;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int updateNormal(String orders, String status,String topic) {
        Integer integer =dlpTaskTicketMapper.updateStatus(orders,status,topic);

        if (integer <= 0){

            throw new NoChangeException();
        }
        return integer;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int insertPerson(UpdateNormalDto updateNormalDto) {
        String orders = updateNormalDto.getOrders();
        if(check(updateNormalDto.getPersonList()) )
        {
           //判断是否为空
            throw new  ValiteExption();
        }

       List<DlpTaskTicketPerson> collect= updateNormalDto.getPersonList().stream().map(k->{
            k.setOrders(orders);
            k.setCreatTime(new Date());
            return k;
        }).collect(Collectors.toList());
        int i =personMapper.insertBatch(collect);
        return i;
    }

    /**
     * Returns true for a null list, since ArrayUtil.isEmpty treats null as empty, or for a list of
     * size zero. A non-null list is not an array, so the first test alone never catches an empty
     * one.
     */
    private boolean check(List<DlpTaskTicketPerson> personList) {
        if (ArrayUtil.isEmpty(personList))
        {
            return true;
        }
        if (personList.size()==0)
        {
            return true;
        }
        return false;
    }

    /**
     * Never returns false: a count of zero or less throws NoChangeException, and anything else
     * yields true.
     */
    private boolean checkNoChange(int i) {
        if (i <= 0){
            throw new NoChangeException();
        }
        return true;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int delPerson(List<Long> idx) {
        int nums = personMapper.dels(idx);
        checkNoChange(nums);
        return nums;
    }

    /**
     * Each child list that is sent replaces the existing rows, so an empty list removes them. A
     * null list leaves the existing rows untouched.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int updateParam(TicketUpdateRunDto ticketUpdateRunDto) {
        // The orders code for all child tables comes from the incoming ticket, not from the stored
        // row, so the caller must send the ticket's current orders.
        DlpTaskTicket dlpTaskTicket = ticketUpdateRunDto.getDlpTaskTicket();
        String orders = dlpTaskTicket.getOrders();
        dlpTaskTicket.setUpdateTime(new Date());
        // i counts only the main-row update and is what the method returns.
        int i=  dlpTaskTicketMapper.updateById(dlpTaskTicket);
        if (ArrayUtil.isNotEmpty(ticketUpdateRunDto.getBakList())){
            List<DlpTaskExpAndBak> collect = ticketUpdateRunDto.getBakList().stream().map(k -> {
                k.setOrders(orders);
                return k;
            }).collect(Collectors.toList());

            bakMapper.delByOrders(orders);
            if (collect.size() > 0) {
                bakMapper.insertBatch(collect);
            }
        }
        if (ArrayUtil.isNotEmpty(ticketUpdateRunDto.getPersonList())){
            personMapper.delByOrders(orders);
            if (ticketUpdateRunDto.getPersonList().size()>0){
                personMapper.insertBatch(ticketUpdateRunDto.getPersonList().stream().map(k->{
                    k.setOrders(orders);
                    return k;
                }).collect(Collectors.toList()));
            }
        }
        if (ArrayUtil.isNotEmpty(ticketUpdateRunDto.getFileAddList())) {
            fileAndStausCenterMapper.delByOrders(orders);
            if(ticketUpdateRunDto.getFileAddList().size()>0) {
                ticketUpdateRunDto.getFileAddList().forEach(k -> {
                    DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                    dlpFileAndStausCenter.setIdx(k.getId().toString());
                    dlpFileAndStausCenter.setOrders(orders);
                    if (ObjectUtil.isNotEmpty(k.getFileType())) {
                        dlpFileAndStausCenter.setType(k.getFileType());
                    }
                    fileAndStausCenterMapper.insert(dlpFileAndStausCenter);
                });
            }
        }
        // Unlike the other lists, center rows are neither deleted nor inserted here. Each sent row
        // is updated by its id, and an empty list changes nothing.
        if (ArrayUtil.isNotEmpty(ticketUpdateRunDto.getCenterList()) && ticketUpdateRunDto.getCenterList().size() > 0) {

            ticketUpdateRunDto.getCenterList().forEach(k -> centerMapper.updateById(k));
        }

        return i;
    }

    /**
     * Fills the new ticket from the task main record. Properties are copied first. The main
     * record's id then moves to idb and id is cleared so the insert gets a new key. Its orders
     * becomes taskId, its orderName becomes taskOrders, and the generated code becomes orders.
     * Status is cleared, and spec model, location and using department come from the device copy.
     */
    private void setTaskTicet(DlpTaskTicket dlpTaskTicket, SaveNormalDto saveNormalDto,String uniqueCode) {
        DlpTaskProMain dlpTaskProMain = saveNormalDto.getDlpTaskTicket();
        BusDeviceCopy busDeviceCopy= saveNormalDto.getBusDeviceCopy();
        BeanUtils.copyProperties(saveNormalDto.getDlpTaskTicket(),dlpTaskTicket);
        dlpTaskTicket.setTaskOrders(dlpTaskProMain.getOrderName());
        dlpTaskTicket.setIdb(saveNormalDto.getDlpTaskTicket().getId());
        dlpTaskTicket.setId(null);
        dlpTaskTicket.setOrders(uniqueCode);
        dlpTaskTicket.setCreatTime(new Date());
        dlpTaskTicket.setTaskId(dlpTaskProMain.getOrders());
        dlpTaskTicket.setProGroupId(dlpTaskProMain.getProGroupId());
        // Here the LYDH- code is seeded with the new BYGD- code itself, unlike saveFast, which
        // seeds it with the largest existing name.
        String linOrder = CodeUtils.createUniqueCode("LYDH-",uniqueCode);
        linOrder = linOrder.replace("BYGD-","LYDH-");
        dlpTaskTicket.setStatus(null);
        dlpTaskTicket.setUseOrders(linOrder);
        dlpTaskTicket.setSpecModel(busDeviceCopy.getSpecModel());
        dlpTaskTicket.setLocation(busDeviceCopy.getLocation());
        dlpTaskTicket.setUseDept(busDeviceCopy.getUseDept());
    }


    @Override
    @Transactional
    public int updatePro(TicketUpdateParms ticketUpdateParms) {
        Map<String, Boolean> allPram = ticketUpdateParms.getAllPram();
        Map<String, Boolean> collect = allPram.entrySet().stream().filter(k -> {
            return k.getValue().booleanValue() == true;
        }).collect(Collectors.toMap(k -> k.getKey(), k -> k.getValue()));
        collect.forEach((k,v)->{
            switch (k){
                case "pro":
                    // saveOrUpdateBatch inserts or updates each center row depending on its id.
                    centerService.saveOrUpdateBatch(ticketUpdateParms.getCenterList());
                    break;
                case "person":
                    personMapper.insertBatch(ticketUpdateParms.getPersonList());
                    break;
                case "file":
                    ticketUpdateParms.getFileAddList().forEach(z->{

                        DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                        // Fields are copied from the file DTO first. Then idx takes the file id as
                        // text, and id is cleared so the insert generates a new key instead of
                        // reusing the file's id.
                        BeanUtil.copyProperties(z,dlpFileAndStausCenter);
                        dlpFileAndStausCenter.setIdx(z.getId().toString());
                        dlpFileAndStausCenter.setId(null);
                        fileAndStausCenterMapper.insert(dlpFileAndStausCenter);
                    });
                    break;
            }
        });

        return collect.size();
    }

    @Override
    @Transactional
    public int delPro(TicketUpdateParms ticketUpdateParms) {
        Map<String, Boolean> allPram = ticketUpdateParms.getAllPram();
        Map<String, Boolean> collect = allPram.entrySet().stream().filter(k -> {
            return k.getValue().booleanValue() == true;
        }).collect(Collectors.toMap(k -> k.getKey(), k -> k.getValue()));
        collect.forEach((k,v)->{
            switch (k){
                case "pro":
                    centerService.removeBatchByIds(ticketUpdateParms.getCenterList());
                    break;
                case "person":
                    // The ids handed to dels are taken from each person's personId.
                    List<Long> collect1 = ticketUpdateParms.getPersonList().stream().map(z->z.getPersonId()).collect(Collectors.toList());
                    personMapper.dels(collect1);
                    break;
                case "file":
                    ticketUpdateParms.getFileAddList().forEach(z->{

                        DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                        // The copied entity acts as a probe: a QueryWrapper built from an entity
                        // matches on its non-null fields. Clearing id keeps the DTO's id out of
                        // the condition, so rows are deleted by idx plus whatever other copied
                        // fields are set.
                        BeanUtil.copyProperties(z,dlpFileAndStausCenter);
                        dlpFileAndStausCenter.setIdx(z.getId().toString());
                        dlpFileAndStausCenter.setId(null);
                        fileAndStausCenterMapper.delete(new QueryWrapper<>(dlpFileAndStausCenter));
                    });
                    break;
            }
        });

        return collect.size();
    }

}
