/*
 * Mapper for DlpTaskHandover rows whose queryList takes a DlpTaskHandoverVo but returns plain
 * entities. It has no @Mapper annotation, so some other configuration, such as a package scan,
 * must register it.
 */
package com.dorretia.sdhxgk.point.inspect.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.point.inspect.domain.DlpTaskHandover;
import com.dorretia.sdhxgk.point.inspect.domain.vo.DlpTaskHandoverVo;

import java.util.List;

public interface DlpTaskHandoverMapper extends BaseMapper<DlpTaskHandover> {
    List<DlpTaskHandover> queryList(DlpTaskHandoverVo dlpTaskHandover);
}
