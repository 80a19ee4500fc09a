/*
 * Reads, creates and updates the hidden-field setting of a page, looked up by page code.
 */
package com.dorretia.sdhxgk.base.info.service;

import com.dorretia.sdhxgk.base.info.domain.DlpFieldHide;

/**
 * 字段显隐 服务类
 */
public interface DlpFieldHideService {

    DlpFieldHide queryInfo(DlpFieldHide fieldHide);

    DlpFieldHide addInfo(DlpFieldHide fieldHide);

    boolean updateInfo(DlpFieldHide fieldHide);
}
