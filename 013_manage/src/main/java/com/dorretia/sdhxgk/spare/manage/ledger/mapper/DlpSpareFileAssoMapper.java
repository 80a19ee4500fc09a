package com.dorretia.sdhxgk.spare.manage.ledger.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareFileAsso;

import org.apache.ibatis.annotations.Mapper;

/**
* <p>
* 备件附件关联信息表 Mapper 接口
* </p>
*
*/
@Mapper
public interface DlpSpareFileAssoMapper extends BaseMapper<DlpSpareFileAsso> {

}
