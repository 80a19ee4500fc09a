/*
 * One person assigned to a work order, linked by its code. The test base removes orphaned rows
 * with a BYGD- code before each test.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 工单人员
 */
@Data
@TableName("dlp_task_ticket_person")
public class DlpTaskTicketPerson {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String orders;
    private String personType;
    private String personName;
    private Long personId;
    private Date creatTime;
}
