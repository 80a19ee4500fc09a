package com.dorretia.sdhxgk.spare.manage.inventory.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareApply;
import com.dorretia.sdhxgk.spare.manage.excel.DlpSpareApplyExcel;

import java.util.List;
import java.util.Map;

/**
 * 备件使用(返还)记录服务接口
 */
public interface DlpSpareApplyService extends IService<DlpSpareApply> {

    /**
     * Fields set on the filter narrow the apply records.
     */
    List<DlpSpareApply> queryList(DlpSpareApply filter);

    /**
     * 根据id查询领用单详情数据
     *
     * @param id
     * @return
     */
    Map<String, Object> queryInfo(String id);


    /**
     * Apply records shaped for export, using the same filter as queryList.
     */
    List<DlpSpareApplyExcel> queryExcelList(DlpSpareApply filter);

    /**
     * 添加领用单
     *
     * @param entity 需要被添加的实体Entity
     * @return 成功受影响的条数
     */
    String insert(DlpSpareApply entity);

    /**
     * 编辑领用单
     *
     * @param entity 需要更新的实体
     * @return 成功受影响的条数
     */
    String update(DlpSpareApply entity);

    /**
     * 删除领用单
     *
     * @param id
     * @return 删除经数id
     */
    boolean deleteById(String id);


}
