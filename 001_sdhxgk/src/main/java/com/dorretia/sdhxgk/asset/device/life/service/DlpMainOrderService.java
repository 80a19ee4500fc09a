/*
 * Service contract for DlpMainOrder rows, adding filtered listing, an entity-driven bulk delete
 * and an export that writes to the servlet response and returns nothing.
 */
package com.dorretia.sdhxgk.asset.device.life.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpMainOrder;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * (DlpMainOrder)表服务接口
 */
public interface DlpMainOrderService extends IService<DlpMainOrder> {

    List<DlpMainOrder> queryAll(DlpMainOrder dlpMainOrder);

    boolean deleteByIds(DlpMainOrder dlpMainOrder);

    void exportMainOrder(HttpServletRequest request, HttpServletResponse response, DlpMainOrder dlpMainOrder);
}
