/*
 * Lets EasyExcel read and write List-typed fields as string cells, parsing Hutool JSON on the way
 * in and writing JSON text with its brackets stripped on the way out.
 */
package com.dorretia.sdhxgk.point.inspect.conver;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.alibaba.excel.converters.Converter;
import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;
import com.alibaba.excel.metadata.property.ExcelContentProperty;

import java.util.List;

public class ListConverter implements Converter<List> {
    @Override
    public Class supportJavaTypeKey() {
        return List.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public List convertToJavaData(CellData cellData, ExcelContentProperty excelContentProperty, GlobalConfiguration globalConfiguration) throws Exception {
        String stringValue = cellData.getStringValue();
        // The cell text must be a JSON array such as [1,2]; the returned JSONArray itself serves
        // as the List.
        JSONArray objects = JSONUtil.parseArray(stringValue);
        return objects;
    }

    @Override
    public CellData convertToExcelData(List list, ExcelContentProperty excelContentProperty, GlobalConfiguration globalConfiguration) throws Exception {
        String s = JSONUtil.toJsonStr(list);
        // Every square bracket is removed, nested ones too: a list of a and b becomes "a","b" with
        // the quotes kept, and [[1],[2]] becomes 1,2.
        s = s.replace("[", "").replace("]", "");
        return new CellData(s);
    }
}
