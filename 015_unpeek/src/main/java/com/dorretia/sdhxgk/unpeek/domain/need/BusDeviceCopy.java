/*
 * Copy of a device ledger entry keyed by a String id. parentId links each device to its parent,
 * forming the tree the tests build under HXGK.
 */
package com.dorretia.sdhxgk.unpeek.domain.need;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 设备台账副本
 */
@Data
@TableName("bus_device_copy")
public class BusDeviceCopy {
    @TableId
    private String id;
    private String label;
    private String parentId;
    private String specModel;
    private String location;
    private String useDept;
}
