/*
 * Declares no fields or methods beyond its serialVersionUID.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import java.io.Serializable;

/**
 * 分页查询基类
 */
public class Page implements Serializable {
    private static final long serialVersionUID = 1L;
}
