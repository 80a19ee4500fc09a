/*
 * Maps one row of bus_device_copy as a Lombok data bean whose String id is the MyBatis-Plus
 * primary key. Camel-case fields line up with snake-case columns, as the tests show by inserting
 * node_code for nodeCode. Other objects here hold these beans, such as DlpPurchaseManagement's
 * busDeviceCopy. The allocation tests send them with only id set to point at a device.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 流程设备副本表
 * </p>
 */
@Data
@TableName("bus_device_copy")
public class BusDeviceCopy implements Serializable {
    /**
     * String key with no id type given; the tests insert ids like T6-<sfx>-D1 directly through
     * JDBC.
     */
    @TableId
    private String id;
    private String type;
    private String idx;
    private String label;
    private Double width;
    private Double height;
    private String nodeCode;
    private String nodeName;
    private String nodeType;
    private String fatherCom;
    private String deviceType;
    private String operationType;
    private String parentId;
    private String bak;
    private String state;
    private String specModel;
    private String location;
    private String useDept;
    private String owner;
    private String ownerTel;
    private Date initDate;
    private String totalPower;
    private String orderName;
    private String orderId;
    private String suppName;
    private String suppId;
    private String purDeptName;
    private String purDeptId;
    private Date outFactDate;
    private String manufact;
    private String useLife;
    /**
     * BigDecimal keeps exact decimal amounts, unlike width and height, which are Double.
     */
    private BigDecimal price;
    private String optUser;
    private Date optDate;
    private String updateUser;
    private Date updateDate;
    private Integer motorAmount;
    private String totalWeight;
    private Date instDate;
    private String outManCode;
    private String madeNation;
    private String purPerson;
    private Date purDate;
    private String spares;
    /**
     * exist=false keeps MyBatis-Plus from treating the serialization constant as a column.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;
}
