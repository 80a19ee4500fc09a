/*
 * Stores supervision records together with links to uploaded files; each link row ties a
 * DlpFileAdd id and file type to the record's orders value. saveAll inserts a record with a
 * generated onlyId and the creator's details, then saves links for the given files. updateValue
 * updates the record and replaces all its links. getInfo returns the record with its files grouped
 * by link type. Links are found only through orders, so records that share an orders value share
 * links.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervision;
import com.dorretia.sdhxgk.data.newly.domain.DlpDeviceSupervisionFile;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision.DlpDeviceSupervisionAddDto;
import com.dorretia.sdhxgk.data.newly.domain.dto.dlpDeviceSupervision.DlpDeviceSupervisionInfoDto;
import com.dorretia.sdhxgk.data.newly.mapper.DlpDeviceSupervisionFileMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpDeviceSupervisionMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAddMapper;
import com.dorretia.sdhxgk.data.newly.service.DlpDeviceSupervisionFileService;
import com.dorretia.sdhxgk.data.newly.service.DlpDeviceSupervisionService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (DlpDeviceSupervision)表服务实现类
 */
@Service
public class DlpDeviceSupervisionServiceImpl extends ServiceImpl<DlpDeviceSupervisionMapper, DlpDeviceSupervision> implements DlpDeviceSupervisionService {


    /**
     * 用于拼接统一的id
     */
    private static final String PRE="SBJZ-";
    /**
     * Reads the file rows that getInfo returns for each link.
     */
    @Autowired
    DlpFileAddMapper dlpFileAddMapper;
    @Autowired
    DlpDeviceSupervisionMapper dlpDeviceSupervisionMapper;

    /**
     * Used only to read links in getInfo; link writes go through the file service below, whose
     * remove and saveBatch take a wrapper and a list.
     */
    @Autowired
    DlpDeviceSupervisionFileMapper dlpDeviceSupervisionFileMapper;
    @Autowired
    DlpDeviceSupervisionFileService dlpDeviceSupervisionFileService;

    @Override
    public List<DlpDeviceSupervision> queryAll(DlpDeviceSupervision dlpDeviceSupervision) {

        // Filtering is whatever the mapper's queryAll does with the entity.
        List<DlpDeviceSupervision> list=  dlpDeviceSupervisionMapper.queryAll(dlpDeviceSupervision);
        return list;
    }

    /**
     * 修改对应的值
     *
     * @param addDto
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)

    public int updateValue(DlpDeviceSupervisionAddDto addDto) {
        // The record is updated by its id with updateTime set to now; the other columns come from
        // the DTO as sent.
        DlpDeviceSupervision dlpDeviceSupervision = addDto.getDlpDeviceSupervision();
        dlpDeviceSupervision.setUpdateTime(new Date());
        AuthUtil.currentUser();
        int insert=dlpDeviceSupervisionMapper.updateById(dlpDeviceSupervision);

        // 3.如果有 删除对应的附件
        String orders = dlpDeviceSupervisionMapper.selectById(dlpDeviceSupervision.getId()).getOrders();
        // orders is read back from the stored row after the update rather than taken from the DTO,
        // so links are matched to the value now in the table. A missing row makes getOrders throw,
        // and the update rolls back.
        LambdaQueryWrapper<DlpDeviceSupervisionFile> wrapper=new LambdaQueryWrapper<>();
        wrapper.eq(DlpDeviceSupervisionFile::getOrders,orders);
        // Every existing link for this orders value is removed before the new ones are saved, so
        // the request's list becomes the full set; with an empty or missing list the record ends
        // with no links.
        dlpDeviceSupervisionFileService.remove(wrapper);

        // 4.如果新增对应的附件
        if (ArrayUtil.isNotEmpty(addDto.getDlpFileAddList())){
            List<DlpFileAdd> dlpFileAddList = addDto.getDlpFileAddList();
            // Entries with an empty id are dropped, and each remaining one becomes a link through
            // conver.
            List<DlpDeviceSupervisionFile> collect = dlpFileAddList.stream().filter(k->  ObjectUtil.isNotEmpty(k.getId())  ).map(k -> conver(k, orders)).collect(Collectors.toList());
            dlpDeviceSupervisionFileService.saveBatch(collect);
        }
       return insert;
    }


    @Override
    @Transactional(rollbackFor = RuntimeException.class)

    public DlpDeviceSupervision saveAll(DlpDeviceSupervisionAddDto addDto) {

        // Hutool's snowflake id is a time-ordered 64-bit number written in decimal, so onlyId
        // reads "SBJZ-" followed by those digits.
        String s = IdUtil.getSnowflakeNextIdStr();
        DlpDeviceSupervision dlpDeviceSupervision = addDto.getDlpDeviceSupervision();
        dlpDeviceSupervision.setOnlyId(PRE+s);
        dlpDeviceSupervision.setCreatTime(new Date());
        SysUser currentUser = AuthUtil.currentUser();
        dlpDeviceSupervision.setCreatName(currentUser.getNickName());
        // creatId holds the login number, not the numeric user id.
        dlpDeviceSupervision.setCreatId(currentUser.getLoginno());
        //1 主要表新增
        dlpDeviceSupervisionMapper.insert(dlpDeviceSupervision);

        // 2.附件表新增
        if (ArrayUtil.isNotEmpty(addDto.getDlpFileAddList())){
            List<DlpFileAdd> dlpFileAddList = addDto.getDlpFileAddList();
            // saveAll does not generate orders, so the links carry whatever orders value the
            // record was sent with.
            List<DlpDeviceSupervisionFile> collect = dlpFileAddList.stream().filter(k->  ObjectUtil.isNotEmpty(k.getId())  ).map(k -> conver(k, dlpDeviceSupervision.getOrders())).collect(Collectors.toList());
            dlpDeviceSupervisionFileService.saveBatch(collect);
        }
      return dlpDeviceSupervision;
    }

    /**
     * 转换对象
     * @param dlpFileAdd
     * @return
     */
    public DlpDeviceSupervisionFile conver(DlpFileAdd dlpFileAdd,String orders){
        // The link stores the file row's id as idx and its fileType as type; getInfo later groups
        // by that type and looks files up by idx.
        DlpDeviceSupervisionFile dlpDeviceSupervisionFile=new DlpDeviceSupervisionFile();
        dlpDeviceSupervisionFile.setIdx(dlpFileAdd.getId());
        dlpDeviceSupervisionFile.setOrders(orders);
        dlpDeviceSupervisionFile.setType(dlpFileAdd.getFileType());
        return  dlpDeviceSupervisionFile;
    }

