/*
 * Data part of a remote query reply: a total count and a list of MaterialDomain rows.
 */
package com.dorretia.sdhxgk.spare.manage.feign.domain;

import java.util.List;

import lombok.Data;

/**
 * 远程查询结果数据
 */
@Data
public class ResponseDomain {

    private Integer total;

    private List<MaterialDomain> list;
}
