package com.dorretia.sdhxgk.bpm.domain;

import lombok.Data;

// 中心主页处理数量
@Data
public class CenterDomain {
    // 未接单工单数量
    private Integer workOrdersNum;
    // 未处理报修数量
    private Integer repairNum;
    // 未处理采购数量
    private Integer buyNum;
    // 工单数量
    private Integer workOrders;

}
