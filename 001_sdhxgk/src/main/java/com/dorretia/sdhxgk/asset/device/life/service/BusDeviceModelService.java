package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceModel;

import java.util.List;

/**
 * 设备管理-基础数据(DlpBusDspModel)表服务接口
 */
public interface BusDeviceModelService extends IService<BusDeviceModel> {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    BusDeviceModel queryById(String id);

    /**
     * 分页查询
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    List<BusDeviceModel> queryAllByLimit(int offset, int limit);

    /**
     * 新增数据
     *
     * @param busDeviceModel 实例对象
     * @return 实例对象
     */
    BusDeviceModel insert(BusDeviceModel busDeviceModel);

    /**
     * 修改数据
     *
     * @param busDeviceModel 实例对象
     */
    int update(BusDeviceModel busDeviceModel);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    boolean deleteById(String id);

    /**
     * The argument serves as a filter and has the same type as the rows returned.
     */
    List<BusDeviceModel> queryAll(BusDeviceModel busDeviceModel);

    /**
     * Returns an int count, unlike insert, which returns the entity.
     */
    int updateByState(BusDeviceModel busDeviceModel);
}
