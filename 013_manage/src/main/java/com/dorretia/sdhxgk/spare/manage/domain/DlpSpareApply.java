/*
 * Maps a spare requisition in dlp_spare_apply. useNumber is the requisition number that an out
 * order quotes in applyNumber, as the replacement out-order test relies on. Files, device info and
 * the spare lines travel in exist = false fields. The mapper neither reads nor writes those
 * fields, so they are loaded and stored through their own tables.
 */
package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 备件领用申请
 */
@Data
@Accessors(chain = true)
@TableName("dlp_spare_apply")
public class DlpSpareApply {

    @TableId
    private String id;

    private String useNumber;

    private String useTopic;

    private String useType;

    private String useReason;

    private String workorderType;

    private String assoNum;

    private String remark;

    private String storeName;

    private String storeCode;

    private String reviewStatus;

    private String deptName;

    private String deptId;

    private String applyUser;

    private String maindeparment;

    private String prefix;

    private Date applyTime;

    private Date recepTime;

    private Date createTime;

    private String updateUser;

    private Date updateTime;

    @TableField(exist = false)
    private List<DlpSpareFileAsso> files;

    @TableField(exist = false)
    private DlpApplyDevice deviceInfo;

    @TableField(exist = false)
    private List<DlpApplyAssociation> spares;
}
