/*
 * Mapper for apply-association rows that adds three things to inherited CRUD: a batch insert, a
 * file-info lookup for one spare id, and a batch delete by apply ids.
 */
package com.dorretia.sdhxgk.spare.manage.inventory.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpApplyAssociation;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DlpApplyAssociationMapper extends BaseMapper<DlpApplyAssociation> {

    int insertBatch(List<DlpApplyAssociation> list);

    @MapKey("key")
    List<Map<String, Object>> selectFileInfo(String spareId);

    /**
     * 根据领用记录id批量删除
     *
     * @param applyIds
     * @return
     */
    int deleteBatchByApplyIds(List<String> applyIds);

}
