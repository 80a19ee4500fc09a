/*
 * MyBatis-Plus entity for bus_device_copy rows, which form a tree through parentId. Chained
 * setters return the object, so calls can be strung together.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * 设备树 (id 为设备编码)
 */
@Data
@Accessors(chain = true)
@TableName("bus_device_copy")
public class BusDeviceCopy implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId
    private String id;
    private String parentId;
    private String state;
    private Double width;
    private Double height;
    /**
     * exist = false keeps deviceCodes out of all SQL, so it holds values only in memory or in
     * JSON.
     */
    @TableField(exist = false)
    private List<String> deviceCodes;
}
