/*
 * Service contract for DlpTaskPro that reads, inserts, updates, deletes and lists tasks, and
 * starts or stops them by id. Related maintenance items and files are replaced under a parent,
 * given by a Long id or an order string. Device codes can also be gathered from a tree of
 * BusDeviceCopy nodes.
 */
package com.dorretia.sdhxgk.unpeek.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskPro;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo.DlpTaskInfoDto;
import com.dorretia.sdhxgk.unpeek.domain.dto.taskInfo.DlpTaskListDto;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;

import java.util.List;

public interface DlpTaskProService extends IService<DlpTaskPro> {

    Integer getId(String taskOrder);

    DlpTaskInfoDto queryById(Integer id);

    Integer deleteById(List<Integer> ids);

    Integer update(DlpTaskPro dlpTaskPro);

    /**
     * Unlike update, this returns the task entity itself rather than a count.
     */
    DlpTaskPro insert(DlpTaskPro dlpTaskPro);

    void getAllOrdersAndStop(List<Integer> allFile);

    /**
     * Maintenance items are tied to the parent by a Long id, while updateFile ties files to the
     * parent by an order string.
     */
    int updatePro(List<DlpProMaintenance> dlpProMaintenanceList, Long parentId);

    Integer starterTask(List<Integer> ids, String status);

    int updateFile(List<DlpFileAdd> dlpFileAddList, String parentOrderId);

    List<DlpTaskListDto> queryAll(DlpTaskPro dlpTaskPro,int pageNum, int pageSize);

    /**
     * Takes a starting device code, the full BusDeviceCopy list to search, and a list of codes
     * that is passed in together with the result of the same type.
     */
    List<String> getDeviceCodeRec(String deviceCode, List<BusDeviceCopy> listTree, List<String >code);

}
