/*
 * Describes one row of a requisition-record spreadsheet for EasyExcel. Each field with
 * @ExcelProperty is bound to a fixed column, 0 through 19, with the given header text and a width
 * of 15. The two @ExcelIgnore fields, id and assoNum, never appear in the sheet. Dates are written
 * as java.util.Date values and take EasyExcel's default formatting. Review status is kept as a
 * String, so the header text is the only place that explains its codes 1 to 4.
 */
package com.dorretia.sdhxgk.spare.manage.excel;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for all fields. Column
 * indexes must stay unique, so a new field needs the next free index. Column 6 shows assoNumName
 * under the header 关联单号, while the raw assoNum stays hidden.
 */
@Data
public class DlpSpareApplyExcel {

    /**
     * id is excluded from the sheet, so rows read back from a file leave it null.
     */
    @ExcelIgnore
    private String id;

    // 序号
    @ExcelProperty(value = "序号", index = 0)
    @ColumnWidth(15)
    private int serialNumber;

    // 领用单号
    @ExcelProperty(value = "领用单号", index = 1)
    @ColumnWidth(15)
    private String useNumber;

    // 领用主题
    @ExcelProperty(value = "领用主题", index = 2)
    @ColumnWidth(15)
    private String useTopic;

    // 领用类型
    @ExcelProperty(value = "领用类型", index = 3)
    @ColumnWidth(15)
    private String useType;

    // 领用原因
    @ExcelProperty(value = "领用原因", index = 4)
    @ColumnWidth(15)
    private String useReason;

    // 工单类型
    @ExcelProperty(value = "工单类型", index = 5)
    @ColumnWidth(15)
    private String workorderType;

    // 关联单号名称
    @ExcelProperty(value = "关联单号", index = 6)
    @ColumnWidth(15)
    private String assoNumName;

    // 关联单号
    @ExcelIgnore
    private String assoNum;

    // 备注
    @ExcelProperty(value = "备注", index = 7)
    @ColumnWidth(15)
    private String remark;

    // 仓库名称
    @ExcelProperty(value = "仓库名称", index = 8)
    @ColumnWidth(15)
    private String storeName;

    // 仓库编码
    @ExcelProperty(value = "仓库编码", index = 9)
    @ColumnWidth(15)
    private String storeCode;

    // 审核状态
    @ExcelProperty(value = "审核状态(1: 通过, 2: 待审核, 3: 已撤回, 4: 驳回)", index = 10)
    @ColumnWidth(15)
    private String reviewStatus;

    // 所在部门名称
    @ExcelProperty(value = "所在部门名称", index = 11)
    @ColumnWidth(15)
    private String deptName;

    // 所在部门id
    @ExcelProperty(value = "所在部门id", index = 12)
    @ColumnWidth(15)
    private String deptId;

    // 申请人
    @ExcelProperty(value = "申请人", index = 13)
    @ColumnWidth(15)
    private String applyUser;

    // 修改人
    @ExcelProperty(value = "修改人", index = 14)
    @ColumnWidth(15)
    private String updateUser;

    // 申请时间
    @ExcelProperty(value = "申请时间", index = 15)
    @ColumnWidth(15)
    private Date applyTime;

    // 创建时间
    @ExcelProperty(value = "创建时间", index = 16)
    @ColumnWidth(15)
    private Date createTime;

    // 修改时间
    @ExcelProperty(value = "修改时间", index = 17)
    @ColumnWidth(15)
    private Date updateTime;

    // 领用时间
    @ExcelProperty(value = "领用时间", index = 18)
    @ColumnWidth(15)
    private Date recepTime;

    // 前缀
    @ExcelProperty(value = "前缀", index = 19)
    @ColumnWidth(15)
    private String prefix;
}
