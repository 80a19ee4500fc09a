/*
 * Wraps PageHelper so the next query is paged, and packs a query result into a DataGrid of rows
 * plus a total count. getDataGrid and its variants read the total through PageInfo, which takes it
 * from the list PageHelper returns.
 */
package com.dorretia.sdhxgk.ds.utils;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.dorretia.mmbdf.service.commons.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页工具类
 */
public class PageHelperUtil {
    /**
     * 开启分页
     * @param page
     * @param rows
     * @return void
     */
    public static void startPage(String page, String rows) {
        // Integer.valueOf throws NumberFormatException when either string is null or not numeric.
        PageHelper.startPage(Integer.valueOf(page), Integer.valueOf(rows));
    }

    /**
     * 开启分页
     * @param page
     * @param rows
     * @return void
     */
    public static void startPage(Integer page, Integer rows) {
        PageHelper.startPage(page, rows);
    }

    public static DataGrid getDataGrid(List list) {
        DataGrid dataGrid = new DataGrid();
        // For empty input this method sets an empty row list and a total of 0, while the two
        // variants below return the DataGrid as its constructor left it.
        if(StringUtil.isEmpty(list)){
            dataGrid.setRows(new ArrayList<>());
            dataGrid.setTotal(0L);
            return dataGrid;
        }
        PageInfo pageInfo = new PageInfo(list);
        dataGrid.setRows(list);
        dataGrid.setTotal(pageInfo.getTotal());
        return dataGrid;
    }

    public static DataGrid getDataGridForDynamic(List list, List<DynamicHeaderTree> listHeader){
        DataGrid dataGrid = new DataGrid();
        if(StringUtil.isEmpty(list)){
            // Unlike getDataGrid, rows and total are left unset on empty input.
            return dataGrid;
        }
        PageInfo pageInfo = new PageInfo(list);
        dataGrid.setRows(list);
        dataGrid.setTotal(pageInfo.getTotal());
        return dataGrid;
    }

    public static DataGrid getDataGridForMerge(List list, List<DataMergeStrategy> strategies){
        DataGrid dataGrid = new DataGrid();
        if(StringUtil.isEmpty(list)){
            return dataGrid;
        }
        PageInfo pageInfo = new PageInfo(list);
        dataGrid.setRows(list);
        dataGrid.setTotal(pageInfo.getTotal());
        return dataGrid;
    }
}
