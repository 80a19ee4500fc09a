/*
 * Holds one page of results: its rows plus the total count.
 */
package com.dorretia.sdhxgk.ds.utils;

import lombok.Data;

import java.util.List;

/**
 * 分页结果
 */
@Data
public class DataGrid<T> {

    private List<T> rows;

    private Long total;
}
