/*
 * Shared literals for the query service: the comma that separates id lists in requests, the export
 * suffix, number formatting settings, a font name and data value type tags.
 */
package com.dorretia.sdhxgk.data.query.constant;

public interface Constants {
    String IDS_SEPARATOR = ",";
    String SUFFIX_XLSX = "xlsx";
    int DECIMALDIGITS = 2;
    String PRECISION = "#.00";
    String FONTNAME_SONGTI = "宋体";
    String DATA_VALUE_TYPE_ORI = "original";//原始测点
    String DATA_VALUE_TYPE_INSERT = "insert";//插值测点
    String DATA_VALUE_TYPE_PREVIOUS = "previous";//前值测点
    String DATA_VALUE_TYPE_NEXT = "next";//后值测点
}
