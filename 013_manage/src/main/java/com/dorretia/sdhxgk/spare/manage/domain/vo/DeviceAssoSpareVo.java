package com.dorretia.sdhxgk.spare.manage.domain.vo;

import java.util.List;

import lombok.Data;

/**
 * 备件挂载/卸载设备树节点参数
 */
@Data
public class DeviceAssoSpareVo {

    /** 备件id */
    private List<String> ids;

    /** 设备树节点id */
    private String orgId;
}
