/*
 * Mapper for DlpPointProject rows that extends BaseMapper's CRUD with list, delete, device lookup
 * and max-code queries.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProject;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface DlpPointProjectMapper extends BaseMapper<DlpPointProject> {
    List<DlpPointProject> queryList(DlpPointProject dlpProject);

    /**
     * Passing a String argument selects this overload rather than BaseMapper's inherited
     * deleteById.
     */
    int deleteById(String id);

    List<DlpPointProject> selectProjectsByDeviceId(@Param("deviceId") String deviceId);

    /**
     * SQL MAX returns NULL on an empty table, so callers get null until the first row exists.
     */
    @Select("SELECT max(code) from dlp_point_project")
    String selectMaxCode();
}
