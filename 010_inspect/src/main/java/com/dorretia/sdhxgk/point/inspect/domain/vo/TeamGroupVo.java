/*
 * Bundles the parameters for a team lookup with paging.
 */
package com.dorretia.sdhxgk.point.inspect.domain.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Arrays;
import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TeamGroupVo {
    private Integer adminOrg;

    private Integer teamid;

    private String days;

    private List<Integer> emptype;

    private int page;

    private int pageSize;

    /**
     * This constructor sets page to 1, pageSize to 10000 and emptype to 1 through 10, a fixed-size
     * list whose add and remove throw.
     */
    public TeamGroupVo(Integer adminOrg, Integer teamid, String days) {
        this.adminOrg = adminOrg;
        this.teamid = teamid;
        this.days = days;
        this.page = 1;
        this.pageSize = 10000;
        emptype = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
    }
}
