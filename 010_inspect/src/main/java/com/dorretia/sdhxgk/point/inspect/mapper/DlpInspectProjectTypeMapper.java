package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProjectType;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>description : 巡检项目类型 mapper </p>
 * <p>className   : DlpInspectProjectTypeMapper </p>
 *
 */
@Mapper
public interface DlpInspectProjectTypeMapper extends BaseMapper<DlpInspectProjectType> {

    /**
     * 查询单位巡检项目类型集合
     *
     * @param dlpInspectProjectType 单位巡检项目类型
     * @return 单位巡检项目类型集合
     */
    List<DlpInspectProjectType> queryList(DlpInspectProjectType dlpInspectProjectType);

    /**
     * 根据项目id批量删除单位巡检项目类型
     *
     * @param testProjectIds 项目id集合
     * @return 影响条数
     */
    int deleteBatchByProjectId(@Param("projectIds") List<String> testProjectIds);
}
