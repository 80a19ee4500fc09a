/*
 * Entity for one row of the bus_device_copy table: each instance holds one device record's layout
 * fields (type, index, label, size, node and parent links) and its asset details (supplier,
 * purchase, dates, price, owner). MyBatis-Plus maps each instance field to a column of the same
 * name, converted from camelCase to underscores under its default naming. Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString that the mapper and callers use. The class
 * implements Serializable so instances can be written out with Java serialization.
 */
package com.dorretia.sdhxgk.bpm.domain;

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
     * Primary key of the row. No IdType is given here, so how an id is filled in on insert is
     * decided by the global MyBatis-Plus setting.
     */
    @TableId
    private String id;

    /**
     * 类型
     */
    private String type;

    /**
     * 索引
     */
    private String idx;

    /**
     * Has no annotation, so like its neighbours it is mapped to the column named after the field.
     */
    private String label;

    /**
     * 宽
     */
    private Double width;

    /**
     * 高
     */
    private Double height;

    /**
     * 节点编码
     */
    private String nodeCode;

    /**
     * 节点名称
     */
    private String nodeName;

    /**
     * 节点类型
     */
    private String nodeType;

    /**
     * 所属公司
     */
    private String fatherCom;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 操作类型
     */
    private String operationType;

    /**
     * 父节点
     */
    private String parentId;

    /**
     * 备注
     */
    private String bak;

    /**
     * 状态
     */
    private String state;

    /**
     * 型号
     */
    private String specModel;

    /**
     * 安装地点
     */
    private String location;

    /**
     * 使用部门
     */
    private String useDept;

    /**
     * 负责人
     */
    private String owner;

    /**
     * 负责人电话
     */
    private String ownerTel;

    /**
     * 初始日期
     */
    private Date initDate;

    /**
     * 总功率
     */
    private String totalPower;

    /**
     * 订货人
     */
    private String orderName;

    /**
     * 订货人ID
     */
    private String orderId;

    /**
     * 供货单位
     */
    private String suppName;

    /**
     * 供货单位ID
     */
    private String suppId;

    /**
     * 采购人所在部门
     */
    private String purDeptName;

    /**
     * 采购人所在部门ID
     */
    private String purDeptId;

    /**
     * 出厂日期
     */
    private Date outFactDate;

    /**
     * 制造厂
     */
    private String manufact;

    /**
     * 使用年限
     */
    private String useLife;

    /**
     * 价格
     */
    private BigDecimal price;

    /**
     * 添加人
     */
    private String optUser;

    /**
     * 添加时间
     */
    private Date optDate;

    /**
     * 修改人
     */
    private String updateUser;

    /**
     * 修改时间
     */
    private Date updateDate;

    /**
     * 电机数量
     */
    private Integer motorAmount;

    /**
     * 总重
     */
    private String totalWeight;

    /**
     * 安装日期
     */
    private Date instDate;

    /**
     * 出厂编号
     */
    private String outManCode;

    /**
     * 制造国
     */
    private String madeNation;

    /**
     * 采购人
     */
    private String purPerson;

    /**
     * 采购日期
     */
    private Date purDate;

    /**
     * 备品备件
     */
    private String spares;

    /**
     * Marked as having no column, so MyBatis-Plus never puts it into SQL. The fixed version number
     * lets a stream written by one build of this class be read by another build without a
     * serialVersionUID mismatch.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

}
