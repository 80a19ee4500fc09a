/*
 * Maps an out order in dlp_out_manage and also serves as the list query and add/edit request body.
 * Fields marked exist = false are not columns, so MyBatis-Plus neither writes nor selects them.
 * The lines travel in associations, pageCode feeds the permission filter, and pageNum and pageSize
 * page list queries. Paging starts at page 1 with 10 rows when the caller sends neither value.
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
 * 出库单
 */
@Data
@Accessors(chain = true)
@TableName("dlp_out_manage")
public class DlpOutManage {

    @TableId
    private String id;

    private String oddNumber;

    /** 更换领用, 其他 */
    private String type;

    /** 领用单号 */
    private String applyNumber;

    private String prefix;

    /** 所属部门, @Permission 按页面权限写入 */
    private String maindeparment;

    private String reviewStatus;

    private String createUser;

    private Date createTime;

    private String updateUser;

    private Date updateTime;

    /** 页面编码, @Permission 读取 */
    @TableField(exist = false)
    private String pageCode;

    /**
     * Lines of the order. This is not a column, so saving the header alone stores none of them.
     */
    @TableField(exist = false)
    private List<DlpOutAssociation> associations;

    @TableField(exist = false)
    private Integer pageNum = 1;

    @TableField(exist = false)
    private Integer pageSize = 10;
}
