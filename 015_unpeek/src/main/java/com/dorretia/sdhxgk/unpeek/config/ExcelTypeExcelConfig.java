/*
 * Turns String plan-type codes into readable labels when EasyExcel writes a sheet, and gives
 * nothing back when reading. The two support methods tell EasyExcel to use it for String
 * properties written as string cells.
 */
package com.dorretia.sdhxgk.unpeek.config;

import com.alibaba.excel.converters.Converter;
import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;
import com.alibaba.excel.metadata.property.ExcelContentProperty;

import org.springframework.stereotype.Component;

/**
 * @Description 计划类型的导出转换
 */
@Component
public class ExcelTypeExcelConfig implements Converter<String> {

    /**
     * @Description java的字段值变量类型
     */
    @Override
    public Class supportJavaTypeKey() {
        // Binds the converter to String properties, so each one it is registered for passes
        // through convertToExcelData.
        return String.class;
    }


    /**
     * @return java的枚举字段值变量
     */
    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }


    /**
     * @Description 导出excel时的转换
     * @param value 表格中字段变量
     * @param contentProperty
     * @param globalConfiguration
     * @return 计划类型名称
     */
    @Override
    public CellData convertToExcelData(String value, ExcelContentProperty contentProperty,
                                       GlobalConfiguration globalConfiguration) throws Exception {
        //0日 1周 2月 3季 4年
        if ("0".equals(value))
            return new CellData("日计划");
        // The codes are checked in order from "0" to "4", mapping to the day, week, month, quarter
        // and year plan labels.
        if ("1".equals(value))
            return new CellData("周计划");
        if ("2".equals(value))
            return new CellData("月计划");
        if ("3".equals(value))
            return new CellData("季计划");
        if ("4".equals(value))
            return new CellData("年计划");
        // Any other code falls through to the unknown-status label, for example "5". So does null,
        // because equals is called on the literal.
        return new CellData("未知状态");
    }

    /**
     * @param value         表中的字段变量
     * @param contentProperty
     * @param globalConfiguration
     * @return 不做导入转换，返回null
     */
    @Override
    public String convertToJavaData(CellData value, ExcelContentProperty contentProperty,
                                    GlobalConfiguration globalConfiguration) throws Exception {
        // Reading a cell through this converter always yields null, so an imported field that uses
        // it stays empty.
        return null;
    }
}
