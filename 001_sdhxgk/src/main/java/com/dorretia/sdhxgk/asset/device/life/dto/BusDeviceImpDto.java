/*
 * Minimal tree node with an id, its parentId and nested child nodes.
 */
package com.dorretia.sdhxgk.asset.device.life.dto;

import java.util.List;

import lombok.Data;

/**
 * 设备导入树节点
 */
@Data
public class BusDeviceImpDto {
    private String id;
    private String parentId;
    private List<BusDeviceImpDto> children;
}
