/*
 * Filters for the ticket list: security holds a login name and deviceIds a set of devices.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.ticket;

import java.util.List;

import lombok.Data;

/**
 * 工单查询条件
 */
@Data
public class ListVo {
    //为true时不按当前用户过滤
    private boolean flag;
    private String security;
    private String deviceId;
    private List<String> deviceIds;
}
