/*
 * Names three operation kinds, each pairing a short code string with a Chinese label; DELETE's
 * code is "del".
 */
package com.dorretia.sdhxgk.data.newly.aop;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 历史记录的操作类型
 */
@Getter
@AllArgsConstructor
public enum SqlType {
    INSERT("insert", "新增"),
    UPDATE("update", "修改"),
    DELETE("del", "删除");

    private final String type;
    private final String desc;
}
