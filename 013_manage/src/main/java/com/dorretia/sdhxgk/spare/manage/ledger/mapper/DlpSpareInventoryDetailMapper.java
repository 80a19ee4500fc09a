/*
 * MyBatis mapper for inventory detail rows, adding a filtered list query and a Long-keyed delete,
 * both defined in XML.
 */
package com.dorretia.sdhxgk.spare.manage.ledger.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareInventoryDetail;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* <p>
* 备件盘点明细表 Mapper 接口
* </p>
*
*/
@Mapper
public interface DlpSpareInventoryDetailMapper extends BaseMapper<DlpSpareInventoryDetail> {

    /**
     * The entity's fields act as the query filters.
     */
    List<DlpSpareInventoryDetail> queryList(DlpSpareInventoryDetail detail);

    int deleteById(Long id);

}
