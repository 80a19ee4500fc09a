/*
 * Implements spare type management on MyBatis-Plus. Inserts get a code built from the type's
 * prefix and the current maximum code, and are stamped with creator and time. Batch updates stamp
 * the updater and time on each element, and deletes split a comma-separated id string.
 */
package com.dorretia.sdhxgk.spare.manage.ledger.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareType;
import com.dorretia.sdhxgk.spare.manage.ledger.mapper.DlpSpareTypeMapper;
import com.dorretia.sdhxgk.spare.manage.ledger.service.DlpSpareTypeService;
import com.dorretia.sdhxgk.spare.manage.utils.CodeUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("dlpSpareTypeService")
public class DlpSpareTypeServiceImpl extends ServiceImpl<DlpSpareTypeMapper, DlpSpareType> implements DlpSpareTypeService {

    /**
     * ServiceImpl already holds this mapper type as baseMapper, but the custom statements go
     * through this field.
     */
    @Autowired
    private DlpSpareTypeMapper dlpSpareTypeMapper;

    /**
     * 备件管理-台账管理  (查询列表)
     */
    @Override
    public List<DlpSpareType> queryList(DlpSpareType dlpSpareType) {
        return dlpSpareTypeMapper.queryList(dlpSpareType);
    }

    /**
     * 备件管理-台账管理  (新增)
     *
     * @param dlpSpareType
     */
    @Override
    public int insert(DlpSpareType dlpSpareType) {
        // This must run before the insert so that the new code follows the highest existing one,
        // and on an empty table it is null.
        String maxCode = dlpSpareTypeMapper.selectMaxCode();
        String typeCode = CodeUtil.createUniqueCode(dlpSpareType.getPrefix(), maxCode);
        dlpSpareType
                .setCode(typeCode)
                .setCreateTime(new Date())
                .setCreateUser(AuthUtil.currentUser().getNickName());
        int count = dlpSpareTypeMapper.insert(dlpSpareType);
        return count;
    }

    /**
     * 备件管理-台账管理  (修改)
     *
     * @param dlpSpareTypes
     */
    @Override
    public boolean updateBatchByIds(List<DlpSpareType> dlpSpareTypes) {
        // Each element gets its own timestamp and user lookup before the batch update.
        dlpSpareTypes.forEach(x ->
                x.setUpdateTime(new Date())
                        .setUpdateUser(AuthUtil.currentUser().getNickName()));
        return this.updateBatchById(dlpSpareTypes);
    }

    /**
     * 备件管理-台账管理  (删除)
     *
     * @param ids
     */
    @Override
    public boolean deleteById(String ids) {
        // For example, "a,b," splits to ["a","b"] because Java drops trailing empty strings, and
        // the method returns true only if at least one row was deleted.
        String[] split = ids.split(",");
        List<String> deleteList = Arrays.asList(split);
        return dlpSpareTypeMapper.deleteBatchIds(deleteList) > 0;
    }


}
