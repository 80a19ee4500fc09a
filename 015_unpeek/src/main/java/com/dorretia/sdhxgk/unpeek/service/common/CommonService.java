/*
 * Declares two replace operations that attach related rows to an order string, each returning a
 * row count.
 */
package com.dorretia.sdhxgk.unpeek.service.common;

import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;
import com.dorretia.sdhxgk.unpeek.domain.DlpProMaintenance;

import java.util.List;

public interface CommonService {
    // 更新保养计划
    int updatePro(List<DlpProMaintenance> list,String orders);
    // 更新关联用图
    int updateFile(List<DlpFileAdd> fileList,String orders);
}
