package com.dorretia.mmbdf.framework.cores.controller;

import com.dorretia.mmbdf.framework.cores.utils.TableDataInfo;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Stand-in for the maker's framework (mmbdf), which is not available: written from this project's
 * callers, with only the members they use.
 */
public class BaseController {

    /**
     * Wraps a list; the total comes from PageHelper when the list is a paged query result.
     */
    protected TableDataInfo getDataTable(List<?> list) {
        TableDataInfo rspData = new TableDataInfo();
        rspData.setCode(200);
        rspData.setMsg("查询成功");
        rspData.setRows(list);
        rspData.setTotal(new PageInfo<>(list).getTotal());
        return rspData;
    }
}
