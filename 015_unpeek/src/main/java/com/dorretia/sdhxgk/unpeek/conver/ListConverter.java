/*
 * Converts a List-typed field to and from a single string cell for EasyExcel. On read, the cell
 * text is parsed by Hutool as a JSON array; on write, the list is serialized to JSON text and
 * stored as the cell's string value.
 */
package com.dorretia.sdhxgk.unpeek.conver;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.alibaba.excel.converters.Converter;
import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;
import com.alibaba.excel.metadata.property.ExcelContentProperty;

import java.util.List;

/**
 * excel解析json的处理。
 **/
public class ListConverter implements Converter<List> {
    @Override
    public Class supportJavaTypeKey() {
        // The raw List type is registered, so the converter applies to any List field whatever its
        // element type.
        return List.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        // Only string cells are matched, so the JSON must be stored as text in the sheet.
        return CellDataTypeEnum.STRING;
    }

    @Override
    public List convertToJavaData(CellData cellData, ExcelContentProperty contentProperty,
                                        GlobalConfiguration globalConfiguration) throws Exception {
        String stringValue = cellData.getStringValue();
        // JSONArray implements List and is returned as is, so cell text "[1,2]" becomes a
        // two-element list; malformed text makes the parse fail with an exception this method does
        // not catch.
        JSONArray objects = JSONUtil.parseArray(stringValue);
        return objects;
    }

    @Override
    public CellData convertToExcelData(List list, ExcelContentProperty contentProperty,
                                       GlobalConfiguration globalConfiguration) throws Exception {
        // Hutool serializes each element as JSON, so strings are quoted and nested lists keep
        // their own brackets.
        String s = JSONUtil.toJsonStr(list);
        s.replace("[","").replace("]","");
        return new CellData(s);
    }
}
