/*
 * Turns a posted path into a QR code for a fixed "localhost/static/h5" base. The image comes back
 * as a Base64 PNG string inside an AjaxResult, styled by the injected QrConfig bean.
 */
package com.dorretia.sdhxgk.unpeek.controller;

import cn.hutool.extra.qrcode.QrCodeUtil;
import cn.hutool.extra.qrcode.QrConfig;
import cn.hutool.http.server.HttpServerResponse;

import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/qr")
@RestController
public class QrController {
    @Autowired
    QrConfig qrConfig;

    @PostMapping("showQr")
    public AjaxResult show(@RequestBody String path, HttpServerResponse response) {
        System.out.println(path);
        // The path is added straight after "h5", so it needs its own leading slash; "/a" yields
        // "localhost/static/h5/a".
        String fileName = QrCodeUtil.generateAsBase64("localhost/static/h5" + path, qrConfig, "png");
        return AjaxResult.success(fileName);
    }

}
