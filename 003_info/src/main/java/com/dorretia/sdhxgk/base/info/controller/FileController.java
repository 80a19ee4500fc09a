/*
 * Routes file operations to DlpFileAddService: multi-file and single-file uploads, version listing
 * and a lookup by a file string, SVG upload from a key-value body, and deletion by ids. Every
 * endpoint returns the service's result inside a success AjaxResult, and the controller does no
 * validation or conversion of its own.
 */
package com.dorretia.sdhxgk.base.info.controller;

import com.dorretia.mmbdf.framework.cores.controller.BaseController;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.base.info.service.DlpFileAddService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/file")
public class FileController extends BaseController {

	@Autowired
	private DlpFileAddService fileService;

	/**
	 * 文件上传方法
	 *
	 * @return 保存地址
	 */
	@PostMapping("/fileUpLoad")
	public AjaxResult fileUpLoad(@RequestParam("file") List<MultipartFile> files) {
		// The files come from the multipart part named file, which may repeat to carry several
		// files.
		return AjaxResult.success(fileService.fileUpLoad(files));
	}


	@PostMapping("/upLoadFile")
	public AjaxResult upLoadFile(@RequestParam("file") List<MultipartFile> files) {
		// Reads the same multipart part as fileUpLoad but calls a different service method.
		return AjaxResult.success(fileService.upLoadFile(files));
	}

	/**
	 * 文件上传方法(一个)
	 */
	@PostMapping("/fileUpLoadOne")
	public AjaxResult fileUpLoadOne(@RequestParam(value = "file") MultipartFile file) {
		return AjaxResult.success(fileService.fileUpLoadOne(file));
	}

	/**
	 * 文件版本查询
	 */
	@GetMapping("/fileVersionList")
	public AjaxResult fileVersionList(@RequestParam(value = "file") String file) {
		// The file parameter is passed on as a plain string for the service to interpret.
		return AjaxResult.success(fileService.fileVersionList(file));
	}

	/**
	 * 文件下载
	 */
	@GetMapping("/fileUpLoadTwo")
	public AjaxResult fileUpLoadTwo(@RequestParam(value = "file") String file) {
		// A GET that takes a file string; the service's result goes back as JSON data inside
		// AjaxResult, not as a streamed file.
		return AjaxResult.success(fileService.fileUpLoadTwo(file));
	}

	@PostMapping("/svgFileUpload")
	public AjaxResult svgFileUpload(@RequestBody Map<String,String> fileInfo) {
		// The body is a string-to-string map handed over unchanged, and the fixed message is
		// returned alongside the service result.
		return AjaxResult.success("文件上传或修改成功!",fileService.svgFileUpload(fileInfo));
	}

	/**
	 * 删除文件
	 */
	@GetMapping("/deleteFile")
	public AjaxResult deleteFile(@RequestParam(value = "ids") String ids) {
		// ids is passed on as the raw string; unlike the other controllers, it is not split here.
		return AjaxResult.success(fileService.deleteFile(ids));
	}
}
