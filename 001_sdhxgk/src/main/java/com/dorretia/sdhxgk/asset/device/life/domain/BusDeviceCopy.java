/*
 * Device archive row mapped to bus_device_copy and linked into a hierarchy through parentId.
 * Because of @ExcelIgnoreUnannotated, EasyExcel reads and writes only the nine @ExcelProperty
 * fields, each under its label as column header.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.alibaba.excel.annotation.ExcelIgnoreUnannotated;
import com.alibaba.excel.annotation.ExcelProperty;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 设备档案(bus_device_copy)
 */
@Data
@TableName("bus_device_copy")
@ExcelIgnoreUnannotated
public class BusDeviceCopy implements Serializable {
    @ExcelProperty("设备编号")
    private String id;
    @ExcelProperty("设备名称")
    private String label;
    @ExcelProperty("上级编号")
    private String parentId;
    @ExcelProperty("设备类型")
    private String deviceType;
    @ExcelProperty("规格型号")
    private String specModel;
    @ExcelProperty("安装位置")
    private String location;
    @ExcelProperty("使用部门")
    private String useDept;
    @ExcelProperty("设备状态")
    private String state;
    /**
     * Jackson writes and reads this as yyyy-MM-dd HH:mm:ss in GMT+8, and it is the only date that
     * appears in the Excel sheet.
     */
    @ExcelProperty("停用时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date initEndTime;
    private String optUser;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date optDate;
    private String updateUser;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateDate;
    private String handleId;
    /**
     * exist = false keeps children, deviceCodes and otherId out of every MyBatis-Plus generated
     * statement, so they live only in memory and JSON.
     */
    @TableField(exist = false)
    private List<BusDeviceCopy> children;
    @TableField(exist = false)
    private List<String> deviceCodes;
    @TableField(exist = false)
    private String otherId;
    private static final long serialVersionUID = 1L;
}
