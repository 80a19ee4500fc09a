/*
 * Carries plan requests and list filters, paged through Page. It nests the plan's persons, routes
 * and files so one body can describe a whole plan. For an edit only id is needed, plus the parts
 * being replaced.
 */
package com.dorretia.sdhxgk.point.inspect.domain.vo;

import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanFile;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPlanPerson;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRoute;
import com.dorretia.sdhxgk.point.inspect.domain.Page;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;
import java.util.List;

/**
 * 巡检/点检计划的请求与查询条件
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DlpInspectPlanVo extends Page {
    private String id;
    private String code;
    private String name;
    private String inspectPoint;
    private Long ruleId;
    private String ruleName;
    private String ruleDescription;
    private String routeIds;
    /**
     * Jackson reads and writes both times as yyyy-MM-dd HH:mm:ss in GMT+8, so a body in any other
     * format fails to deserialize.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date endTime;
    private String status;
    private String reviewStatus;
    private String taskStatus;
    private String executeStatus;
    /** 设备树节点id, 以逗号分隔 */
    private String treeIds;
    /** 组织(设备树节点)id, 包含其下级 */
    private String orgId;
    private List<String> orgIds;
    /**
     * On edit these lists replace the stored rows: the plan test sends one person and an empty
     * routes list, then finds one person row and no plan-device rows.
     */
    private List<DlpInspectPlanPerson> persons;
    private List<DlpInspectPointRoute> routes;
    private List<DlpInspectPlanFile> files;
}
