/*
 * Handles spare-part requests, each made of a header row and three kinds of child rows keyed by
 * the request id: file associations, whose spareLedgerId field holds the request id, one device
 * row, and spare association rows. insert numbers the header and writes it together with all
 * children in one transaction. update deletes every child of the request through
 * deleteFileAndAssociation, re-inserts them from the submitted object, and only then updates the
 * header. queryInfo reads the same children back into a map, and deleteById removes file and spare
 * associations before the headers.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.utils.StringUtils;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyAssociation;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyDevice;
import com.dorretia.sdhxgk.spare.manage.domain.DlpFileAdd;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareApply;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareFileAsso;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareApplyExcel;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpApplyAssociationMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpApplyDeviceMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.mapper.DlpSpareApplyMapper;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpApplyDeviceService;
import com.dorretia.sdhxgk.spare.manage.inventory.service.DlpSpareApplyService;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareFileAssoMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareFileAssoService;
import com.dorretia.sdhxgk.spare.manage.mapper.DlpFileAddMapper;
import com.dorretia.sdhxgk.spare.manage.utils.CodeUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("dlpSpareApplyService")
public class DlpSpareApplyServiceImpl extends ServiceImpl<DlpSpareApplyMapper, DlpSpareApply> implements DlpSpareApplyService {

    @Autowired
    private DlpSpareApplyMapper dlpSpareApplyMapper;
    @Autowired
    private DlpFileAddMapper dlpFileAddMapper;
    @Autowired
    private DlpApplyAssociationMapper dlpApplyAssociationMapper;
    @Autowired
    private DlpApplyDeviceService dlpApplyDeviceService;
    @Autowired
    private DlpApplyDeviceMapper dlpApplyDeviceMapper;
    @Autowired
    private DlpSpareFileAssoService dlpSpareFileAssoService;
    @Autowired
    private DlpSpareFileAssoMapper dlpSpareFileAssoMapper;

    @Override
    public List<DlpSpareApply> queryList(DlpSpareApply dlpSpareApply) {

        return dlpSpareApplyMapper.queryList(dlpSpareApply);
    }

    /**
     * Returns a map with applyInfo, deviceInfo, spareInfo and fileInfo, plus operationInfo and
     * auditInfo, which are always null.
     */
    @Override
    public Map<String, Object> queryInfo(String applyId) {

        Map<String, Object> result = new HashMap<>();
        LambdaQueryWrapper<DlpSpareApply> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(DlpSpareApply::getId, applyId);
        DlpSpareApply spareApply = dlpSpareApplyMapper.selectOne(queryWrapper);
        result.put("applyInfo", spareApply);
        LambdaQueryWrapper<DlpApplyDevice> deviceWrapper = new LambdaQueryWrapper<>();
        deviceWrapper.eq(DlpApplyDevice::getApplyId, applyId);
        DlpApplyDevice deviceInfo = dlpApplyDeviceMapper.selectOne(deviceWrapper);
        // When no device row is linked, a blank device with assoDevice false is returned instead
        // of null; a found row is flagged true.
        if (deviceInfo == null) {
            DlpApplyDevice dlpApplyDevice = new DlpApplyDevice();
            dlpApplyDevice.setAssoDevice(false);
            result.put("deviceInfo", dlpApplyDevice);
        } else {
            deviceInfo.setAssoDevice(true);
            result.put("deviceInfo", deviceInfo);
        }
        List<Map<String, Object>> spareInfo = dlpSpareApplyMapper.queryDetailList(applyId, null);
        result.put("spareInfo", spareInfo);
        LambdaQueryWrapper<DlpSpareFileAsso> fileWrapper = new LambdaQueryWrapper<>();
        // File associations are matched on spareLedgerId because insert and update store the
        // request id in that field.
        fileWrapper.eq(DlpSpareFileAsso::getSpareLedgerId, applyId);
        List<DlpSpareFileAsso> fileInfo = dlpSpareFileAssoMapper.selectList(fileWrapper);
        result.put("fileInfo", fileInfo);
        result.put("operationInfo", null);
        result.put("auditInfo", null);
        return result;
    }

    @Override
    public List<DlpSpareApplyExcel> queryExcelList(DlpSpareApply dlpSpareApply) {
        return dlpSpareApplyMapper.queryExcelList(dlpSpareApply);
    }

    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public String insert(DlpSpareApply dlpSpareApply) {
        // The use number comes from CodeUtil.createUniqueCode given the request prefix and the
        // highest existing code; the applicant and main department come from the logged-in user.
        String maxCode = dlpSpareApplyMapper.selectMaxCode();
        String useNumber = CodeUtil.createUniqueCode(dlpSpareApply.getPrefix(), maxCode);
        SysUser sysUser = AuthUtil.currentUser();
        dlpSpareApply.setCreateTime(new Date())
                .setApplyUser(sysUser.getNickName())
                .setUseNumber(useNumber)
                .setMaindeparment(sysUser.getAdminOrg());
        // The header is inserted first so that its id can be written onto the file, device and
        // spare rows.
        dlpSpareApplyMapper.insert(dlpSpareApply);
        String spareApplyId = dlpSpareApply.getId();
        List<DlpSpareFileAsso> files = dlpSpareApply.getFiles();
        if (files != null && !files.isEmpty()) {

            files.forEach(file -> file.setSpareLedgerId(spareApplyId));
            dlpSpareFileAssoService.saveBatch(files);
        }
        // The device row is saved unconditionally, so the request must carry deviceInfo.
        DlpApplyDevice deviceInfo = dlpSpareApply.getDeviceInfo();
        deviceInfo.setApplyId(spareApplyId);
        dlpApplyDeviceService.save(deviceInfo);
        List<DlpApplyAssociation> associations = dlpSpareApply.getSpares();
        if (associations != null && !associations.isEmpty()) {

            // Each spare row gets the request id, type '2' and isPut '0'.
            associations.forEach(association -> {
                association.setSpareApplyId(spareApplyId).setType("2").setIsPut("0");
            });
        }
        dlpApplyAssociationMapper.insertBatch(associations);
        return spareApplyId;
    }

    @Transactional(rollbackFor = RuntimeException.class)
    @Override
    public String update(DlpSpareApply dlpSpareApply) {

        String spareApplyId = dlpSpareApply.getId();
        // An empty id returns a message string instead of throwing, and nothing is deleted or
        // written.
        if (StringUtils.isEmpty(spareApplyId)) {
            return "备件申请id为空!";
        }
        // All children are deleted before they are re-inserted, so the submitted object must hold
        // the full set of files, device and spares, not just the changes.
        deleteFileAndAssociation(spareApplyId);
        List<DlpSpareFileAsso> files = dlpSpareApply.getFiles();
        if (files != null && !files.isEmpty()) {

            files.forEach(file -> file.setSpareLedgerId(spareApplyId));
            dlpSpareFileAssoService.saveBatch(files);
        }
        DlpApplyDevice deviceInfo = dlpSpareApply.getDeviceInfo();
        deviceInfo.setApplyId(spareApplyId);
        dlpApplyDeviceService.save(deviceInfo);
        List<DlpApplyAssociation> associations = dlpSpareApply.getSpares();
        if (associations != null && !associations.isEmpty()) {

            associations.forEach(association -> {
                association.setSpareApplyId(spareApplyId).setType("2").setIsPut("0");
            });
        }
        dlpApplyAssociationMapper.insertBatch(associations);
        // The header is updated last, after its children are replaced, with the update time and
        // user taken from the current login.
        dlpSpareApply.setUpdateTime(new Date())
                .setUpdateUser(AuthUtil.currentUser().getNickName());
        updateById(dlpSpareApply);
        return "备件申请修改成功!";
    }

    /**
     * Deletes the DlpFileAdd rows whose fileId matches the ids of the request's file associations,
     * then those associations, the device row and the spare associations. The association ids must
     * be read before the associations are deleted, or nothing would be left to match; for example,
     * associations f1 and f2 remove file rows with fileId f1 or f2.
     */
    public void deleteFileAndAssociation(String spareApplyId) {
        LambdaQueryWrapper<DlpSpareFileAsso> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(DlpSpareFileAsso::getSpareLedgerId, spareApplyId);
        List<DlpSpareFileAsso> fileAssos = dlpSpareFileAssoMapper.selectList(wrapper);
        if (fileAssos != null && !fileAssos.isEmpty()) {

            List<String> ids = fileAssos.stream().map(DlpSpareFileAsso::getId).collect(Collectors.toList());
            LambdaUpdateWrapper<DlpFileAdd> updateWrapper = new LambdaUpdateWrapper<>();
            updateWrapper.in(DlpFileAdd::getFileId, ids);
            dlpFileAddMapper.delete(updateWrapper);
        }
        LambdaUpdateWrapper<DlpSpareFileAsso> fileAssoWrapper = new LambdaUpdateWrapper<>();
        fileAssoWrapper.eq(DlpSpareFileAsso::getSpareLedgerId, spareApplyId);
        dlpSpareFileAssoMapper.delete(fileAssoWrapper);
        LambdaUpdateWrapper<DlpApplyDevice> deviceWrapper = new LambdaUpdateWrapper<>();
        deviceWrapper.eq(DlpApplyDevice::getApplyId, spareApplyId);
        dlpApplyDeviceMapper.delete(deviceWrapper);
        dlpApplyAssociationMapper.deleteBatchByApplyIds(Arrays.asList(spareApplyId));
    }

    /**
     * Splits the ids on commas, so 'r1,r2' gives [r1, r2], then deletes the file associations and
     * spare associations for them before the headers. Returns true when at least one header was
     * removed. Device rows and DlpFileAdd rows are not touched here.
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean deleteById(String id) {

        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);
        LambdaUpdateWrapper<DlpSpareFileAsso> fileWrapper = new LambdaUpdateWrapper<>();
        fileWrapper.in(DlpSpareFileAsso::getSpareLedgerId, deleteList);
        dlpSpareFileAssoMapper.delete(fileWrapper);
        dlpApplyAssociationMapper.deleteBatchByApplyIds(deleteList);
        return dlpSpareApplyMapper.deleteBatchIds(deleteList) > 0;
    }
}
