/*
 * Describes one row of the ticket Excel export. Each field becomes a column headed by its
 * @ExcelProperty text, and the @Data getters supply the cell values.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.ticket;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

import java.util.Date;

/**
 * @Description: 工单Excel导出dto
 */
@Data
public class TicketExcelDto {

    /**
     * Fields 0 to 8 fix their column positions with index. The later fields give no index and take
     * their place from field order.
     */
    @ExcelProperty(value = "行号",index=0)
    @ColumnWidth(15)
    private int rows;

    @ExcelProperty(value = "订单",index=1)
    @ColumnWidth(15)
    private String orders;

    @ExcelProperty(value = "主题",index=2)
    @ColumnWidth(15)
    private String topic;

    @ExcelProperty(value = "任务开始时间",index=3)
    @ColumnWidth(15)
    private Date taskStartTime;

    @ExcelProperty(value = "任务结束时间",index=4)
    @ColumnWidth(15)
    private Date taskEndTime;

    @ExcelProperty(value = "设备名称",index=5)
    @ColumnWidth(15)
    private String deviceName;

    @ExcelProperty(value = "存放位置",index=6)
    @ColumnWidth(15)
    private String location;

    @ExcelProperty(value = "保养班组",index=7)
    @ColumnWidth(15)
    private String proGroup;

    @ExcelProperty(value = "工作描述",index=8)
    @ColumnWidth(15)
    private String workDesc;

    @ExcelProperty("任务编号")
    private String taskId;

    @ExcelProperty("使用的主题")
    private String useTopic;

    /**
     * Holds the code as a string: "0" for a normal ticket and "1" for a fast one, the same value
     * as TicketConstant.FAST_ORDER_TYPE.
     */
    @ExcelProperty("工单类型 正常类型(0) 快速工单(1)")
    @ColumnWidth(30)
    private String ordersType;

    @ExcelProperty("使用部门名称")
    private String useDept;

    @ExcelProperty("检修负责人")
    private String proMenName;

    @ExcelProperty("是否更换配件默认不更换(0),更换(1)")
    @ColumnWidth(30)
    private String isChange;

    @ExcelProperty("备注")
    @ColumnWidth(15)
    private String useRemark;

    @ExcelProperty("创建时间")
    private Date creatTime;

    @ExcelProperty("更新时间")
    private Date updateTime;

}
