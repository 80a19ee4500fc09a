package com.dorretia.sdhxgk.minio.service;

import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * 上传相关操作
 */
public interface ObjectTaskService {
    /**
     * 上传(返回预签名地址)
     *
     * @param file 文件流
     * @return 返回结果
     */
    Map<String, Object> update(MultipartFile file);

    /**
     * 上传（返回永久地址）
     *
     * @param file 文件
     * @return 地址
     */
    Map<String, Object> updateOnBucketUrl(MultipartFile file);

    /**
     * 删除（没用版本控制）
     *
     * @param fileId 文件id
     * @return true或false
     */
    boolean delete(String fileId);

    /**
     * 删除（包括所有版本）
     *
     * @param fileId 文件id
     * @return true或false
     */
    boolean deleteVersion(String fileId);

    /**
     * 上传
     *
     * @param file 文件
     * @return 返回map，fileId：文件唯一id，url：访问地址，versionId：版本id
     */
    Map<String, Object> updateNormalUrl(MultipartFile file);
}
