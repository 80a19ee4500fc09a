/*
 * Paging input that defaults to page 1 with 10 rows per page.
 */
package com.dorretia.sdhxgk.ds.utils;

import lombok.Data;

/**
 * 分页参数
 */
@Data
public class PageDg {

    private int page = 1;

    private int rows = 10;
}
