/*
 * Uploads files to object storage and shapes each result into a map, then persists those maps as
 * DlpFileAdd rows that share one generated fileId and reads them back. fileUp and fileUpAll return
 * maps whose fileName, filePath and size keys are what insertAll later reads, so both sides must
 * agree on the key names. changeFile keeps the DlpFileAndStausCenter link rows for one orders
 * value in step with a given list of files by deleting stale links and adding new ones.
 */
package com.dorretia.sdhxgk.data.newly.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.NumberUtil;

import com.alibaba.nacos.common.utils.UuidUtils;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAndStausCenter;
import com.dorretia.sdhxgk.data.newly.domain.dto.UpdateFIleDto;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAddMapper;
import com.dorretia.sdhxgk.data.newly.mapper.DlpFileAndStausCenterMapper;
import com.dorretia.sdhxgk.data.newly.service.FileUploadService;
import com.dorretia.sdhxgk.minio.service.ObjectTaskService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FileUploadServiceImpl implements FileUploadService {
    @Autowired
    ObjectTaskService objectTaskService;
    @Autowired
    DlpFileAddMapper dlpFileAddMapper;
    @Autowired
    DlpFileAndStausCenterMapper centerMapper;
    @Autowired
    DlpFileAddMapper fileAddMapper;
    @Override
    public Map<String, Object> fileUp(MultipartFile file) {
        // The upload result map is reused as the response; its url, fileSize and fileId keys are
        // renamed or dropped below before it reaches the caller.
        Map<String, Object>  update = objectTaskService.update(file);
        // The cast assumes the upload stored fileSize as a Long; any other numeric type would
        // throw ClassCastException.
        Long fileSize=(Long)update.get("fileSize");
        String name = file.getOriginalFilename();
        update.put("fileName",name);
        LocalDateTime now = LocalDateTime.now();
        String format = "yyyy-MM-dd HH:mm:ss";
        update.put("exportTime", DateUtil.format(now,format));
        update.put("size", fileSize);
        //未登录时作者记为外部人员
        String user=null;
        // Any exception from the login lookup, not only a missing user, falls back to the
        // placeholder author.
        try {
            user=AuthUtil.currentUser().getNickName();
        }catch (Exception e){
            user="外部人员新增";
        }
        update.put("author", user);
        update.put("filePath", update.get("url"));
        update.remove("url");
        update.remove("fileSize");
        update.remove("fileId");
        //大小转换为M
        double aDouble = Double.valueOf(fileSize);
        Double quote = Double.valueOf(NumberUtil.decimalFormat("0.00",NumberUtil.div(aDouble,1024 * 1024 * 1F)));
        return update;
    }

    /**
     * Uploads each file in order through fileUp; if one file throws, the results collected so far
     * are discarded, though the earlier uploads have already been sent.
     */
    public List<Map<String, Object>> fileUpAll(List<MultipartFile> list) {
        ArrayList<Map<String, Object>> arrayList = new ArrayList<>();
        for (MultipartFile multipartFile : list) {
            Map<String, Object> stringObjectMap = fileUp(multipartFile);
            arrayList.add(stringObjectMap);
        }
        return arrayList ;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public List<DlpFileAdd> insertAll(Object object) {
        List<DlpFileAdd> list = new ArrayList<>();
        ArrayList<Map<String,Object>> arrayList = new ArrayList<>();

        //关联查询的uuid
        int count=0;
        // One UUID per call: every row inserted in this batch gets the same fileId, which
        // getAllByFildId then uses to fetch the whole batch.
        String s = UuidUtils.generateUuid();
        // The argument must be a list of maps shaped like fileUp's output; anything else fails
        // this cast.
        arrayList = (ArrayList) object;

        for (Map<String,Object> hashMap : arrayList) {
            // size is read as bytes and stored as megabytes rounded to two places, e.g. 1572864
            // bytes gives 1572864 / 1048576 = 1.50.
            double fileSize = Double.valueOf(hashMap.get("size").toString());
            fileSize= Double.valueOf(NumberUtil.decimalFormat("0.00",NumberUtil.div(fileSize,1024*1024*1F)));
            Object name = hashMap.get("fileName");
            DlpFileAdd dlpFileAdd = new DlpFileAdd();
            dlpFileAdd.setFileId(s);
            dlpFileAdd.setFileName((String) name);
            dlpFileAdd.setExportTime(LocalDateTime.now());
            dlpFileAdd.setFilePath((String) hashMap.get("filePath"));

            dlpFileAdd.setSize(fileSize);
            //未登录时作者记为外部人员
            String userName;
            try {
                userName= AuthUtil.currentUser().getNickName();
            }catch (Exception e){
                userName="外部人员写入";
            }
            dlpFileAdd.setAuthor(userName);
            // insert sets exportTime again with its own now(), so the value set above is not the
            // one stored.
            DlpFileAdd insert = insert(dlpFileAdd);
            list.add(insert);
        }

        return list;
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public DlpFileAdd insert(DlpFileAdd fileAdd) {
        fileAdd.setExportTime(LocalDateTime.now());

        dlpFileAddMapper.insert(fileAdd);
        fileAdd.setFileType("1");
        return fileAdd;
    }

    @Override
    public List<DlpFileAdd> getInfo(List<DlpFileAdd> list) {
        List<DlpFileAdd> arrays = new ArrayList<>();
        for (DlpFileAdd temp : list) {
            String fileId = temp.getFileId();
            LambdaQueryWrapper<DlpFileAdd> wrapper = new LambdaQueryWrapper<>();
            // Rows are matched on fileId plus exportTime because a batch from insertAll shares one
            // fileId; if no row matches, null is added to the result, and MyBatis-Plus selectOne
            // throws when more than one row matches.
            wrapper.eq(DlpFileAdd::getFileId,fileId)
                    .eq(DlpFileAdd::getExportTime,temp.getExportTime());
            DlpFileAdd dlpFileAdd = dlpFileAddMapper.selectOne(wrapper);
            arrays.add(dlpFileAdd);
        }
        return arrays;
    }

    @Override
    public List<DlpFileAdd> getAllByFildId(String id) {
        LambdaQueryWrapper<DlpFileAdd> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpFileAdd::getFileId,id);
        List<DlpFileAdd> list = dlpFileAddMapper.selectList(wrapper);
        return list;
    }

    @Override
    public Integer updateByFildId(UpdateFIleDto dto) {
        dto.getOrders();
        return null;
    }

    /**
     * 当传dlp_file_add为空时 不要忘了删除关联表的数据
     * @param orders
     * @param fileAdds
     */
    @Override
    public void changeFile(String orders, List<DlpFileAdd> fileAdds) {
        //从关联表获取数据
        LambdaQueryWrapper<DlpFileAndStausCenter> centerLambdaQueryWrapper = new LambdaQueryWrapper<>();
        centerLambdaQueryWrapper.eq(DlpFileAndStausCenter::getOrders,orders);
        List<DlpFileAndStausCenter> delfile = centerMapper.selectList(centerLambdaQueryWrapper);


        // Working copies: matches are removed from these while the original lists are iterated, so
        // the lists being looped over are never modified.
        List<DlpFileAdd> addListEnd = fileAdds.stream().collect(Collectors.toList());
        List<DlpFileAndStausCenter> delListEnd = delfile.stream().collect(Collectors.toList());
        //相同值 删
        delfile.forEach(k->{
            // idx holds the file row id as a string; a non-numeric value throws
            // NumberFormatException.
            Long idx = Long.parseLong(k.getIdx());
            fileAdds.forEach(v->{
                // A link and a file with the same id are both left alone; e.g. links with idx 1
                // and 2 and files with ids 2 and 3 leave link 1 to delete and file 3 to link.
                if(idx.equals(v.getId())){
                    addListEnd.remove(v);
                    delListEnd.remove(k);
                }
            });
        });
        //需删数据
        if(ArrayUtil.isNotEmpty(delListEnd)){
            delListEnd.forEach(l->{
                Long id = l.getId();
                // Deletes the stale link row and also the file row it pointed to.
                centerMapper.deleteById(id);
                fileAddMapper.deleteById(l.getIdx());
            });
        }
        //需添加的数据 fileadd没数据 centermapper没数据
        if(ArrayUtil.isNotEmpty(addListEnd)){
            addListEnd.forEach(k->{
                DlpFileAndStausCenter dlpFileAndStausCenter = new DlpFileAndStausCenter();
                // New link rows store the file id as a string in idx under this orders value; the
                // file rows themselves are expected to exist already.
                dlpFileAndStausCenter.setIdx(String.valueOf(k.getId()));
                dlpFileAndStausCenter.setOrders(orders);
                centerMapper.insert(dlpFileAndStausCenter);
            });
        }
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public Integer insertImg(List<DlpFileAdd> fileAdd,String name) {
        // Bulk insert delegated to the mapper with the extra name argument; the mapper's Integer
        // result is returned as is.
        Integer integer = dlpFileAddMapper.insertBactch(fileAdd, name);
        return integer;
    }
}
