/*
 * MyBatis-Plus mapper for DlpBaseTeamUser rows that uses only the CRUD methods inherited from
 * BaseMapper.
 */
package com.dorretia.sdhxgk.base.info.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseTeamUser;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DlpBaseTeamUserMapper extends BaseMapper<DlpBaseTeamUser> {

}
