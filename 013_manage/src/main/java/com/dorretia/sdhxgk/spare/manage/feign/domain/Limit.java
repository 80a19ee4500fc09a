package com.dorretia.sdhxgk.spare.manage.feign.domain;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页参数
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
class Limit {

    /**
     * 每页显示多少条
     */
    private Integer ps;

    /**
     * 第几页
     */
    private Integer pn;

}
