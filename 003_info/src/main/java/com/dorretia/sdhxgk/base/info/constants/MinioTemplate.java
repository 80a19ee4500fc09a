/*
 * Stores files in a MinIO bucket and reports the versions of a single install package. upload and
 * uploadTwo write the package under the fixed key FILE_PATH, one from a stream and one from a
 * local path. fileVersionList counts the stored versions of that key to build a version string.
 * upLoadFile stores any files under unique keys, signs a download URL for each, and saves one
 * metadata record per file in a single batch. The bucket name and the base version come from
 * configuration.
 */
package com.dorretia.sdhxgk.base.info.constants;

import com.alibaba.fastjson.JSON;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.base.info.domain.DlpFileAdd;
import com.dorretia.sdhxgk.base.info.service.DlpFileAddService;

import io.minio.GetPresignedObjectUrlArgs;
import io.minio.ListObjectsArgs;
import io.minio.MinioClient;
import io.minio.PutObjectArgs;
import io.minio.Result;
import io.minio.UploadObjectArgs;
import io.minio.http.Method;
import io.minio.messages.Item;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * minio工具类
 */
@Component
public class MinioTemplate {
    @Autowired
    private MinioClient minioClient;

    @Autowired
    private DlpFileAddService dlpFileAddService;

    @Value("${spring.minio.bucket}")
    public String bucketName;

    @Value("${soft.version}")
    public String version;

    /**
     * 安装包在minio中的对象路径
     */
    private static final String FILE_PATH = "app/设备智能管理.apk";

    /**
     * 文件上传（上传安装包文件流）
     *
     * @param file
     * @return
     */
    public Map<String, String> upload(MultipartFile file) {
        // Every call writes the same key, so each upload replaces the current package, or adds a
        // version if the bucket keeps versions.
        String filename = FILE_PATH;
        try {
            InputStream inputStream = file.getInputStream();

            // A size of -1 means the length is unknown, so the client sends the stream in
            // multipart parts of 10 MiB.
            minioClient.putObject(PutObjectArgs.builder()
                    .bucket(bucketName)
                    .object(filename)
                    .stream(inputStream, -1, 10 * 1024 * 1024)
                    .build());

        } catch (Exception e) {
            // Failures are only printed; null is returned either way, so the caller cannot tell
            // success from failure.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 文件上传（上传指定文件地址）
     *
     * @param filepath
     * @return
     */
    public Map<String, String> uploadTwo(String filepath) {
        String filename = FILE_PATH;
        try {
            // Reads the file at the given local path and writes it under the same fixed package
            // key.
            minioClient.uploadObject(UploadObjectArgs.builder()
                    .bucket(bucketName)
                    .object(filename)
                    .filename(filepath)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }




    public String fileVersionList(String oldversion) {
        // 查询对象版本
        List<String> versionList = new ArrayList<>();
        Iterable<Result<Item>> results = new Iterable<Result<Item>>() {
            @Override
            public Iterator<Result<Item>> iterator() {
                return null;
            }
        };
        try {
            // Lists every object version under the "app" prefix of bucket "sdhxgk" and keeps the
            // version ids whose key equals FILE_PATH.
            results = minioClient.listObjects(ListObjectsArgs.builder()
                    .includeVersions(true).bucket("sdhxgk").prefix("app")
                    .recursive(true).build());
            System.out.println(results);
            // The result is the configured version plus the count, e.g. version "1.2" with three
            // stored versions gives "1.2.3", and with none it gives "1.2.0".
            for (Result<Item> result : results) {
                if (FILE_PATH.equals(result.get().objectName())) {
                    versionList.add(result.get().versionId());
                }
            }
        } catch (Exception e) {
            // The return in finally discards this exception, so the method always yields a string
            // built from the versions counted so far.
            throw new RuntimeException();
        } finally {
            // 查询失败时也返回已统计到的版本号
            return versionList.size()>0?version+"."+versionList.size():version+".0";
        }
    }

    public List<Map<String,Object>> upLoadFile(List<MultipartFile> files) {
        List<DlpFileAdd> saveCollections=new ArrayList<>();
        List<Map<String,Object>> res=new ArrayList<>();
        for (MultipartFile file:files) {
            // Only the last path segment of the client's file name is kept; it serves as the
            // object key's suffix and as the recorded name.
            String fileName = baseNameOf(file.getOriginalFilename());
            String url=null;
            try {
                InputStream inputStream = file.getInputStream();

                // A random prefix keeps same-named files from sharing one object key.
                String objectName = UUID.randomUUID() + "/" + fileName;
                minioClient.putObject(PutObjectArgs.builder()
                        .bucket(bucketName)
                        .object(objectName)
                        .stream(inputStream, -1, 10 * 1024 * 1024)
                        .build());
                 // If upload or signing fails, an exception is thrown and nothing is saved.
                 url = minioClient.getPresignedObjectUrl(
                        GetPresignedObjectUrlArgs.builder()
                                .method(Method.GET)
                                .bucket(bucketName)
                                .object(objectName)
                                .build());

            } catch (Exception e) {
                e.printStackTrace();
                // Rethrowing stops the whole loop, so objects already stored for earlier files
                // stay in the bucket without records.
                throw new RuntimeException(e);
            }
            Map<String,Object> update=new HashMap<>();
            int i = fileName.lastIndexOf(".");
            // The suffix is the text after the last dot, e.g. "a.tar.gz" gives "gz"; a name
            // without a dot yields the whole name.
            String fileSuffix = fileName.substring(i + 1);
            // Size is in KB, rounded half-up to two places, e.g. 1000 bytes gives 0.9765625 and
            // then 0.98.
            double fileSize=Double.valueOf(file.getSize())/1024;
            BigDecimal decimal=new BigDecimal(fileSize);
            double size=decimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

            update.put("fileName",fileName);
            update.put("fileSuffix",fileSuffix);
            update.put("exportTime",new Date());
            update.put("author",AuthUtil.currentUser().getNickName());
            update.put("filePath",url);
            update.put("size",size);
            res.add(update);
            // The map becomes a DlpFileAdd through a JSON round trip, so its keys must match that
            // class's property names.
            String json = JSON.toJSONString(update);
            DlpFileAdd dlpFileAdd = JSON.parseObject(json, DlpFileAdd.class);
            saveCollections.add(dlpFileAdd);
        }
        // All records are saved in one batch after the loop.
        dlpFileAddService.saveBatch(saveCollections);
        return res;

    }

    /**
     * Cuts at the last '/' or '\', e.g. C:\docs\a.pdf gives a.pdf; with no separator the index is
     * -1 and the whole name is kept.
     */
    private static String baseNameOf(String originalFilename) {
        if (originalFilename == null) {
            return null;
        }
        int i = Math.max(originalFilename.lastIndexOf('/'), originalFilename.lastIndexOf('\\'));
        return originalFilename.substring(i + 1);
    }




}
