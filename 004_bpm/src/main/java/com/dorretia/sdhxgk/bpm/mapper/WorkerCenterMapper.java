/*
 * Read-only queries for a worker's view, each returning rows as column-name maps. Four take a user
 * name and return that user's tasks; three return repair counts per period.
 */
package com.dorretia.sdhxgk.bpm.mapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;

public interface WorkerCenterMapper {
    @MapKey("getTaskAllRepairCheck")
    List<Map<String,Object>> getTaskAllRepairCheck(String userName);

    @MapKey("getTaskAllRepair")
    List<Map<String,Object>> getTaskAllRepair(String userName);

    @MapKey("getAllRepair")
    List<Map<String,Object>> getAllRepair(String userName);

    /**
     * These period counts take no argument, so they are not narrowed to one user.
     */
    @MapKey("getRepairNumByWeek")
    List<Map<String,Object>> getRepairNumByWeek();

    @MapKey("getRepairNumByMonth")
    List<Map<String,Object>> getRepairNumByMonth();

    @MapKey("getRepairNumByYear")
    List<Map<String,Object>> getRepairNumByYear();

    @MapKey("getNowRepair")
    List<Map<String,Object>> getNowRepair(String userName);
}
