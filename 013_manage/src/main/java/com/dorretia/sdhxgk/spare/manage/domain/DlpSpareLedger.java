/*
 * Maps a spare ledger entry in dlp_spare_ledger and doubles as the list query and add/edit body.
 * Device tree node ids are kept in two forms: the comma-joined orgId column and, on requests, the
 * orgIds list. Files and device links travel in non-column lists that the mapper ignores. pageNum
 * and pageSize default to the first page of 10 rows.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 备件台账
 */
@Data
@Accessors(chain = true)
@TableName("dlp_spare_ledger")
public class DlpSpareLedger {

    @TableId
    private String id;

    private String code;

    private String name;

    private String prefix;

    private String typeCode;

    private String typeName;

    private String specification;

    private String unit;

    private Long inventoryUpper;

    private Long inventoryLower;

    private Long totalInventory;

    private BigDecimal inventoryAmount;

    private BigDecimal sparePrice;

    /** 设备资产树节点id, 多个用英文逗号隔开 */
    private String orgId;

    private String replaceCycle;

    private Integer replaceCycleNum;

    private String manufacturer;

    private String remark;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;

    /**
     * Node ids sent on add; each becomes a dlp_org_spare link. The ledger test expects an empty
     * list to be refused with an error.
     */
    @TableField(exist = false)
    private List<String> orgIds;

    @TableField(exist = false)
    private List<DlpSpareFileAsso> files;

    /**
     * Device links sent on add and edit. The ledger test expects an edit to replace the stored
     * links with this list.
     */
    @TableField(exist = false)
    private List<DlpSpareDeviceAsso> deviceInfo;

    @TableField(exist = false)
    private Integer pageNum = 1;

    @TableField(exist = false)
    private Integer pageSize = 10;
}
