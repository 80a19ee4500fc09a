/*
 * MyBatis mapper for DlpInspectTaskProject rows. BaseMapper supplies the generic CRUD, and
 * queryList adds a list lookup that takes an entity argument.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskProject;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface DlpInspectTaskProjectMapper extends BaseMapper<DlpInspectTaskProject> {
    List<DlpInspectTaskProject> queryList(DlpInspectTaskProject dlpInspectTaskProject);
}
