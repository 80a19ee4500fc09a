/*
 * MyBatis mapper for attachment association rows. BaseMapper supplies generic CRUD, and the batch
 * insert, file and picture lookup, and batch delete are XML statements matched to these method
 * names.
 */
package com.dorretia.sdhxgk.spare.manage.ledger.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpLedgerAssociation;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* <p>
* 附件关联信息表 Mapper 接口
* </p>
*
*/
@Mapper
public interface DlpLedgerAssociationMapper extends BaseMapper<DlpLedgerAssociation> {

    int insertBatch(List<DlpLedgerAssociation> list);

    @MapKey("key")
    List<Map<String,Object>> selectFileAndPictureInfo(@Param("spareId") String spareId, @Param("type") String type);

    int deleteBatchByLedgerIds(List<String> ids);
}
