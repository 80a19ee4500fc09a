package com.dorretia.sdhxgk.spare.manage.inventory.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.spare.manage.domain.DlpPutAssociation;

import java.util.List;

/**
 * 备件入库关联表服务接口
 */
public interface DlpPutAssociationService extends IService<DlpPutAssociation> {

    /**
     * 带条件条件 查询备件入库关联列表集合
     *
     * @param filter
     * @return
     */
    List<DlpPutAssociation> queryList(DlpPutAssociation filter);

    /**
     * 添加
     *
     * @param entity 需要被添加的实体Entity
     * @return 成功受影响的条数
     */
    int insert(DlpPutAssociation entity);

    /**
     * 添加或更新
     *
     * @param entity 需要更新的实体
     * @return 成功受影响的条数
     */
    int update(DlpPutAssociation entity);

    /**
     * 根据主键删除
     *
     * @param id
     * @return
     */
    boolean deleteById(String id);


}
