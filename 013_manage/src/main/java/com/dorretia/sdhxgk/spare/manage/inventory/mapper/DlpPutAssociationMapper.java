/*
 * Mapper for put-association rows. It offers a filtered list, an inventory list for one put
 * record, a batch insert and a batch delete by put ids.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutAssociation;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DlpPutAssociationMapper extends BaseMapper<DlpPutAssociation> {

    /**
     * 带条件条件 查询备件出入库关联列表集合
     *
     * @param filter
     * @return
     */
    List<DlpPutAssociation> queryList(DlpPutAssociation filter);

    /**
     * Statements must use the parameter names putId and UnDeleteSparesIds exactly as given,
     * including the capital U.
     */
    List<DlpPutAssociation> queryInventoryList(
            @Param("putId") String putId, @Param("UnDeleteSparesIds")List<String> unDeleteSparesIds);

    /**
     * 批量插入
     *
     * @param associationList
     */
    void insertBatch(@Param("associations") List<DlpPutAssociation> associationList);

    /**
     * 根据入库记录id批量删除
     *
     * @param ids
     * @return
     */
    int deleteBatchByPutIds(@Param("ids")List<String> ids);
}
