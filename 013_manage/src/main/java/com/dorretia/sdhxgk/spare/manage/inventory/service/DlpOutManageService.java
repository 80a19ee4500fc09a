package com.dorretia.sdhxgk.spare.manage.inventory.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpOutManage;
import com.dorretia.sdhxgk.spare.manage.domain.DlpSpareInventoryDetail;
import com.dorretia.sdhxgk.spare.manage.excel.DlpOutManageExcel;

import java.util.List;
import java.util.Map;

/**
 * 备件出库表服务接口
 *
 */
public interface DlpOutManageService extends IService<DlpOutManage> {

    /**
     * 带条件条件 查询备件出库列表集合
     *
     * @param filter
     * @return
     */
    List<DlpOutManage> queryList(DlpOutManage filter);

    /**
     * 查询所有备件明细
     *
     * @param id
     * @return
     */
    List<DlpSpareInventoryDetail> querySpareDetail(String id);

    /**
     * 查询出库单据信息
     *
     * @param id
     * @return
     */
    Map<String, Object> queryInfo(String id);


    /**
     * Out records shaped for export, using the same filter as queryList.
     */
    List<DlpOutManageExcel> queryExcelList(DlpOutManage filter);


    /**
     * 添加
     *
     * @param entity 需要被添加的实体Entity
     * @return 成功受影响的条数
     */
    String insert(DlpOutManage entity);

    /**
     * 添加或更新
     *
     * @param entity 需要更新的实体
     * @return 成功受影响的条数
     */
    String update(DlpOutManage entity);


    /**
     * True when the delete went through.
     */
    boolean deleteById(String id);



}
