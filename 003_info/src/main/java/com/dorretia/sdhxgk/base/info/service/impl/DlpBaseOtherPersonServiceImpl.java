/*
 * Implements external persons: both queries delegate straight to custom mapper methods, while
 * batch update and delete rely on the inherited ServiceImpl helpers; nothing here stamps audit
 * fields or reads the current user.
 */
package com.dorretia.sdhxgk.base.info.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseOtherPerson;
import com.dorretia.sdhxgk.base.info.mapper.DlpBaseOtherPersonMapper;
import com.dorretia.sdhxgk.base.info.service.DlpBaseOtherPersonService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 外部人员 服务实现类
 */
@Service
public class DlpBaseOtherPersonServiceImpl extends ServiceImpl<DlpBaseOtherPersonMapper, DlpBaseOtherPerson> implements DlpBaseOtherPersonService {

    @Override
    public List<DlpBaseOtherPerson> queryList(DlpBaseOtherPerson dlpBaseOtherPerson) {
        return baseMapper.queryList(dlpBaseOtherPerson);
    }

    @Override
    public List<Map<String, String>> queryTypeList() {
        return baseMapper.selectByType();
    }

    @Override
    public String update(List<DlpBaseOtherPerson> dlpBaseOtherPeople) {
        // The boolean from updateBatchById becomes a success or failure message for the caller.
        return updateBatchById(dlpBaseOtherPeople) ? "修改成功!" : "修改失败!";
    }

    @Override
    public boolean deleteById(Long[] ids) {
        // A null ids array makes Arrays.asList throw before any delete is attempted.
        return removeByIds(Arrays.asList(ids));
    }
}
