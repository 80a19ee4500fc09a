/*
 * Service contract for BusDeviceCopy that adds nothing to the generic save, query, update and
 * remove operations of MyBatis-Plus IService.
 */
package com.dorretia.sdhxgk.unpeek.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.dorretia.sdhxgk.unpeek.domain.need.BusDeviceCopy;

public interface BusDeviceCopyService extends IService<BusDeviceCopy> {


}
