/*
 * Declares file operations: uploads returning either access paths or full records, the app package
 * from a multipart file or a server-local path, its version string, an SVG text upload, and record
 * deletion by comma-separated ids.
 */
package com.dorretia.sdhxgk.base.info.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.base.info.domain.DlpFileAdd;

import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传 服务类
 */
public interface DlpFileAddService extends IService<DlpFileAdd> {

    List<Object> fileUpLoad(List<MultipartFile> files);

    List<Map<String, Object>> upLoadFile(List<MultipartFile> files);

    Map<String, String> fileUpLoadOne(MultipartFile file);

    String fileVersionList(String file);

    Map<String, String> fileUpLoadTwo(String file);

    String svgFileUpload(Map<String, String> fileInfo);

    boolean deleteFile(String ids);
}
