package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpSpecTool;

import java.util.List;

/**
 * 专有工器具表（dlp_spec_tool） Mapper 接口
 *
 */
public interface DlpSpecToolMapper extends BaseMapper<DlpSpecTool> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpSpecTool 查询条件
     * @return 对象列表
     */
    List<DlpSpecTool> queryAll(DlpSpecTool dlpSpecTool);

    /**
     * 通过主键id删除
     *
     * @param dlpSpecTool 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpSpecTool dlpSpecTool);
}
