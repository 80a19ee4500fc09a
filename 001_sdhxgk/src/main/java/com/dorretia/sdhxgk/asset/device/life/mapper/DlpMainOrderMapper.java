package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainOrder;

import java.util.List;

/**
 * 检修工单生产线管理（dlp_main_order） Mapper 接口
 *
 */
public interface DlpMainOrderMapper extends BaseMapper<DlpMainOrder> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpMainOrder 查询条件
     * @return 对象列表
     */
    List<DlpMainOrder> queryAll(DlpMainOrder dlpMainOrder);

    /**
     * 通过主键id删除
     *
     * @param dlpMainOrder 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpMainOrder dlpMainOrder);

}
