package com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain;

import lombok.Data;

import java.util.Date;

@Data
public class UpdateDto {

    // 工单id
    private Long id;
    // 工单号
    private String orders;
    // 工单状态
    private String changeStatus;
    // 接班意见
    private String changeRes;
    // 时间
    private Date updateTime;
    // 修改为下次任务开始时间
    private Date nextTime;
    // 修改为进入下一流程的时间
    private Date taskStarterTime;
    // 任务完成时间
    private Date taskEndTime;
    //保养执行人
    private String proMenName;
    //保存保养人ID
    private Long proMen;
    //保养班组
    private String proGroup;
    //保养的第二人
    private String otherProMen;
    //保养班组ID
    private Long proGroupId;
    //放保工单人
    private String ordersPersonId;
    //放保工单人姓名
    private String ordersPersonName;
    //第二班组
    private String otherGroupId;
    /**
     * Display name kept alongside otherGroupId, as with the other person and group fields.
     */
    private String otherGroupName;
    //第二人姓名
    private String otherPersonName;
    //主要用来更改保养保修状态
    private String status;

}
