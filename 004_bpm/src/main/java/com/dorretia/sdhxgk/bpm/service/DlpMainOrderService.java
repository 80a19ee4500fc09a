package com.dorretia.sdhxgk.bpm.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.bpm.domain.DlpMainOrder;
import com.dorretia.sdhxgk.bpm.domain.dto.DlpMainOrderDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 维修主工单 服务类
 */
public interface DlpMainOrderService extends IService<DlpMainOrder> {
    /**
     * 查询一段时间内各车间的维修数量
     *
     * @return
     */
    HashMap<String, List> getRePairNum();

    /**
     * 查询各类设备的维修数量
     *
     * @return
     */
    HashMap<String, List<DlpMainOrderDto>> getRePairType();

    /**
     * 查询实时维修
     * @return
     */
    List<Map<String, Object>> getNowRepair();

    /**
     * 进行分页
     * @param pageSize
     * @param pageNum
     * @return
     */
    Page<DlpMainOrder> getRePairList(Integer pageSize,Integer pageNum);

    /**
     * 查询最近一天的小时维修数量
     * @return
     */
    HashMap<String, List> getRePairNumOnHouse();

    /**
     * 对比时间查询各种维修方式的比例
     * @param type
     * @return
     */
    Map<String,List<String>> countAny(String type);
}
