/*
 * Supplies pageNum and pageSize, defaulting to 1 and 10, to request classes that extend it; exist
 * = false keeps both out of table mapping.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;

import java.io.Serializable;

/**
 * 分页查询基类
 */
@Data
public class Page implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableField(exist = false)
    private Integer pageNum = 1;

    @TableField(exist = false)
    private Integer pageSize = 10;
}
