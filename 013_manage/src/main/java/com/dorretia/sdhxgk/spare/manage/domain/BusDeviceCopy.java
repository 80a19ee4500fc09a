/*
 * Entity over bus_device_copy mapping only a node's id and its parent's id, enough to walk the
 * tree.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 设备资产树
 */
@Data
@TableName("bus_device_copy")
public class BusDeviceCopy {

    @TableId
    private String id;

    private String parentId;
}
