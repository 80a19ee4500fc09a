package com.dorretia.sdhxgk.spare.manage.domain;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 备件附件关联信息
 */
@Data
@TableName("dlp_spare_file_asso")
public class DlpSpareFileAsso {

    /** 即附件表的 file_id */
    @TableId
    private String id;

    /** 备件/采购/申请 id */
    private String spareLedgerId;

    /** 0: 图片, 1: 文档 */
    private String fileType;
}
