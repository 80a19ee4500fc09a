/*
 * Manages maintenance work tickets and the child rows that hang off each one: file links, persons,
 * maintenance centers and backup entries. Every child row is tied to its ticket by the ticket's
 * "orders" code rather than by its numeric id. Creation generates a new "JXGD-" orders code and an
 * "LYDH-" use code, inserts the ticket, and then stamps that code onto each incoming child list
 * before a batch insert. Listing is paged through PageHelper and can be narrowed to a device and
 * all of its descendants. Later edits either replace child rows by orders code or apply selected
 * changes chosen by a map of boolean flags.
 */
package com.dorretia.sdhxgk.unpeeks.service.impl;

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
import com.dorretia.sdhxgk.unpeeks.config.excption.NoChangeException;
import com.dorretia.sdhxgk.unpeeks.config.excption.ValiteExption;
import com.dorretia.sdhxgk.unpeeks.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeeks.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskExpAndBaks;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProMains;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskProOnMaintenanceCenters;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskTicketPersons;
import com.dorretia.sdhxgk.unpeeks.domain.DlpTaskTickets;
import com.dorretia.sdhxgk.unpeeks.domain.dto.ticket.InfoDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.ticket.ListDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.ticket.ListVo;
import com.dorretia.sdhxgk.unpeeks.domain.dto.ticket.SaveFastDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.ticket.SaveNormalDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.ticket.TicketUpdateParms;
import com.dorretia.sdhxgk.unpeeks.domain.dto.ticket.TicketUpdateRunDto;
import com.dorretia.sdhxgk.unpeeks.domain.dto.ticket.UpdateNormalDto;
import com.dorretia.sdhxgk.unpeeks.domain.need.BusDeviceCopy;
import com.dorretia.sdhxgk.unpeeks.mapper.BusDeviceCopyMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskExpAndBakMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskProOnMaintenanceCenterMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskTicketMapper;
import com.dorretia.sdhxgk.unpeeks.mapper.DlpTaskTicketPersonMapper;
import com.dorretia.sdhxgk.unpeeks.service.DlpTaskProOnMaintenanceCenterService;
import com.dorretia.sdhxgk.unpeeks.service.DlpTaskTicketPersonService;
import com.dorretia.sdhxgk.unpeeks.service.DlpTaskTicketService;
import com.dorretia.sdhxgk.unpeeks.util.CodeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Base CRUD comes from MyBatis-Plus ServiceImpl. Persons and centers are each injected twice: the
 * mappers do the custom batch SQL, and the services supply the generic saveOrUpdateBatch and
 * removeBatchByIds.
 */
@Service
public class DlpTaskTicketServiceImpl extends ServiceImpl<DlpTaskTicketMapper, DlpTaskTickets> implements DlpTaskTicketService {
    @Autowired
    DlpTaskExpAndBakMapper bakMapper;
    @Autowired
    DlpTaskProOnMaintenanceCenterService centerService;
    @Autowired
    DlpTaskTicketPersonMapper personMapper;
    @Autowired
    DlpTaskTicketPersonService personService;
    @Autowired
    DlpTaskTicketMapper dlpTaskTicketMapper;
    @Autowired
    DlpTaskProOnMaintenanceCenterMapper centerMapper;
    @Autowired
    DlpFileAndStausCenterMapper fileAndStausCenterMapper;

    @Autowired
    BusDeviceCopyMapper copyMapper;

