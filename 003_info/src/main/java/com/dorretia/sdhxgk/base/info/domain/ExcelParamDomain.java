/*
 * Pairs a name string with a value of type parameter T.
 */
package com.dorretia.sdhxgk.base.info.domain;

import lombok.Data;

/**
 * 导出的一列: 列名与值
 */
@Data
public class ExcelParamDomain<T> {

    private String name;

    private T t;
}
