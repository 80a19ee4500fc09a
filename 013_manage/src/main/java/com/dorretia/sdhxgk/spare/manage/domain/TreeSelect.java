/*
 * Tree node for spare types. Its only constructor copies a type's id and name into id and label,
 * so the argument must be non-null.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import lombok.Data;

/**
 * 备件类型树节点
 */
@Data
public class TreeSelect {

    private String id;

    private String label;

    public TreeSelect(DlpSpareType dlpSpareType) {
        this.id = dlpSpareType.getId();
        this.label = dlpSpareType.getName();
    }
}
