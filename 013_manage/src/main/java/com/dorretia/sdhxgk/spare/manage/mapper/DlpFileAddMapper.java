/*
 * MyBatis mapper for DlpFileAdd rows; every query method comes from the MyBatis-Plus base mapper.
 */
package com.dorretia.sdhxgk.spare.manage.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpFileAdd;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DlpFileAddMapper extends BaseMapper<DlpFileAdd> {

}
