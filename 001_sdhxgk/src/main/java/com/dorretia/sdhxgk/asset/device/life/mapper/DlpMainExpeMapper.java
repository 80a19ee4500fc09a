package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainExpe;

import java.util.List;

/**
 * 履历报告（dlp_main_expe） Mapper 接口
 *
 */
public interface DlpMainExpeMapper extends BaseMapper<DlpMainExpe> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpMainExpe 查询条件
     * @return 对象列表
     */
    List<DlpMainExpe> queryAll(DlpMainExpe dlpMainExpe);

    /**
     * 通过主键id删除
     *
     * @param dlpMainExpe 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpMainExpe dlpMainExpe);

}
