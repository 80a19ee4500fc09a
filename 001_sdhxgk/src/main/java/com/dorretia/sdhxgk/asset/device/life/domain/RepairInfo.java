/*
 * Holds one repair request as a row of table dlp_repair_info via MyBatis-Plus, and as a row of an
 * EasyExcel export. Lombok's @Data generates the accessors, equals and hashCode for both uses.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.alibaba.excel.annotation.ExcelIgnoreUnannotated;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@TableName("dlp_repair_info")
@ExcelIgnoreUnannotated
@Data
public class RepairInfo implements Serializable {

	private String id;

	@ExcelProperty(value = "报修单号", index = 0)
	@ColumnWidth(20)
    private String repairOrder; // 报修单号

	@ExcelProperty(value = "报修主题", index = 1)
	@ColumnWidth(20)
	private String repairTopic; // 报修主题

	@ExcelProperty(value = "状态", index = 2)
	@ColumnWidth(20)
	private String state; // 状态

	@ExcelProperty(value = "报修人", index = 3)
	@ColumnWidth(20)
	private String repairUser; // 报修人

	private String deptId;

	@ExcelProperty(value = "部门名称", index = 4)
	@ColumnWidth(20)
	private String deptName; // 部门名称

	private String tel; // 联系电话

	@ExcelProperty(value = "报修时间", index = 5)
	@ColumnWidth(20)
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date repairTime;// 报修时间

	@ExcelProperty(value = "故障时间", index = 6)
	@ColumnWidth(20)
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date issueTime; // 故障时间

	@ExcelProperty(value = "故障等级", index = 7)
	@ColumnWidth(20)
	private String issueLev; // 故障等级

	@ExcelProperty(value = "故障类型", index = 8)
	@ColumnWidth(20)
	private String issueType;// 故障类型

	private String issueDes;// 故障描述

	/**
	 * Columns 9 to 12 are titled after what they hold; order comes from index, so
	 * changing a header string does not move a column.
	 */
	@ExcelProperty(value = "是否停机", index = 9)
	@ColumnWidth(20)
	private String shutdown;// 是否停机

	/**
	 * Declared before deviceName but given index 11, so the sheet shows device name (10) first,
	 * then device number (11).
	 */
	@ExcelProperty(value = "设备编号", index = 11)
	@ColumnWidth(20)
	private String deviceId; // 设备编号

	@ExcelProperty(value = "设备名称", index = 10)
	@ColumnWidth(20)
	private  String deviceName;// 设备名称

	@ExcelProperty(value = "设备型号", index = 12)
	@ColumnWidth(20)
	private String deviceType; //设备型号

	private String specMode;// 规格型号

	private String localtion;// 存放地

	private String useDep;// 使用部门

	private static final long serialVersionUID = 1L;

	/**
	 * exist=false keeps MyBatis-Plus from mapping this field to a column, so it is never stored or
	 * loaded with the row.
	 */
	@TableField(exist=false)
	private List<String> deviceCodes;

	private Long dispatchersId;

	private String dispatchersName;

	private String repairUserName;

	/**
	 * Like deviceCodes, this list is not mapped to a column and lives only on the object.
	 */
	@TableField(exist=false)
	private List<String> idx;

	/**
	 * 处置情况
	 */
	private String disposition;

}
