/*
 * Service for uploaded files and their DlpFileAdd records: it accepts a Spring MultipartFile
 * upload and declares single and batch inserts, lookups and updates of those records.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.dto.UpdateFIleDto;

import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传服务类
 *
 */
public interface FileUploadService {

    /**
     * Returns a loosely typed map, so callers read its entries by string key.
     */
    Map<String, Object> fileUp(MultipartFile file);

    DlpFileAdd insert(DlpFileAdd dlpFile);

    // 批量插入信息
    List<DlpFileAdd> insertAll(Object dto);

    List<DlpFileAdd> getInfo(List<DlpFileAdd> dto);

    List<DlpFileAdd> getAllByFildId(String logId);

    Integer updateByFildId(UpdateFIleDto updateDto);

    /**
     * Returns nothing, so its effect shows only through stored changes or exceptions.
     */
    void changeFile(String belongId, List<DlpFileAdd> list);

    Integer insertImg(List<DlpFileAdd> files, String report);
}
