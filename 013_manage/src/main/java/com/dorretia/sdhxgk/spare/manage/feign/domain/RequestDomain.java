/*
 * Body of a remote query: a page limit plus search conditions. The two-argument constructor sets
 * page size and page number and starts with an empty, modifiable condition list.
 */
package com.dorretia.sdhxgk.spare.manage.feign.domain;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 远程查询请求参数
 */
@Data
@NoArgsConstructor
public class RequestDomain {
    /**
     * 结果集限制
     */
    private Limit limit;

    /**
     * 限制条件
     */
    private List<Search> search;

    public RequestDomain(Integer ps, Integer pn){
        this.limit = new Limit(ps, pn);
        this.search = new ArrayList<>();
    }

}