    /**
     * 获取对应的信息
     * @param id
     * @return
     */
    @Override
    public DlpDeviceSupervisionInfoDto getInfo(Long id) {
        // A missing id makes getOrders throw a NullPointerException.
        DlpDeviceSupervision dlpDeviceSupervision = dlpDeviceSupervisionMapper.selectById(id);
        String orders = dlpDeviceSupervision.getOrders();
        // 用来获取对应的附件
        LambdaQueryWrapper<DlpDeviceSupervisionFile> wrapper=new LambdaQueryWrapper<>();
        wrapper.eq(DlpDeviceSupervisionFile::getOrders,orders);
        // Collectors.groupingBy below throws a NullPointerException if any link has a null type,
        // so every saved link needs a file type. Example: links of types A, A and B give {A: [two
        // files], B: [one file]}.
        List<DlpDeviceSupervisionFile> list= dlpDeviceSupervisionFileMapper.selectList(wrapper);
        // 对应的所有类型
        Map<String, List<DlpDeviceSupervisionFile>> collect =  list.stream().collect(Collectors.groupingBy(DlpDeviceSupervisionFile::getType));
        // 数据的统一返回数据结构
        Map<String, List<DlpFileAdd>> dlpFileAdd=new HashMap<>();
        // Files are loaded with one query per link, and the map's order follows HashMap, not the
        // order in which the links were saved.
        collect.forEach((k,v)->{
            List<DlpFileAdd> fileAddList=new ArrayList<>();
            v.forEach(key->{
                Long idx = key.getIdx();
                LambdaQueryWrapper<DlpFileAdd> wrapperFile=new LambdaQueryWrapper<>();
                wrapperFile.eq(DlpFileAdd::getId,idx);
                // idx holds the file row id; selectOne adds a null entry when no row matches.
                fileAddList.add(dlpFileAddMapper.selectOne(wrapperFile));
            });
            dlpFileAdd.put(k,fileAddList);
        });
        DlpDeviceSupervisionInfoDto dlpDeviceSupervisionInfoDto=new DlpDeviceSupervisionInfoDto();
        dlpDeviceSupervisionInfoDto.setDlpDeviceSupervision(dlpDeviceSupervision);
        dlpDeviceSupervisionInfoDto.setDlpFileAdd(dlpFileAdd);
        return dlpDeviceSupervisionInfoDto;
    }
}
