/*
 * Carries route requests and list filters, with paging from Page, and nests the route's devices
 * for add and edit.
 */
package com.dorretia.sdhxgk.point.inspect.domain.vo;

import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectPointRouteDevice;
import com.dorretia.sdhxgk.point.inspect.domain.Page;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 巡点检路线的请求与查询条件; pageCode 与 maindeparment 由权限切面按字段名读写, 须在本类声明
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DlpInspectPointRouteVo extends Page {
    private String id;
    /** 路线id, 以逗号分隔 */
    private String ids;
    private String routeCode;
    private String routeName;
    private String routeDiff;
    private String reviewStatus;
    /**
     * The route test stores 1001 here, and a user of org 1002 on a page code with the filter
     * enabled then sees no route.
     */
    private String maindeparment;
    private String pageCode;
    private List<DlpInspectPointRouteDevice> devices;
}
