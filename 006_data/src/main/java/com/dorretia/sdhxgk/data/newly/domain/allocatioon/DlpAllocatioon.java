/*
 * Maps dlp_allocatioon. On insert the meta-object handler fills createName and createTime, and on
 * insert and update it fills updateTime. The tests show createName becoming 管理员 for the admin
 * token, and createTime and updateTime being non-null after save and edit.
 */
package com.dorretia.sdhxgk.data.newly.domain.allocatioon;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 设备调配申请
 */
@Data
@TableName("dlp_allocatioon")
public class DlpAllocatioon {
    @TableId(type = IdType.AUTO)
    private Long id;
    private String orders;
    private String status;
    private Long createId;
    @TableField(fill = FieldFill.INSERT)
    private String createName;
    @TableField(fill = FieldFill.INSERT)
    private Date createTime;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Date updateTime;
}
