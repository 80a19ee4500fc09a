package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.RepairInfo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * (RepairInfo)表服务接口
 */
public interface RepairInfoService extends IService<RepairInfo> {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    RepairInfo queryById(String id);

    /**
     * 分页查询
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    List<RepairInfo> queryAllByLimit(int offset, int limit);

    /**
     * 新增数据
     *
     * @param repairInfo 实例对象
     * @return 实例对象
     */
    RepairInfo insert(RepairInfo repairInfo);

    /**
     * 修改数据
     *
     * @param repairInfo 实例对象
     */
    int update(RepairInfo repairInfo);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    boolean deleteById(String id);

    List<RepairInfo> queryAll(RepairInfo repairInfo);

    /**
     * Returns an int count rather than the entity.
     */
    int updateByState(RepairInfo repairInfo);

    /**
     * The ids to delete travel inside the entity argument.
     */
    boolean deleteByIds(RepairInfo repairInfo);
    /**
     * Writes straight to the response and returns nothing.
     */
    void exportRepairOrder(HttpServletRequest request, HttpServletResponse response, RepairInfo repairInfo);
     /**
      * Each row is a map from string to string, so numbers come back as text.
      */
     List<Map<String,String>> issueTypeAnaly(RepairInfo info);
    /**
     * Rows are string maps, so numbers must be parsed by the caller.
     */
    List<Map<String,String>> issueRateAnaly(RepairInfo info);
    /**
     * Takes the same filter as the other analysis methods and returns string maps.
     */
    List<Map<String,String>> deviceDepFactor(RepairInfo info);
    /**
     * Rows are string maps; an empty list means no data matched.
     */
    List<Map<String,String>> issueSituAnaly(RepairInfo info);
    /**
     * Rows are string maps built from the filter given in info.
     */
    List<Map<String,String>> issueRepaired(RepairInfo info);
}
