/*
 * MyBatis mapper for DlpWorkflowInfo rows, registered with @Mapper, adding a list query that takes
 * a DlpWorkflowInfo instance as its argument.
 */
package com.dorretia.sdhxgk.bpm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.bpm.domain.DlpWorkflowInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 维修工单表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface DlpWorkflowInfoMapper extends BaseMapper<DlpWorkflowInfo> {
    public List<DlpWorkflowInfo> queryList(DlpWorkflowInfo dlpWorkflowInfo);
}
