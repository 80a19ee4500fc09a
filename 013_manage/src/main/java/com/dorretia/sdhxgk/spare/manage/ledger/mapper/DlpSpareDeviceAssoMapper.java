/*
 * MyBatis mapper for spare–device association rows, where BaseMapper gives generic CRUD and one
 * XML statement deletes by spare ids.
 */
package com.dorretia.sdhxgk.spare.manage.ledger.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareDeviceAsso;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 备件设备关联信息表 Mapper 接口
 * </p>
 *
 *
 */
@Mapper
public interface DlpSpareDeviceAssoMapper extends BaseMapper<DlpSpareDeviceAsso> {
    /**
     * Returns the affected row count, and the XML sees the list as ids.
     */
    int deleteBatchBySpareIds(@Param("ids") List<String> ids);
}
