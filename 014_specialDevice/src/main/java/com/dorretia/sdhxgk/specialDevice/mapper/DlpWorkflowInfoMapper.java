/*
 * MyBatis-Plus mapper for DlpWorkflowInfo that adds nothing to the inherited CRUD methods.
 */
package com.dorretia.sdhxgk.specialDevice.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.specialDevice.domain.DlpWorkflowInfo;

public interface DlpWorkflowInfoMapper extends BaseMapper<DlpWorkflowInfo> {
}
