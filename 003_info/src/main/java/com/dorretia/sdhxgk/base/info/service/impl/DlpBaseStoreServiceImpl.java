/*
 * Implements stores and their storage locations, told apart by type. Listing returns the tree from
 * a mapper query, and insert generates a code only for store rows. Update stamps audit fields for
 * the current user, while enableBatch writes the given rows without stamping.
 */
package com.dorretia.sdhxgk.base.info.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.base.info.constants.Constants;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseStore;
import com.dorretia.sdhxgk.base.info.mapper.DlpBaseStoreMapper;
import com.dorretia.sdhxgk.base.info.service.DlpBaseStoreService;
import com.dorretia.sdhxgk.base.info.utils.CodeUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 仓库管理 服务实现类
 */
@Service
public class DlpBaseStoreServiceImpl extends ServiceImpl<DlpBaseStoreMapper, DlpBaseStore> implements DlpBaseStoreService {

    /**
     * 仓库(含下级货位)树
     */
    @Override
    public List<DlpBaseStore> queryList(DlpBaseStore dlpBaseStore) {
        return baseMapper.queryList(dlpBaseStore);
    }

    /**
     * 仓库按规则生成编码, 货位沿用传入的编码
     */
    @Override
    public String insert(DlpBaseStore dlpBaseStore) {
        if (Constants.STORE_TYPE_STORE.equals(dlpBaseStore.getType())) {
            // The code comes from the store code prefix and the largest code read just before.
            // Because equals is called on the constant, a null type skips generation instead of
            // throwing.
            dlpBaseStore.setCode(CodeUtil.createUniqueCode(Constants.BASE_STORE_CODE, baseMapper.selectMaxCode()));
        }
        dlpBaseStore.setCreateTime(new Date()).setCreateUser(AuthUtil.currentUser().getNickName());
        baseMapper.insert(dlpBaseStore);
        return "保存成功!";
    }

    @Override
    public String update(List<DlpBaseStore> dlpBaseStores) {
        // The nickname is looked up once for the whole batch, while each row still gets its own
        // new Date().
        String nickName = AuthUtil.currentUser().getNickName();
        dlpBaseStores.forEach(v -> v.setUpdateTime(new Date()).setUpdateUser(nickName));
        return updateBatchById(dlpBaseStores) ? "修改成功!" : "修改失败!";
    }

    @Override
    public String enableBatch(List<DlpBaseStore> dlpBaseStores) {
        // This is the same write path as update, but it does not set updateTime or updateUser on
        // the rows.
        return updateBatchById(dlpBaseStores) ? "更新成功" : "更新失败";
    }

    @Override
    public boolean deleteById(Long[] ids) {
        return removeByIds(Arrays.asList(ids));
    }
}
