/*
 * Maps a special-device ledger row and is also the row type EasyExcel reads on import. Because of
 * @ExcelIgnoreUnannotated, only fields with @ExcelProperty are bound, and the date columns are
 * parsed as yyyy-MM-dd. The three fields marked @TableField(exist = false) carry paging and a page
 * code and are not table columns.
 */
package com.dorretia.sdhxgk.specialDevice.domain;

import com.alibaba.excel.annotation.ExcelIgnoreUnannotated;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.format.DateTimeFormat;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

import java.util.Date;

/**
 * 特种设备台账 (dlp_special_device); also the head of the Excel import, whose headers match
 * DlpSpecialDeviceExcelDto.
 */
@Data
@ExcelIgnoreUnannotated
public class DlpSpecialDevice {

    @TableId(type = IdType.AUTO)
    private Long id;

    /** bus_device_copy.id */
    @ExcelProperty("设备编号")
    private String deviceId;

    @ExcelProperty("设备名称")
    private String label;

    @ExcelProperty("特种设备类型")
    private String specialType;

    @ExcelProperty("规格型号")
    private String specModel;

    @ExcelProperty("安装地点")
    private String location;

    @ExcelProperty("使用部门")
    private String useDept;

    @ExcelProperty("负责人")
    private String owner;

    @ExcelProperty("出厂编号")
    private String outManCode;

    @ExcelProperty("出厂日期")
    @DateTimeFormat("yyyy-MM-dd")
    private Date outFactDate;

    /**
     * Has no Excel header, so an import never fills it.
     */
    private Date initDate;

    @ExcelProperty("安装日期")
    @DateTimeFormat("yyyy-MM-dd")
    private Date instDate;

    @ExcelProperty("检验日期")
    @DateTimeFormat("yyyy-MM-dd")
    private Date checkTime;

    /** 检验周期 */
    @ExcelProperty("检验周期")
    private String period;

    /** 1 月 2 日 3 年 */
    @ExcelProperty("周期类型")
    private String periodType;

    @ExcelProperty("下次检验日期")
    @DateTimeFormat("yyyy-MM-dd")
    private Date nextCheckTime;

    /** 0 正常 1 即将到期 2 已过期 */
    private String status;

    /**
     * Neither cron nor status has a header, so import leaves both unset and they are filled
     * elsewhere.
     */
    private String cron;

    private Date creatTime;

    private Long creatPersonId;

    private String creatPersonName;

    private String maindeparment;

    @TableField(exist = false)
    private String pageCode;

    /**
     * Paging defaults to page 1 with 10 rows when a request leaves these out.
     */
    @TableField(exist = false)
    private Integer pageNum = 1;

    @TableField(exist = false)
    private Integer pageSize = 10;
}
