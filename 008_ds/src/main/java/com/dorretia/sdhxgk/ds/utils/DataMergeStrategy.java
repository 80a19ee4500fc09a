package com.dorretia.sdhxgk.ds.utils;

import lombok.Data;

/**
 * 数据合并策略
 */
@Data
public class DataMergeStrategy {
    //起始行
    private int firstRow;
    //终止行
    private int lastRow;
    //起始列
    private int firstColumn;
    //终止列
    private int lastColumn;
}
