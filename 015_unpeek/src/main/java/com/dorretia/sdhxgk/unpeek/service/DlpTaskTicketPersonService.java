/*
 * Service contract for DlpTaskTicketPerson that only inherits IService's generic operations.
 */
package com.dorretia.sdhxgk.unpeek.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicketPerson;

public interface DlpTaskTicketPersonService extends IService<DlpTaskTicketPerson> {
}
