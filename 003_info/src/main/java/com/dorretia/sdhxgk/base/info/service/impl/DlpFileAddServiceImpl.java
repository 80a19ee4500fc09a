/*
 * Handles files. Multipart uploads, the app package and its version string are delegated to
 * MinioTemplate. svgFileUpload writes an SVG string to the template's bucket through MinioClient
 * directly and returns a presigned link. deleteFile removes database records through the inherited
 * ServiceImpl helper.
 */
package com.dorretia.sdhxgk.base.info.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.base.info.constants.MinioTemplate;
import com.dorretia.sdhxgk.base.info.domain.DlpFileAdd;
import com.dorretia.sdhxgk.base.info.mapper.DlpFileAddMapper;
import com.dorretia.sdhxgk.base.info.service.DlpFileAddService;

import io.minio.GetPresignedObjectUrlArgs;
import io.minio.MinioClient;
import io.minio.PutObjectArgs;
import io.minio.http.Method;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传 服务实现类
 */
@Service
public class DlpFileAddServiceImpl extends ServiceImpl<DlpFileAddMapper, DlpFileAdd> implements DlpFileAddService {

    @Autowired
    private MinioTemplate minioTemplate;

    @Autowired
    private MinioClient minioClient;

    /**
     * 上传并返回各文件的访问地址
     */
    @Override
    public List<Object> fileUpLoad(List<MultipartFile> files) {
        // Only each result map's "filePath" entry is kept, in the order the template returns the
        // maps; the other record fields are dropped.
        return minioTemplate.upLoadFile(files).stream().map(m -> m.get("filePath")).collect(Collectors.toList());
    }

    @Override
    public List<Map<String, Object>> upLoadFile(List<MultipartFile> files) {
        return minioTemplate.upLoadFile(files);
    }

    /**
     * 上传安装包
     */
    @Override
    public Map<String, String> fileUpLoadOne(MultipartFile file) {
        return minioTemplate.upload(file);
    }

    @Override
    public String fileVersionList(String file) {
        return minioTemplate.fileVersionList(file);
    }

    /**
     * 以服务器本地文件更新安装包
     */
    @Override
    public Map<String, String> fileUpLoadTwo(String file) {
        return minioTemplate.uploadTwo(file);
    }

    /**
     * fileName: 对象名, content: svg文本; 同名覆盖, 返回访问地址
     */
    @Override
    @SneakyThrows
    public String svgFileUpload(Map<String, String> fileInfo) {
        String fileName = fileInfo.get("fileName");
        // The text is encoded as UTF-8, so the stored size is the byte count: "<svg/>" becomes 6
        // bytes.
        byte[] bytes = fileInfo.get("content").getBytes(StandardCharsets.UTF_8);
        // With the size known, a part size of -1 lets the MinIO client choose it; the SVG content
        // type lets browsers render the object.
        minioClient.putObject(PutObjectArgs.builder().bucket(minioTemplate.bucketName).object(fileName)
                .stream(new ByteArrayInputStream(bytes), bytes.length, -1).contentType("image/svg+xml").build());
        // The link is a presigned GET URL for the same object, valid for the client's default
        // expiry.
        return minioClient.getPresignedObjectUrl(GetPresignedObjectUrlArgs.builder()
                .method(Method.GET).bucket(minioTemplate.bucketName).object(fileName).build());
    }

    @Override
    public boolean deleteFile(String ids) {
        // Splitting "3,7" yields ids "3" and "7"; only database rows are removed here, and no
        // MinIO call touches the stored objects.
        return removeByIds(Arrays.asList(ids.split(",")));
    }
}
