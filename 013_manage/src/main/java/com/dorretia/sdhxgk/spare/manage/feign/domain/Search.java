package com.dorretia.sdhxgk.spare.manage.feign.domain;

import lombok.Data;

/**
 * 查询条件
 */
@Data
public class Search {
}
