/*
 * Bundles untyped legend, source and x-axis lists with name, value and unit strings; Lombok's
 * @Data generates the accessors.
 */
package com.dorretia.sdhxgk.ds.base;

import lombok.Data;

import java.util.List;

@Data
public class ResultInfo {
    private List<Object> legendDatae;
    private List<Object> source;
    private List<Object> xAxisData;
    private String xAxiskey;
    private String name;
    private String value;
    private String unitLeft;
    private String unitRight;
}
