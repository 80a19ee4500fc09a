/*
 * Plain Lombok data holder for one point reading: device and point identity, unit, timestamp, a
 * qsGood flag and the value.
 */
package com.dorretia.sdhxgk.data.query.domain;

import lombok.Data;

/**
 * 测点值，由实时库返回的点和测点信息组成
 */
@Data
public class TagValue {

    private String id;

    private String devCode;

    private String devName;

    private String code;

    private String name;

    private String unit;

    private long timestamp;

    private boolean qsGood;

    /**
     * double 值，或实时库报错时的 "N/A"
     */
    private Object value;
}
