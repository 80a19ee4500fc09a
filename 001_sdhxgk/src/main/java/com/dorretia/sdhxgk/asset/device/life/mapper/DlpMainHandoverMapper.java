package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainHandover;
import com.dorretia.sdhxgk.asset.device.life.vo.DlpMainHandoverVo;

import java.util.List;

/**
 * 班组交班（dlp_main_handover） Mapper 接口
 *
 */
public interface DlpMainHandoverMapper extends BaseMapper<DlpMainHandover> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpMainHandoverVo 查询条件
     * @return 对象列表
     */
    List<DlpMainHandover> queryList(DlpMainHandoverVo dlpMainHandoverVo);
}
