/*
 * Service contract for DlpTaskExpAndBak that only inherits IService's generic operations.
 */
package com.dorretia.sdhxgk.unpeek.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskExpAndBak;

public interface DlpTaskExpAndBakService extends IService<DlpTaskExpAndBak> {

}