    /**
     * The paged result is only correct because PageHelper.startPage is called directly before each
     * mapper query; PageHelper applies the page to the next query on the same thread, so nothing
     * may query in between.
     */
    @Override
    public List<ListDto> getAll(int pageSize, int pageNum, ListVo listVo) {

        // When flag is false the list is restricted to the current login through the security
        // field, and the login "admin" has that restriction cleared so it sees every ticket.
        if (!listVo.isFlag()) {
            String loginno = AuthUtil.currentUser().getLoginno();
            listVo.setSecurity(loginno);

            if ("admin".equals(loginno)) {
                listVo.setSecurity(null);
            }
        }
        List<ListDto> list = new ArrayList<>();
        String deviceId = listVo.getDeviceId();
        if (StrUtil.isNotEmpty(deviceId)) {
            // "HXGK" is treated as no device filter at all, so deviceId is cleared and the query
            // runs unrestricted by device.
            if (listVo.getDeviceId().equals("HXGK")) {
                listVo.setDeviceId(null);
                PageHelper.startPage(pageNum, pageSize);
                list = dlpTaskTicketMapper.getAll(listVo);
                return list;
            }
            BusDeviceCopy model = new BusDeviceCopy();
            // The device rows are loaded with a fresh, unset model and then walked in memory to
            // find the subtree below deviceId.
            List<BusDeviceCopy> busDeviceCopies = copyMapper.queryAll(model);
            if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                List<String> orgIds = new ArrayList<>();
                // The descendants are collected first and deviceId is appended last. For example,
                // with rows B (parent A) and C (parent B), selecting A gives deviceIds [B, C, A].
                getDeviceCodeRec(deviceId, busDeviceCopies, orgIds);
                orgIds.add(deviceId);
                listVo.setDeviceIds(orgIds);
                PageHelper.startPage(pageNum, pageSize);
                list = dlpTaskTicketMapper.getAll(listVo);
                return list;
            }
        }
        // Reached when deviceId is empty, or when no device rows came back; in that second case
        // deviceId stays set and deviceIds stays unset.
        PageHelper.startPage(pageNum, pageSize);
        list = dlpTaskTicketMapper.getAll(listVo);
        return list;
    }

    /**
     * Depth-first walk that appends every descendant of parentId to orgIds, which is also the
     * returned list. Each level rescans the whole list. parentId must be non-null, and the parent
     * links must not form a cycle, or the recursion never ends.
     */
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceCopies, List<String> orgIds) {
        busDeviceCopies.forEach(obj -> {
            if (parentId.equals(obj.getParentId())) {
                orgIds.add(obj.getId());
                this.getDeviceCodeRec(obj.getId(), busDeviceCopies, orgIds);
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
     * Builds the detail view from the ticket's orders code. If no ticket has this id, the
     * getOrders call fails with a NullPointerException.
     */
    @Override
    public InfoDto getInfo(Long id) {
        InfoDto infoDto = new InfoDto();
        DlpTaskTickets dlpTaskTickets = dlpTaskTicketMapper.selectById(id);
        infoDto.setDlpTaskTickets(dlpTaskTickets);
        String orders = dlpTaskTickets.getOrders();
        List<DlpFileAdd> getFile = fileAndStausCenterMapper.getfile(orders);
        HashMap<String, List<DlpFileAdd>> fileListALl = new HashMap<>();
        List<DlpFileAdd> file = new ArrayList<>();
        List<DlpFileAdd> img = new ArrayList<>();
        // A fileType of "0" goes to "file"; every other value, including null, goes to "img". The
        // unsplit list is also kept in fileAddList.
        getFile.forEach(k -> {
            String fileType = k.getFileType();
            if ("0".equals(fileType)) {
                file.add(k);
            } else {
                img.add(k);
            }
        });
        fileListALl.put("img", img);
        fileListALl.put("file", file);

        infoDto.setFileAddList(getFile);
        infoDto.setFileList(fileListALl);


        LambdaQueryWrapper<DlpTaskProOnMaintenanceCenters> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpTaskProOnMaintenanceCenters::getOrders, orders);

        infoDto.setCenterList(centerMapper.selectList(wrapper));

        List<DlpTaskTicketPersons> personList;

        // If resolving the current user throws, the persons are narrowed to those whose personId
        // text appears inside otherPersonName. This is a substring test, so personId 12 matches
        // "112,5".
        try {
            AuthUtil.currentUser();
            personList = personMapper.selectByOrders(orders);
        } catch (Exception e) {
            personList = personMapper.selectByOrders(orders);
            personList = personList.stream().filter(k -> {
                return dlpTaskTickets.getOtherPersonName().contains(k.getPersonId().toString());
            }).collect(Collectors.toList());
        }

        List<DlpTaskTicketPersons> collect = personList.stream().filter(k -> {
            if ("0".equals(k.getPersonType())) {
                return Boolean.parseBoolean(k.getPersonName());
            } else {
                return Boolean.parseBoolean(null);
            }
        }).collect(Collectors.toList());
        String substring = collect.toString();
        infoDto.setPersonList(personList);
        // Backup rows are loaded by the same orders code as the files, centers and persons above.
        infoDto.setBakList(bakMapper.selectByOrders(orders));
        return infoDto;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int dels(List<Long> idx) {
        // The mapper's count is returned as is; unlike delPerson, a zero count raises no
        // exception.
        int nums = dlpTaskTicketMapper.dels(idx);
        return nums;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public DlpTaskTickets saveFast(SaveFastDto saveFastDto) {
        // The same seed from selectBigName feeds both generated codes, the "JXGD-" ticket code and
        // the "LYDH-" use code.
        String s = dlpTaskTicketMapper.selectBigName();
        String uniqueCode = CodeUtils.createUniqueCode("JXGD-", s);
        DlpTaskTickets dlpTaskTickets = new DlpTaskTickets();
        // This is set before copyProperties, so a matching readable ordersType on the source would
        // replace it.
        dlpTaskTickets.setOrdersType("1");
        BeanUtils.copyProperties(saveFastDto.getDlpTaskTicket(), dlpTaskTickets);
        dlpTaskTickets.setTaskId(uniqueCode);
        // The incoming orders value is saved into taskOrders before orders is overwritten with the
        // new code.
        dlpTaskTickets.setTaskOrders(saveFastDto.getDlpTaskTicket().getOrders());
        String linOrder = CodeUtils.createUniqueCode("LYDH-", s);
        dlpTaskTickets.setOrders(uniqueCode);
        dlpTaskTickets.setCreatTime(new Date());
        dlpTaskTickets.setUseOrders(linOrder);
        dlpTaskTickets.setCreatId(AuthUtil.currentUser().getLoginno());
        dlpTaskTicketMapper.insert(dlpTaskTickets);

        // Hutool's ArrayUtil.isNotEmpty returns true for any non-null object that is not an array.
        // For these lists it is therefore only a null check, and the size test does the emptiness
        // check.
        if (ArrayUtil.isNotEmpty(saveFastDto.getFileAddList()) && (saveFastDto.getFileAddList().size() > 0)) {
            saveFastDto.getFileAddList().forEach(k -> {
                DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                // Every file entry needs a non-null id, or toString fails and the whole
                // transaction rolls back.
                dlpFileAndStausCenter.setIdx(k.getId().toString());
                dlpFileAndStausCenter.setOrders(uniqueCode);
                dlpFileAndStausCenter.setType(k.getFileType());
                fileAndStausCenterMapper.insert(dlpFileAndStausCenter);
            });
        }
        if (ArrayUtil.isNotEmpty(saveFastDto.getBakList())) {
            List<DlpTaskExpAndBaks> collect = saveFastDto.getBakList().stream().map(k -> {
                k.setOrders(uniqueCode);
                return k;
            }).collect(Collectors.toList());
            if (collect.size() > 0) {
                bakMapper.insertBatch(collect);
            }
        }
        if (ArrayUtil.isNotEmpty(saveFastDto.getPersonList())) {
            List<DlpTaskTicketPersons> collect = saveFastDto.getPersonList().stream().map(k -> {
                k.setOrders(uniqueCode);
                return k;
            }).filter(Objects::nonNull).collect(Collectors.toList());
            if (collect.size() > 0) {
                personMapper.insertBatch(collect);
            }
        }
        if (ArrayUtil.isNotEmpty(saveFastDto.getCenterList())) {
            List<DlpTaskProOnMaintenanceCenters> collect = saveFastDto.getCenterList().stream().map(k -> {
                k.setOrders(uniqueCode);
                // The incoming id is kept as centerId, so the new row records which center it came
                // from.
                k.setCenterId(k.getId());
                return k;
            }).filter(Objects::nonNull).collect(Collectors.toList());
            if (collect.size() > 0) {
                centerMapper.insertBatch(collect);
            }
        }
        return dlpTaskTickets;
    }


    /**
     * Returns only the ticket insert count; the child inserts do not add to it. The ticket fields
     * are filled by setTaskTicet from the linked record and the device copy.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int saveNormal(SaveNormalDto saveNormalDto) {
        String uniqueCode = CodeUtils.createUniqueCode("JXGD-", dlpTaskTicketMapper.selectBigName());
        DlpTaskTickets dlpTaskTickets = new DlpTaskTickets();
        setTaskTicet(dlpTaskTickets, saveNormalDto, uniqueCode);
        int insert = dlpTaskTicketMapper.insert(dlpTaskTickets);

        if (ArrayUtil.isNotEmpty(saveNormalDto.getFileAddList()) && (saveNormalDto.getFileAddList().size() > 0)) {
            saveNormalDto.getFileAddList().forEach(k -> {
                DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                dlpFileAndStausCenter.setIdx(k.getId().toString());
                dlpFileAndStausCenter.setOrders(uniqueCode);
                // Type is only set when the incoming fileType is non-empty, so an empty value
                // leaves the new row's type unset.
                if (ObjectUtil.isNotEmpty(k.getFileType())) {
                    dlpFileAndStausCenter.setType(k.getFileType());
                }
                fileAndStausCenterMapper.insert(dlpFileAndStausCenter);
            });
        }
        if (ArrayUtil.isNotEmpty(saveNormalDto.getPersonList()) && (saveNormalDto.getPersonList().size() > 0)) {
            personMapper.insertBatch(saveNormalDto.getPersonList().stream().map(k -> {
                k.setOrders(uniqueCode);
                return k;
            }).collect(Collectors.toList()));
        }
        if (ArrayUtil.isNotEmpty(saveNormalDto.getCenterList()) && (saveNormalDto.getCenterList().size() > 0)) {
            centerMapper.insertBatch(saveNormalDto.getCenterList().stream().map(k -> {
                k.setOrders(uniqueCode);
                k.setCenterId(k.getId());
                return k;
            }).collect(Collectors.toList()));
        }
        if (ArrayUtil.isNotEmpty(saveNormalDto.getBakList()) && (saveNormalDto.getBakList().size() > 0)) {
            bakMapper.insertBatch(saveNormalDto.getBakList().stream().map(k -> {
                k.setOrders(uniqueCode);
                return k;
            }).collect(Collectors.toList()));
        }

        return insert;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int updateNormal(String orders, String status, String topic) {
        // A count of zero means no ticket matched the orders code. The NoChangeException is a
        // RuntimeException subclass here, which rolls the transaction back.
        Integer integer = dlpTaskTicketMapper.updateStatus(orders, status, topic);
        if (integer <= 0) {
            throw new NoChangeException();
        }
        return integer;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int insertPerson(UpdateNormalDto updateNormalDto) {
        String orders = updateNormalDto.getOrders();
        // check returning true means the list is null or empty, which is rejected before anything
        // is written.
        if (check(updateNormalDto.getPersonList())) {
            throw new ValiteExption();
        }
        // Each person is stamped with the target ticket's orders code and a fresh creation time,
        // then inserted as one batch.
        List<DlpTaskTicketPersons> collect = updateNormalDto.getPersonList().stream().map(k -> {
            k.setOrders(orders);
            k.setCreatTime(new Date());
            return k;
        }).collect(Collectors.toList());
        int i = personMapper.insertBatch(collect);
        return i;
    }

    /**
     * Returns true for invalid input, meaning a null or empty list, and false otherwise.
     */
    private boolean check(List<DlpTaskTicketPersons> personList) {
        if (ArrayUtil.isEmpty(personList)) {
            return true;
        }
        if (personList.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Never returns false: any count of zero or less throws instead, so callers can use it purely
     * as a guard.
     */
    private boolean checkNoChange(int i) {
        if (i <= 0) {
            throw new NoChangeException();
        }
        return true;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int delPerson(List<Long> idx) {
        // If zero rows were deleted, NoChangeException is thrown and the transaction rolls back.
        int nums = personMapper.dels(idx);
        checkNoChange(nums);
        return nums;
    }

    /**
     * The orders code is read from the incoming ticket, so the caller must send it along with the
     * id that updateById uses.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public int updateParam(TicketUpdateRunDto ticketUpdateRunDto) {
        DlpTaskTickets dlpTaskTickets = ticketUpdateRunDto.getDlpTaskTicket();
        String orders = dlpTaskTickets.getOrders();
        dlpTaskTickets.setUpdateTime(new Date());
        int i = dlpTaskTicketMapper.updateById(dlpTaskTickets);
        // Each child list follows the same rule. Null leaves existing rows untouched. A non-null
        // list first deletes every row for this orders code and then inserts the list, so an empty
        // list clears them all. Deleting before inserting keeps rows that are sent again from
        // being duplicated.
        if (ArrayUtil.isNotEmpty(ticketUpdateRunDto.getBakList())) {
            List<DlpTaskExpAndBaks> collect = ticketUpdateRunDto.getBakList().stream().map(k -> {
                k.setOrders(orders);
                return k;
            }).collect(Collectors.toList());
            bakMapper.delByOrders(orders);
            if (collect.size() > 0) {
                bakMapper.insertBatch(collect);
            }
        }
        if (ArrayUtil.isNotEmpty(ticketUpdateRunDto.getPersonList())) {
            personMapper.delByOrders(orders);
            if (ticketUpdateRunDto.getPersonList().size() > 0) {
                personMapper.insertBatch(
                        ticketUpdateRunDto.getPersonList().stream().map(k -> {
                            k.setOrders(orders);
                            return k;
                        }).collect(Collectors.toList())
                );
            }

        }
        if (ArrayUtil.isNotEmpty(ticketUpdateRunDto.getFileAddList())) {
            fileAndStausCenterMapper.delByOrders(orders);
            if (ticketUpdateRunDto.getFileAddList().size() > 0) {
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
        // Unlike the other lists, centers are updated in place by id, with no delete or insert,
        // and a null or empty list is skipped.
        if (ArrayUtil.isNotEmpty(ticketUpdateRunDto.getCenterList()) && (ticketUpdateRunDto.getCenterList().size() > 0)) {
            ticketUpdateRunDto.getCenterList().forEach(k -> {
                centerMapper.updateById(k);
            });
        }
        return i;
    }


    /**
     * Copies the linked record into the new ticket and then overrides several fields. The linked
     * record's orderName goes to taskOrders, its id goes to idb and its orders goes to taskId.
     */
    private void setTaskTicet(DlpTaskTickets dlpTaskTickets, SaveNormalDto saveNormalDto, String uniqueCode) {
        DlpTaskProMains dlpTaskProMains = saveNormalDto.getDlpTaskTicket();
        BusDeviceCopy busDeviceCopy = saveNormalDto.getBusDeviceCopy();
        BeanUtils.copyProperties(saveNormalDto.getDlpTaskTicket(), dlpTaskTickets);
        dlpTaskTickets.setTaskOrders(dlpTaskProMains.getOrderName());
        dlpTaskTickets.setIdb(saveNormalDto.getDlpTaskTicket().getId());
        // Clearing the copied id lets the insert create a new ticket row instead of reusing the
        // linked record's id.
        dlpTaskTickets.setId(null);
        dlpTaskTickets.setOrders(uniqueCode);
        dlpTaskTickets.setCreatTime(new Date());
        dlpTaskTickets.setTaskId(dlpTaskProMains.getOrders());
        dlpTaskTickets.setProGroupId(dlpTaskProMains.getProGroupId());
        // The use code is seeded from the new ticket code, and any "JXGD-" in the result is
        // swapped for "LYDH-".
        String linOrder = CodeUtils.createUniqueCode("LYDH-", uniqueCode);
        linOrder = linOrder.replace("JXGD-", "LYDH-");
        dlpTaskTickets.setUseOrders(linOrder);
        // busDeviceCopy must be present, since the spec model, location and use department come
        // from it.
        dlpTaskTickets.setSpecModel(busDeviceCopy.getSpecModel());
        dlpTaskTickets.setLocation(busDeviceCopy.getLocation());
        dlpTaskTickets.setUseDept(busDeviceCopy.getUseDept());
    }


    @Override
    @Transactional
    public int updatePro(TicketUpdateParms ticketUpdateParms) {
        // Only entries flagged true are applied; a null flag value would fail on unboxing. The map
        // built by toMap gives no fixed order. For example, {"pro": true, "person": false, "file":
        // true} saves or updates the centers, inserts the files, and returns 2. Unknown keys are
        // still counted but do nothing.
        Map<String, Boolean> allPram = ticketUpdateParms.getAllPram();
        Map<String, Boolean> collect = allPram.entrySet().stream().filter(k -> k.getValue()).collect(Collectors.toMap(k -> k.getKey(), k -> k.getValue()));
        collect.forEach((k, v) -> {
            switch (k) {
                case "pro":
                    centerService.saveOrUpdateBatch(ticketUpdateParms.getCenterList());
                    break;
                case "person":
                    personService.saveOrUpdateBatch(ticketUpdateParms.getPersonList());
                    break;
                case "file":
                    // Each file entry is copied into a new link row. The link's idx takes the
                    // entry's id, and the link's own id is cleared so the insert creates a new
                    // row.
                    ticketUpdateParms.getFileAddList().forEach(z -> {
                        DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                        BeanUtil.copyProperties(z, dlpFileAndStausCenter);
                        dlpFileAndStausCenter.setIdx(z.getId().toString());
                        dlpFileAndStausCenter.setOrders(z.getOrders());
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
        // Uses the same true-flag selection and return count as updatePro, so the result is the
        // number of flags applied, not the number of rows removed.
        Map<String, Boolean> allPram = ticketUpdateParms.getAllPram();
        Map<String, Boolean> collect = allPram.entrySet().stream().filter(k -> k.getValue()).collect(Collectors.toMap(k -> k.getKey(), k -> k.getValue()));
        collect.forEach((k, v) -> {
            switch (k) {
                case "pro":
                    centerService.removeBatchByIds(ticketUpdateParms.getCenterList());
                    break;
                case "person":
                    // The persons are deleted through their personId values, not their row ids.
                    List<Long> collect1 = ticketUpdateParms.getPersonList().stream().map(z -> z.getPersonId()).collect(Collectors.toList());
                    personMapper.dels(collect1);
                    break;
                case "file":
                    ticketUpdateParms.getFileAddList().forEach(z -> {
                        DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                        BeanUtil.copyProperties(z, dlpFileAndStausCenter);
                        dlpFileAndStausCenter.setIdx(z.getId().toString());
                        dlpFileAndStausCenter.setId(null);
                        // The entity passed to QueryWrapper makes every non-null copied field an
                        // equality condition. A link row is deleted only when it matches all of
                        // them, with idx equal to the entry's id.
                        fileAndStausCenterMapper.delete(new QueryWrapper<>(dlpFileAndStausCenter));
                    });
                    break;
            }
        });
        return collect.size();
    }


}
