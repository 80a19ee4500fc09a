/*
 * MyBatis-Plus entity for both warehouses and storage slots. The two are told apart by type and
 * linked upward through parentId, with audit fields for creation and update. Setters chain.
 */
package com.dorretia.sdhxgk.base.info.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 仓库/货位
 */
@Data
@Accessors(chain = true)
@TableName("dlp_base_store")
public class DlpBaseStore {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String code;

    private String name;

    /** 0 仓库, 1 货位 */
    private String type;

    /** 上级仓库id */
    private Long parentId;

    /** 0 启用, 1 禁用 */
    private String status;

    private Date createTime;

    private String createUser;

    private Date updateTime;

    private String updateUser;

    /**
     * Not a column, so inserts and updates ignore it. It holds child stores for a tree built in
     * memory.
     */
    @TableField(exist = false)
    private List<DlpBaseStore> children;

    /**
     * pageNum and pageSize only carry paging input.
     */
    @TableField(exist = false)
    private Integer pageNum;

    @TableField(exist = false)
    private Integer pageSize;
}
