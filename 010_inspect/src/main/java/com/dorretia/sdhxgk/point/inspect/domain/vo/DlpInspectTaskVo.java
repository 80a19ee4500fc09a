/*
 * Carries task requests and list filters, with paging from Page, and nests files, persons and
 * routes. In the task test, updateTask with two persons rewrites execute_user to their ids joined
 * by commas.
 */
package com.dorretia.sdhxgk.point.inspect.domain.vo;

import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRoute;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskFile;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectTaskPerson;
import com.dorretia.sdhxgk.point.inspect.domain.Page;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;
import java.util.List;

/**
 * 巡检/点检任务的请求与查询条件
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DlpInspectTaskVo extends Page {
    private String id;
    private String planId;
    private String taskCode;
    private String taskName;
    private String number;
    private String reviewStatus;
    private String updateTaskStatus;
    private String inspectPoint;
    private Long ruleId;
    private String ruleName;
    private String ruleDescription;
    /**
     * Comma-joined user ids, such as 10001,admin in the task test.
     */
    private String executeUser;
    private String routeIds;
    private Date updateTime;
    /** 只查该人员(工号)的任务 */
    private String userId;
    private List<DlpInspectTaskFile> files;
    private List<DlpInspectTaskPerson> persons;
    private List<DlpInspectPointRoute> routes;
}
