/*
 * MyBatis-Plus mapper for inspection task files. It adds an example-entity list query to
 * BaseMapper.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskFile;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>description : 走表巡检任务文件表（省公司） </p>
 * <p>className   : DlpInspectTaskFileMapper </p>
 *
 */
@Mapper
public interface DlpInspectTaskFileMapper extends BaseMapper<DlpInspectTaskFile> {

    List<DlpInspectTaskFile> queryList(DlpInspectTaskFile dlpInspectTaskFile);


}
