/*
 * Adds one file-removal operation keyed by a primitive long id to IService over DlpFileAdd.
 */
package com.dorretia.sdhxgk.data.newly.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.data.newly.domain.DlpFileAdd;

/**
 * (DlpFileAdd)表服务接口
 *
 */
public interface DlpFileAddService extends IService<DlpFileAdd> {

    long delFile(long rId);

}
