/*
 * Exposes device archive endpoints: paged and subtree queries, create, update, delete, import and
 * export, QR code images, the device tree and batch status changes. Most methods fill audit fields
 * or paging and then hand off to BusDeviceCopyService. Paged endpoints call PageHelper.startPage
 * right before the one query that should be paged. New devices are also passed to identity
 * registration when the bszc.enable flag is set.
 */
package com.dorretia.sdhxgk.asset.device.life.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.dto.qrdto.QrBusDeviceDto;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceCopyService;
import com.dorretia.sdhxgk.asset.device.life.util.DeviceIdentityRegistrationConfig;
import com.dorretia.sdhxgk.asset.device.life.util.DeviceTree;
import com.dorretia.sdhxgk.asset.device.life.util.QrCoder;
import com.dorretia.sdhxgk.asset.device.life.util.ThreadLocalContext;
import com.dorretia.sdhxgk.asset.device.life.vo.BusDeviceCopyVo;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.ds.base.RespObject;
import com.dorretia.sdhxgk.ds.utils.DataGrid;
import com.dorretia.sdhxgk.ds.utils.PageHelperUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Api(tags = "设备档案")
@RestController
@RequestMapping("busDeviceCopy")
public class BusDeviceCopyController   {
    private static final Logger log = LoggerFactory.getLogger(BusDeviceCopyController.class);
    @Resource
    private BusDeviceCopyService busDeviceCopyService;

    /**
     * A second injection of the same service type; syncDeviceModel calls sync on both.
     */
    @Resource
    private BusDeviceCopyService newAddBusDeviceCopyService;
    @Resource
    DeviceTree deviceTree;

    @Autowired
    private DeviceIdentityRegistrationConfig deviceIdentityRegistrationConfig;

    /**
     * When true, addDevice also hands each new device to dealNewDevice with the configured
     * company.
     */
    @Value("${bszc.enable:false}")
    private boolean enable;

    @Value("${bszc.company}")
    private String company;

    @PostMapping("/queryDevice")
    @ApiOperation("分页设备")
    public DataGrid<BusDeviceCopy> queryDevice(@RequestBody BusDeviceCopyVo device) {
        PageHelper.startPage(device.getPage(), device.getRows());
        BusDeviceCopy busDeviceCopy = new BusDeviceCopy();
        BeanUtil.copyProperties(device, busDeviceCopy);
        return PageHelperUtil.getDataGrid(busDeviceCopyService.queryAll(busDeviceCopy));
    }

    /**
     * Pages devices by an explicit comma-separated treeIds list, or else by the subtree under
     * parentId. A null parentId, "HXGK" or "HXJT" means no subtree filter.
     */
    @PostMapping("/queryDeviceRec")
    @ApiOperation("递归查询分页设备")
    public DataGrid<BusDeviceCopy> queryKpiRecPage(@RequestBody BusDeviceCopyVo deviceCopyVo) {
        DataGrid<BusDeviceCopy> res = new DataGrid();
        BusDeviceCopy device = new BusDeviceCopy();
        BeanUtil.copyProperties(deviceCopyVo, device);
        // parentId is cleared so the queries below filter only by deviceCodes and the other copied
        // fields, never by direct parent.
        device.setParentId(null);
        // 可按树查询
        String treeIds = deviceCopyVo.getTreeIds();
        if (StringUtil.isNotEmpty(treeIds)) {
            List<String> treeIdList = Arrays.stream(treeIds.split(",")).collect(Collectors.toList());
            device.setDeviceCodes(treeIdList);
            PageHelper.startPage(deviceCopyVo.getPage(), deviceCopyVo.getRows());
            return PageHelperUtil.getDataGrid(busDeviceCopyService.queryAll(device));
        } else {
            //无ID，直接查询所有的设备列表
            if (deviceCopyVo.getParentId() == null || "HXGK".equals(deviceCopyVo.getParentId()) || "HXJT".equals(deviceCopyVo.getParentId())) {
                PageHelper.startPage(deviceCopyVo.getPage(), deviceCopyVo.getRows());
                res = PageHelperUtil.getDataGrid(busDeviceCopyService.queryAll(device));

            } else {
                // The unfiltered load runs before startPage so that it is not paged; only the
                // final query is.
                BusDeviceCopy model = new BusDeviceCopy();
                List<BusDeviceCopy> busDeviceCopies = busDeviceCopyService.queryAll(model);
                if (CollectionUtil.isNotEmpty(busDeviceCopies)) {
                    String deviceCode = deviceCopyVo.getParentId();
                    List<String> deviceCodes = new ArrayList<>();
                    getDeviceCodeRec(deviceCode, busDeviceCopies, deviceCodes);
                    // The parent itself is included alongside its descendants.
                    deviceCodes.add(deviceCode);
                    device.setDeviceCodes(deviceCodes);
                    PageHelper.startPage(deviceCopyVo.getPage(), deviceCopyVo.getRows());
                    // If no devices exist at all, res stays an empty DataGrid.
                    res = PageHelperUtil.getDataGrid(busDeviceCopyService.queryAll(device));
                }

            }
        }
        return res;
    }

    /**
     * Depth-first walk that appends every descendant of parentId to deviceCodes. Parent links must
     * form a tree, since a cycle would recurse forever. Example: A is parent of B and B of C, so
     * starting from A gives [B, C].
     */
    public List<String> getDeviceCodeRec(String parentId, List<BusDeviceCopy> busDeviceDtos, List<String> deviceCodes) {
        busDeviceDtos.forEach(
                obj -> {
                    if (parentId.equals(obj.getParentId())) {
                        deviceCodes.add(obj.getId());
                        getDeviceCodeRec(obj.getId(), busDeviceDtos, deviceCodes);
                    }
                });
        return deviceCodes;
    }

