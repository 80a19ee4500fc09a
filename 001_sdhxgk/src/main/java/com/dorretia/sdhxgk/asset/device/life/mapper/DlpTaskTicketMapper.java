package com.dorretia.sdhxgk.asset.device.life.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.asset.device.life.domain.DlpTaskTickets;

/**
 * 任务工单（dlp_task_ticket） Mapper 接口
 *
 */
public interface DlpTaskTicketMapper extends BaseMapper<DlpTaskTickets> {

}
