/*
 * MyBatis-Plus entity for a maintenance task, carrying plan, device, schedule, crew and
 * requisition fields. Its request-only fields (deviceIds, flag, security, fileAdds) drive
 * filtering and attachments but are not stored with the row.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 保养任务主表
 */
@Data
@TableName("dlp_task_pro_main")
public class DlpTaskProMain {
    @TableId(type = IdType.AUTO)
    private Long id;
    //任务编号
    private String orders;
    private String orderName;
    private String taskType;
    private String rules;
    private String rulesName;
    private String deviceId;
    private String rulesDescription;
    private String deviceName;
    private String deviceType;
    private Date taskStarterTime;
    private Date taskEndTime;
    private String remark;
    private String taskStatus;
    /**
     * The calendar tests insert tasks with this set to now and expect to find them under today's
     * MM-dd key.
     */
    private Date creatTime;
    private Date updateTime;
    private String proMenName;
    private Long proMen;
    private String proGroup;
    private String otherProMen;
    private String proNum;
    private String status;
    private String createName;
    private String createId;
    private String delStatus;
    /**
     * The calendar's org filter compares against this field. In the tests, the ordinary user is
     * shown the task in 1002 but not the one in 1001.
     */
    private Long proGroupId;
    private String isChangeStatus;
    private String useTopic;
    private String storeCode;
    private String storeName;
    private Date applytime;
    private String useRemark;
    private String usenumber;
    private String ordersPersonId;
    private String ordersPersonName;
    private String otherGroupId;
    private String otherGroupName;
    private String otherPersonName;
    //保养计划编号
    private String taskId;
    //保养计划名称
    private String taskName;
    //第几次任务
    private Long taskNum;
    private Date lastTime;
    private Date nextTime;
    private Date trueStaterTime;
    private Date trueEndTime;
    //工单状态
    private String changeStatus;
    //接班意见
    private String changeRes;
    //设备查询条件
    @TableField(exist = false)
    private List<String> deviceIds;
    //为true时不按当前用户过滤
    @TableField(exist = false)
    private boolean flag;
    //当前用户登录名
    @TableField(exist = false)
    private String security;
    /**
     * Attachments sent with the task. This is not a column, so MyBatis-Plus leaves it out of the
     * statements it builds for the row.
     */
    @TableField(exist = false)
    private List<DlpFileAdd> fileAdds;
}
