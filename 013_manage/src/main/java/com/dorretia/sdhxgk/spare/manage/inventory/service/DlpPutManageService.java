package com.dorretia.sdhxgk.spare.manage.inventory.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutManage;
import com.dorretia.sdhxgk.spare.manage.excel.DlpPutManageExcel;

import java.util.List;
import java.util.Map;

/**
 * 备件入库表服务接口
 *
 */
public interface DlpPutManageService extends IService<DlpPutManage> {


    /**
     * 带条件条件 查询备件入库列表集合
     *
     * @param filter
     * @return
     */
    List<DlpPutManage> queryList(DlpPutManage filter);

    /**
     * Gives the put record as a field map, keyed the same way as the mapper query.
     */
    Map<String, Object> queryInfo(String id);

    /**
     * Put records shaped for export, using the filter.
     */
    List<DlpPutManageExcel> queryExcelList(DlpPutManage filter);

    /**
     * 添加
     *
     * @param entity 需要被添加的实体Entity
     * @return 成功受影响的条数
     */
    String insert(DlpPutManage entity);

    /**
     * 添加或更新
     *
     * @param entity 需要更新的实体
     * @return 成功受影响的条数
     */
    String update(DlpPutManage entity);

    /**
     * 去除备件入库关联表
     *
     * @param id
     * @return
     */
    String deleteAsso(String id);


    /**
     * 删除入库记录
     *
     * @param id
     * @return 删除经数id
     */
    boolean deleteById(String id);

}
