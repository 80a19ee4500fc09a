/*
 * Exposes REST endpoints under /fileOption for uploading files to object storage, binding uploaded
 * files to records, and deleting, querying and updating those records. The controller keeps no
 * state of its own: each handler passes request data to one of three injected services and returns
 * the result. Most handlers wrap it in AjaxResult, while the two upload endpoints return the
 * service output directly.
 */
package com.dorretia.sdhxgk.data.newly.controller;

import com.dorretia.mmbdf.service.commons.web.AjaxResult;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;
import com.dorretia.sdhxgk.data.newly.domain.dto.UpdateFIleDto;
import com.dorretia.sdhxgk.data.newly.service.DlpFileAddService;
import com.dorretia.sdhxgk.data.newly.service.impl.FileUploadServiceImpl;
import com.dorretia.sdhxgk.minio.service.ObjectTaskService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/fileOption")
public class FileController {
    @Autowired
    DlpFileAddService service;
    @Autowired
    ObjectTaskService objectTaskService;
    @Autowired
    FileUploadServiceImpl fileUpload;

    @GetMapping("/del/{id}")
    public AjaxResult delFIle(@PathVariable(name = "id") Long id){
        // The service's return value is wrapped in a success result whatever it holds, so a delete
        // that finds nothing is not reported as an error here.
        return AjaxResult.success(service.delFile(id));
    }

    /**
     * 单个上传
     * file:名字必须是file。
     * url：现在全是返回这个，下面那个是文件的名称。
     * @param file
     * @return
     */
    @PostMapping("up")
    public Map<String,Object> addfile(@RequestParam("file") MultipartFile file){
        // The map from the storage service is returned unchanged, so clients receive exactly the
        // keys that service sets, such as url and fileSize.
        Map<String, Object> update = objectTaskService.update(file);
        Long fileSize = (Long)update.get("fileSize");
        fileSize = fileSize/1024/1024;
        Object url = update.get("url");
        String originalFilename = file.getOriginalFilename();
        return update;
    }

    @PostMapping("upAll")
    public Object addfileAll(@RequestParam("file") List<MultipartFile> file){
        List<Map<String, Object>> list = fileUpload.fileUpAll(file);
        return list;
    }

    /**
     * 单个绑定文件
     * @param fileAdd
     * @return
     */
    @PostMapping("/insert")
    public AjaxResult saveFile(@RequestBody DlpFileAdd fileAdd){
        DlpFileAdd insert = fileUpload.insert(fileAdd);
        // The service returns null to signal failure, which becomes an error response.
        return insert != null ? AjaxResult.success(insert) : AjaxResult.error();
    }

    /**
     * 批量绑定图片，记录当前用户昵称
     * @param fileAdd
     * @return
     */
    @PostMapping("/insertImg")
    public AjaxResult saveImg(@RequestBody List<DlpFileAdd> fileAdd){
        // The current user's nickname is read before the batch insert so the service can record
        // who bound the images.
        String nickName = AuthUtil.currentUser().getNickName();
        Integer insert = fileUpload.insertImg(fileAdd,nickName);
        return insert != null ? AjaxResult.success(insert) : AjaxResult.error();
    }
    /**
     * 多个文件和原本的文件在一个模块。
     *
     * @param object
     * @return
     */
        @PostMapping("/insertAll")
    public AjaxResult saveAll(@RequestBody Object object){
        List<DlpFileAdd> list = fileUpload.insertAll(object);
        return list != null ? AjaxResult.success(list) : AjaxResult.error();
    }
    /**
     * 获取文件信息
     * @return
     */
    @RequestMapping(value = "/getFileMes", method = {RequestMethod.GET, RequestMethod.POST})
    public AjaxResult get(@RequestBody List<DlpFileAdd> list){
        List<DlpFileAdd> info = fileUpload.getInfo(list);
        return AjaxResult.success(info);
    }
    @GetMapping("/getAllByFildId")
    public AjaxResult getAllByFildId(@RequestParam("fileId") String fileId){
        List<DlpFileAdd> allByFildId = fileUpload.getAllByFildId(fileId);
        return AjaxResult.success(allByFildId);
    }
    @PostMapping("updateByFile")
    public AjaxResult updateByFiledId(UpdateFIleDto fIleDto){
        fileUpload.updateByFildId(fIleDto);
        return AjaxResult.success();
    }
}
