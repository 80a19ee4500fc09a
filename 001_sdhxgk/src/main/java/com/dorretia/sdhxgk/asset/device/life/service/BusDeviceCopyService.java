/*
 * Declares the service contract for device archive base records on top of MyBatis-Plus IService,
 * so generic CRUD comes with it. The methods here add queries, batch saves, deletes,
 * spreadsheet-style import and export, status changes, tree walks and statistics. Import takes an
 * uploaded multipart file and answers with a RespObject. Both export methods write straight to the
 * HttpServletResponse and return nothing. The tree helpers fill a caller-supplied list instead of
 * returning one.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.BusDeviceCopy;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainOrder;
import com.dorretia.sdhxgk.asset.device.life.dto.devicestop.DeviceStopDto;
import com.dorretia.sdhxgk.asset.device.life.vo.DeviceRunStateVo;
import com.dorretia.sdhxgk.ds.base.RespObject;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

/**
 * 设备管理-设备档案-基础数据(DlpBusDspCopy)表服务接口
 */
public interface BusDeviceCopyService extends IService<BusDeviceCopy> {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    BusDeviceCopy queryById(String id);

    /**
     * 分页查询
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    List<BusDeviceCopy> queryAllByLimit(int offset, int limit);

    List<BusDeviceCopy> queryAll(BusDeviceCopy busDeviceCopy);

    /**
     * 新增数据
     *
     * @param busDeviceCopy 实例对象
     * @return 实例对象
     */
    BusDeviceCopy insert(BusDeviceCopy busDeviceCopy);

    /**
     * Returns nothing, so a failed batch can only surface as an exception, not as a flag.
     */
    void saveBatchs(List<BusDeviceCopy> list);

    /**
     * 修改数据
     *
     * @param busDeviceCopy 实例对象
     * @return 实例对象
     */
    BusDeviceCopy update(BusDeviceCopy busDeviceCopy);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 是否成功
     */
    boolean deleteById(String id);

    void clear();

    boolean deleteByIds(BusDeviceCopy busDeviceCopy);

    /**
     * 同步方法
     */
    boolean syncDeviceModel();

    /**
     * 导入
     */
    RespObject importDevice(MultipartFile file);

    /**
     * 导出数据模板
     */
    void downloadTemplate(HttpServletRequest request, HttpServletResponse response);

    /**
     * 导出数据
     */
    void exportDevice(HttpServletRequest request,HttpServletResponse response,BusDeviceCopy busDeviceCopy);

    BusDeviceCopy queryDeviceById(BusDeviceCopy busDeviceCopy);

    Integer changeDeviceStatus(Map<String, String> map);

    /**
     * Returns void, so the found ids reach the caller only through the list passed in, which must
     * therefore be a mutable list.
     */
    void getChildrenId(String parent, List<String> list);

    String selectFactory(String orgId);

    Integer RunTime(BusDeviceCopy busDeviceCopy,DeviceStopDto dto);

    Integer rePairTime(List<DlpMainOrder> list);

    /**
     * Like getChildrenId, it fills the passed list rather than returning one; the extra allDevice
     * argument supplies the device records to the walk.
     */
    void getChildrenIds(String parent, List<String> list, List<BusDeviceCopy> allDevice);

    Map<String, Object> getDeviceCount(String userId, String deviceId);

    List<Map<String, Object>> queryGoodRateTrend(DeviceRunStateVo deviceRunStateVo);

    Map<String,Object> deviceTypeStatistics(DeviceRunStateVo deviceRunStateVo);
}
