package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 设备型号表(BusDeviceModel)表数据库访问层
 *
 */
public interface BusDeviceModelMapper extends BaseMapper<BusDeviceModel> {

    /**
     * 通过主键id查询
     * @param id 主键
     * @return 实例对象
     */
    BusDeviceModel queryById(String id);

    /**
     * 分页查询
     * @param offset 偏移量
     * @param limit  每页数量
     * @return 对象列表
     */
    List<BusDeviceModel> queryAllByLimit(@Param("offset") int offset, @Param("limit") int limit);

    /**
     * 通过自定义查询分页
     * @param busDeviceModel 查询条件
     * @return 对象列表
     */
    List<BusDeviceModel> queryAll(BusDeviceModel busDeviceModel);

    /**
     * 新增数据
     * @param busDeviceModel 实例对象
     * @return 影响行数
     */
    int insert(BusDeviceModel busDeviceModel);

    /**
     * 更新设备型号表(BusDeviceModel)表
     * @param busDeviceModel 修改条件
     * @return 影响行数
     */
    int update(BusDeviceModel busDeviceModel);

    /**
     * 根据id删除设备规格表
     * @return 影响行数
     */
    int deleteById();

	/**
	 * Takes the whole entity, so the fields set on it decide which rows change and how.
	 */
	int updateByState(BusDeviceModel busDeviceModel);

}
