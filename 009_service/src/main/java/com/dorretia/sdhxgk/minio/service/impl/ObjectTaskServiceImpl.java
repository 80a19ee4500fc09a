/*
 * Stores uploaded multipart files as objects in one configured bucket of an S3-compatible store
 * through the injected AmazonS3 client, and deletes them again. All three upload methods follow
 * the same steps: reject an empty file, build metadata from the file's content type and size,
 * create the bucket if it is missing, put the object, then return a map with url, fileSize and
 * fileId. They differ in the key and the url: a snowflake id with a presigned url, a snowflake id
 * with a url joined from endpoint, bucket and key, or the original filename, where older versions
 * of that name are removed after the put. Both delete methods catch every exception and report it
 * as false.
 */
package com.dorretia.sdhxgk.minio.service.impl;

import cn.hutool.core.util.IdUtil;

import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.amazonaws.services.s3.model.VersionListing;
import com.dorretia.sdhxgk.minio.properties.MinioProperties;
import com.dorretia.sdhxgk.minio.service.ObjectTaskService;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 上传相关的实现
 */
@Service
public class ObjectTaskServiceImpl implements ObjectTaskService {
    /**
     * 注入minio客户端
     */
    @Resource
    private AmazonS3 amazonS3;
    /**
     * 注入配置文件
     */
    @Resource
    private MinioProperties minioProperties;
    /**
     * 上传
     *
     * @param file 文件流
     * @return 文件唯一寻址地址
     */
    @Override
    public Map<String,Object> update(MultipartFile file) {
        // An empty upload throws here instead of storing a zero-length object.
        if (file.isEmpty()) {
            throw new RuntimeException("文件为空");
        }
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType(file.getContentType());
        // The size comes from the multipart file, so the client knows the length before it reads
        // the stream.
        objectMetadata.setContentLength(file.getSize());
        // Each call draws a fresh snowflake id string as the key, so uploading the same file twice
        // gives two separate objects.
        String key = IdUtil.getSnowflakeNextIdStr();
        if (!amazonS3.doesBucketExistV2(minioProperties.getBucket())) {
            //如果桶不存在，先创建桶
            amazonS3.createBucket(minioProperties.getBucket());
        }
        try {
            // The file's stream goes straight into the request; an IOException from it is rethrown
            // unchecked in the catch below.
            PutObjectResult putObjectResult = amazonS3.putObject(new PutObjectRequest(minioProperties.getBucket(), key, file.getInputStream(), objectMetadata));
            // A null put result gives null instead of a map, so callers must check for null.
            if(putObjectResult==null){
                return null;
            }
            GeneratePresignedUrlRequest urlRequest=new GeneratePresignedUrlRequest(minioProperties.getBucket(),key);
            // The request sets no expiration, so the SDK default applies and the link is
            // time-limited. It is stored as a java.net.URL, while the other upload methods store a
            // String.
            URL url = amazonS3.generatePresignedUrl(urlRequest);
            Map<String,Object> resultMap=new HashMap<>();
            resultMap.put("url",url);
            resultMap.put("fileSize",file.getSize());
            resultMap.put("fileId",key);
            return resultMap;
        }catch (IOException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * 上传
     *
     * @param file 文件流
     * @return 文件url地址，由endpoint、桶名和文件id拼接而成
     */
    @Override
    public Map<String,Object> updateOnBucketUrl(MultipartFile file) {
        if (file.isEmpty()) {
            throw new RuntimeException("文件为空");
        }
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType(file.getContentType());
        objectMetadata.setContentLength(file.getSize());
        String key = IdUtil.getSnowflakeNextIdStr();
        if (!amazonS3.doesBucketExistV2(minioProperties.getBucket())) {
            //如果桶不存在，先创建桶
            amazonS3.createBucket(minioProperties.getBucket());
        }
        try {
            PutObjectResult putObjectResult = amazonS3.putObject(new PutObjectRequest(minioProperties.getBucket(), key, file.getInputStream(), objectMetadata));
            if(putObjectResult==null){
                return null;
            }
            Map<String,Object> resultMap=new HashMap<>();
            resultMap.put("url",minioProperties.getEndpoint()+"/"+minioProperties.getBucket()+"/"+key);
            resultMap.put("fileSize",file.getSize());
            resultMap.put("fileId",key);
            return resultMap;
        }catch (IOException e){
            throw new RuntimeException(e);
        }
    }

    /**
     * 删除
     *
     * @param fileId 文件id
     * @return true或false
     */
    @Override
    public boolean delete(String fileId) {
        // Stays false unless deleteObject returns without throwing.
        boolean result=false;
        try{
            // On a versioned bucket this only adds a delete marker, and the older versions stay.
            amazonS3.deleteObject(minioProperties.getBucket(),fileId);
            result=true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除
     *
     * @param fileId 文件id，删除后无法恢复旧版本
     * @return true或false
     */
    @Override
    public boolean deleteVersion(String fileId){
        boolean result=false;
        try{
            // The plain delete runs first, so its delete marker shows up in the listing below and
            // is removed along with the data versions.
            amazonS3.deleteObject(minioProperties.getBucket(),fileId);
            VersionListing versionListing = amazonS3.listVersions(minioProperties.getBucket(), fileId);
            // listVersions按前缀匹配，只保留与该文件id完全相同的版本
            List<String> collect = versionListing.getVersionSummaries().stream().filter(k -> k.getKey().equals(fileId)).map(k -> k.getVersionId()).collect(Collectors.toList());
            // Each listed version is deleted by its id, so no version of the key is left to
            // restore.
            collect.forEach(k->amazonS3.deleteVersion(minioProperties.getBucket(),fileId,k));
            result=true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 上传
     *
     * @param file 文件流
     * @return 返回地址
     */
    @Override
    public Map<String, Object> updateNormalUrl(MultipartFile file) {
        if (file.isEmpty()) {
            throw new RuntimeException("文件为空");
        }
        ObjectMetadata objectMetadata = new ObjectMetadata();
        objectMetadata.setContentType(file.getContentType());
        objectMetadata.setContentLength(file.getSize());
        // The original filename is the key, so a new upload with the same name replaces the
        // visible object at that key.
        String key = file.getOriginalFilename();
        if (!amazonS3.doesBucketExistV2(minioProperties.getBucket())) {
            //如果桶不存在，先创建桶
            amazonS3.createBucket(minioProperties.getBucket());
        }
        try {
            // 先列出同名文件的所有旧版本（listVersions按前缀匹配，只保留同名的版本），新文件上传成功后再删除
            VersionListing versionListing = amazonS3.listVersions(minioProperties.getBucket(), key);
            // Versions are listed before the put, so the new version cannot be in this list.
            List<String> collect = versionListing.getVersionSummaries().stream().filter(k -> k.getKey().equals(key)).map(k -> k.getVersionId()).collect(Collectors.toList());
            PutObjectResult putObjectResult = amazonS3.putObject(new PutObjectRequest(minioProperties.getBucket(), key, file.getInputStream(), objectMetadata));
            if(putObjectResult==null){
                return null;
            }
            // Example: old versions v1 and v2 exist and the put returns v3, so v1 and v2 are
            // deleted and only v3 remains. When the put returns no version id, as on an
            // unversioned bucket, nothing is deleted.
            collect.stream().filter(k -> putObjectResult.getVersionId() != null && !k.equals(putObjectResult.getVersionId())).forEach(k->amazonS3.deleteVersion(minioProperties.getBucket(),key,k));
            Map<String,Object> resultMap=new HashMap<>();
            resultMap.put("url",minioProperties.getEndpoint()+"/"+minioProperties.getBucket()+"/"+key);
            resultMap.put("fileSize",file.getSize());
            resultMap.put("fileId",key);
            // This is null when the put returns no version id.
            resultMap.put("versionId",putObjectResult.getVersionId());
            return resultMap;
        }catch (IOException e){
            throw new RuntimeException(e);
        }
    }

}
