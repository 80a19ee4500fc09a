package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainExpe;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainWorkload;

import java.util.List;

/**
 * 工作量统计（dlp_main_workload） Mapper 接口
 *
 */
public interface DlpMainWorkloadMapper extends BaseMapper<DlpMainWorkload> {

    /**
     * 通过自定义查询分页
     *
     * @param dlpMainWorkload 查询条件
     * @return 对象列表
     */
    List<DlpMainWorkload> queryAll(DlpMainWorkload dlpMainWorkload);

    /**
     * 通过主键id删除
     *
     * @param dlpMainExpe 主键
     * @return 影响行数
     */
    boolean deleteByIds(DlpMainExpe dlpMainExpe);

    /**
     * Takes the same filter entity as queryAll and returns workload rows.
     */
    List<DlpMainWorkload>  queryMainWorkloadUsers(DlpMainWorkload dlpMainWorkload);

}
