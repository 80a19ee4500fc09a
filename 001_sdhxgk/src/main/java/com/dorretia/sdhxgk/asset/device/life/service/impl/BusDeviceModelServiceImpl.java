/*
 * Service for device model rows. Each method hands its arguments to the injected mapper and
 * returns the mapper's result. It adapts that result in two places: insert returns the argument
 * object, and deleteById turns a row count into a boolean. The generic CRUD methods come from
 * ServiceImpl, bound to the same mapper type.
 */
package com.dorretia.sdhxgk.asset.device.life.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceModel;
import com.dorretia.sdhxgk.asset.device.life.mapper.BusDeviceModelMapper;
import com.dorretia.sdhxgk.asset.device.life.service.BusDeviceModelService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 数据表(DlpBusDeviceModel)表服务实现类
 */
@Service("busDeviceModelService")
public class  BusDeviceModelServiceImpl extends ServiceImpl<BusDeviceModelMapper,BusDeviceModel> implements BusDeviceModelService {
    /**
     * Injected separately from the inherited baseMapper; all the custom methods below call through
     * this field.
     */
    @Resource
    private BusDeviceModelMapper busDeviceModelDao;

    /**
     * 通过ID查询单条数据
     *
     * @param Id 主键
     * @return 实例对象
     */
    @Override
    public BusDeviceModel queryById(String Id) {
        return this.busDeviceModelDao.queryById(Id);
    }

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    @Override
    public List<BusDeviceModel> queryAllByLimit(int offset, int limit) {
        return this.busDeviceModelDao.queryAllByLimit(offset, limit);
    }

    /**
     * 新增数据
     *
     * @param busDeviceModel 实例对象
     * @return 实例对象
     */
    @Override
    public BusDeviceModel insert(BusDeviceModel busDeviceModel) {
        this.busDeviceModelDao.insert(busDeviceModel);
        // Returns the same object that was passed in, not a freshly read row, so callers see only
        // what the mapper set on it.
        return busDeviceModel;
    }

    /**
     * 修改数据
     *
     * @param busDeviceModel 实例对象
     * @return 影响行数
     */
    @Override
    public int update(BusDeviceModel busDeviceModel) {
        return this.busDeviceModelDao.update(busDeviceModel);
    }

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    @Override
    public boolean deleteById(String id) {
        // True when at least one row was removed; an id that matches nothing gives false rather
        // than an error.
        return this.busDeviceModelDao.deleteById(id) > 0;
    }

    @Override
    public List<BusDeviceModel> queryAll(BusDeviceModel model) {
        return busDeviceModelDao.queryAll(model);
    }

    @Override
    public int updateByState(BusDeviceModel busDeviceModel) {
        return busDeviceModelDao.updateByState(busDeviceModel);
    }
}
