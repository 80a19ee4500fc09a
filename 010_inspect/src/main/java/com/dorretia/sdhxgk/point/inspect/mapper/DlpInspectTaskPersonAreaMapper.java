package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPersonArea;

/**
 * <p>description : 巡检任务组织区域信息 mapper </p>
 * <p>className   : DlpInspectTaskPersonAreaMapper </p>
 *
 */
public interface DlpInspectTaskPersonAreaMapper extends BaseMapper<DlpInspectTaskPersonArea> {
}
