/*
 * Mapper for out-association rows that adds a batch insert and a batch delete by out-record ids.
 * The statements bind to the @Param names associations and ids.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOutAssociation;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DlpOutAssociationMapper extends BaseMapper<DlpOutAssociation> {

    /**
     * 批量插入
     *
     * @param associationList
     */
    void insertBatch(@Param("associations") List<DlpOutAssociation> associationList);

    /**
     * 根据出库记录id批量删除
     *
     * @param ids
     * @return
     */
    int deleteBatchByOutIds(@Param("ids")List<String> ids);

}
