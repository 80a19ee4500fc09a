package com.dorretia.mmbdf.framework.cores.utils;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the maker's framework (mmbdf), which is not available: written from this project's
 * callers, with only the members they use.
 */
@Data
public class TableDataInfo {

    private long total;

    private List<?> rows;

    private int code;

    private String msg;
}
