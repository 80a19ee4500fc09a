/*
 * Implements suppliers. Insert always replaces any incoming code with one built from the supplier
 * prefix and the mapper's current maximum, and it stamps the creator. Update stamps the current
 * user and time on each row before the inherited batch update.
 */
package com.dorretia.sdhxgk.base.info.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.base.info.constants.Constants;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseSupplier;
import com.dorretia.sdhxgk.base.info.mapper.DlpBaseSupplierMapper;
import com.dorretia.sdhxgk.base.info.service.DlpBaseSupplierService;
import com.dorretia.sdhxgk.base.info.utils.CodeUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 供应商 服务实现类
 */
@Service
public class DlpBaseSupplierServiceImpl extends ServiceImpl<DlpBaseSupplierMapper, DlpBaseSupplier> implements DlpBaseSupplierService {

    @Override
    public List<DlpBaseSupplier> queryList(DlpBaseSupplier dlpBaseSupplier) {
        return baseMapper.queryList(dlpBaseSupplier);
    }

    @Override
    public String insert(DlpBaseSupplier dlpBaseSupplier) {
        // The generated code depends on the largest code stored at this moment; any code the
        // client sent is replaced by the setCode call below.
        String code = CodeUtil.createUniqueCode(Constants.BASE_SUPPLIER_CODE, baseMapper.selectMaxCode());
        dlpBaseSupplier.setCreateUser(AuthUtil.currentUser().getNickName()).setCreateTime(new Date()).setCode(code);
        baseMapper.insert(dlpBaseSupplier);
        return "保存成功!";
    }

    @Override
    public String update(List<DlpBaseSupplier> dlpBaseSuppliers) {
        String nickName = AuthUtil.currentUser().getNickName();
        // One nickname lookup covers the batch, so a login failure aborts before any row is
        // written.
        dlpBaseSuppliers.forEach(v -> v.setUpdateUser(nickName).setUpdateTime(new Date()));
        return updateBatchById(dlpBaseSuppliers) ? "修改成功!" : "修改失败!";
    }

    @Override
    public boolean deleteById(Long[] ids) {
        return removeByIds(Arrays.asList(ids));
    }
}