    @PostMapping("/addDevice")
    @ApiOperation("新增设备档案")
    public RespObject addDevice(@RequestBody BusDeviceCopy busDeviceCopy) {
        String loginno = AuthUtil.currentUser().getLoginno();
        busDeviceCopy.setOptUser(loginno);
        busDeviceCopy.setOptDate(new Date());
        boolean saveSuc = busDeviceCopyService.save(busDeviceCopy);
        // Registration is called whatever save returned.
        if (enable) {
            deviceIdentityRegistrationConfig.dealNewDevice(Collections.singletonList(busDeviceCopy), company);
        }
        return RespObject.of(saveSuc);
    }

    @PostMapping("/syncDeviceModel")
    @ApiOperation("同步设备模型")
    public RespObject syncDeviceModel(@RequestBody BusDeviceCopy busDeviceCopy) {
        newAddBusDeviceCopyService.syncDeviceModel();
        // Only the second service's result is reported back.
        boolean res = busDeviceCopyService.syncDeviceModel();
        return RespObject.of(res);
    }

    @PostMapping("/deleteById")
    @ApiOperation("删除设备档案")
    public RespObject deleteById(@RequestBody BusDeviceCopy busDeviceCopy) {
        return RespObject.of(busDeviceCopyService.deleteByIds(busDeviceCopy));
    }

    @PostMapping("/geneQrcode")
    @ApiOperation("生成二维码")
    public RespObject geneQrcode(@RequestBody List<QrBusDeviceDto> qrBusDeviceDtos) {
        // Maps each device id to a Base64 QR image; a repeated id keeps the last image.
        Map<String, String> encodes = new HashMap<>(20);
        qrBusDeviceDtos.forEach(k -> {
            String base64 = null;
            try {
                if (StrUtil.isBlank(k.getSpecialType())) {
                    // The code payload is the whole DTO as JSON; the text lines carry code, name
                    // and, when present, the special device type.
                    BufferedImage qrCode = QrCoder.createQrCode(null, null, JSON.toJSONString(k), "设备编号:" + k.getCode(), "设备名称:" + k.getLabel());
                    base64 = QrCoder.base64ImageString(qrCode);
                } else {
                    BufferedImage qrCode = QrCoder.createQrCode(null, null, JSON.toJSONString(k), "设备编号:" + k.getCode(), "设备名称:" + k.getLabel(), "特种设备类型:" + k.getSpecialType());
                    base64 = QrCoder.base64ImageString(qrCode);
                }
            } catch (Exception e) {
                // Any failure is rethrown unchecked, which stops the whole batch, not just this
                // device.
                throw new RuntimeException(e);
            }
            encodes.put(k.getId(), base64);
        });
        return RespObject.of(encodes);
    }

    @PostMapping("/updateDevice")
    @ApiOperation("更新设备档案")
    public RespObject updateKpi(@RequestBody BusDeviceCopy busDeviceCopy) {
        String loginno = AuthUtil.currentUser().getLoginno();
        busDeviceCopy.setUpdateUser(loginno);
        busDeviceCopy.setUpdateDate(new Date());
        return RespObject.of(busDeviceCopyService.updateById(busDeviceCopy));
    }


    /**
     * 导入
     */
    @ApiOperation("设备档案导入")
    @PostMapping("/importDevice")
    public RespObject importDevice(@RequestParam("file") MultipartFile file) {
        String loginno = AuthUtil.currentUser().getLoginno();
        // The login number is put in the thread-local context before the import so the service
        // call on this same thread can read it.
        ThreadLocalContext.setContext(loginno);
        RespObject respObject = busDeviceCopyService.importDevice(file);
        return respObject;
    }

    @ApiOperation("下载模板")
    @PostMapping("/downloadTemplate")
    public void downloadTemplate(HttpServletRequest request, HttpServletResponse response) {
        busDeviceCopyService.downloadTemplate(request, response);
    }

    @ApiOperation("设备档案批量导出")
    @PostMapping("/exportListByQuery")
    public void exportListByQuery(HttpServletRequest request, HttpServletResponse response,@RequestBody BusDeviceCopy busDeviceCopy) {
        busDeviceCopyService.exportDevice(request, response,busDeviceCopy);
    }

    @PostMapping("/queryDeviceTree")
    @ApiOperation("查询设备树")
    public RespObject queryDeviceTree(@RequestBody BusDeviceCopy busDeviceCopy) {
        // The tree is built from every device, with the request's parentId as the root, and
        // returned as a JSON string rather than as objects.
        BusDeviceCopy busDeviceCopyP = new BusDeviceCopy();
        List<BusDeviceCopy> busDevices = busDeviceCopyService.queryAll(busDeviceCopyP);
        List<BusDeviceCopy> issueTree = deviceTree.buildTree(busDevices, busDeviceCopy.getParentId());
        String tree = JSONUtil.toJsonStr(issueTree);
        return RespObject.of(tree);
    }

    @PostMapping("/queryDeviceById")
    @ApiOperation("根据设备编号查询设备")
    public RespObject queryDeviceById(@RequestBody BusDeviceCopy busDeviceCopy) {
        return RespObject.of(busDeviceCopyService.queryDeviceById(busDeviceCopy));
    }

    @PostMapping(value = "/changeDeviceStatus", name = "批量更新设备状态")
    @ApiOperation("批量更新设备状态")
    public RespObject changeDeviceStatus(@RequestBody Map<String, String> idx) {
        return RespObject.of(busDeviceCopyService.changeDeviceStatus(idx));
    }

}
